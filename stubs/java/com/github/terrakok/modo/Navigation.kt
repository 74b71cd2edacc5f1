// Stand-in for the Modo navigation library's navigation calls (not served by the registries here).
package com.github.terrakok.modo

fun Modo.back() = dispatch(NavigationAction.Back)

fun Modo.backTo(screenId: String) = dispatch(NavigationAction.BackTo(screenId))

fun Modo.backToRoot() = dispatch(NavigationAction.BackToRoot)

fun Modo.forward(screen: Screen, vararg screens: Screen) =
    dispatch(NavigationAction.Forward(listOf(screen, *screens)))

fun Modo.newStack(screen: Screen, vararg screens: Screen) =
    dispatch(NavigationAction.NewStack(listOf(screen, *screens)))
