// Stand-in for Modo's state saving (not served by the registries here): init and saveState.
package com.github.terrakok.modo.android

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.NavigationState
import com.github.terrakok.modo.Screen
import com.github.terrakok.modo.newStack

private const val KEY_CHAIN = "modo_navigation_chain"

/** Restores the stack saved in savedState, or starts a new stack with firstScreen. */
fun Modo.init(savedState: Bundle?, firstScreen: Screen) {
    val saved = savedState?.let {
        it.classLoader = AppScreen::class.java.classLoader
        BundleCompat.getParcelableArrayList(it, KEY_CHAIN, AppScreen::class.java)
    }
    if (!saved.isNullOrEmpty()) restore(NavigationState(saved)) else newStack(firstScreen)
}

/** Saves the stack into outState; only AppScreens can be saved. */
fun Modo.saveState(outState: Bundle) {
    outState.putParcelableArrayList(KEY_CHAIN, ArrayList(state.chain.filterIsInstance<AppScreen>()))
}
