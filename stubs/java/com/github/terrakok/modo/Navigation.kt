// Stand-in for the Modo navigation library's navigation calls (not served by the registries here).
// back = a, backTo = b, backToRoot = c, forward = d, newStack = e, as the app's callers name them.
package com.github.terrakok.modo

fun Modo.a() = dispatch(NavigationAction.Back)

fun Modo.back() = a()

fun Modo.b(screenId: String) = dispatch(NavigationAction.BackTo(screenId))

fun Modo.c() = dispatch(NavigationAction.BackToRoot)

fun Modo.d(screen: Screen, vararg screens: Screen) =
    dispatch(NavigationAction.Forward(listOf(screen, *screens)))

fun Modo.e(screen: Screen, vararg screens: Screen) =
    dispatch(NavigationAction.NewStack(listOf(screen, *screens)))
