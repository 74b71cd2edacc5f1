// Stand-in for the Modo navigation library (not served here): the form in which Java-style callers
// reach the navigation calls, NavigationActionKt.a(modo) for back and NavigationActionKt.d(modo, screen)
// for forward.
package com.github.terrakok.modo

object NavigationActionKt {
    fun a(modo: Modo) = modo.a()

    fun d(modo: Modo, screen: Screen) = modo.d(screen)
}
