package ai.gardetor.app.utils

import ai.gardetor.app.ModoProvider
import androidx.fragment.app.Fragment

/**
 * Every navigation helper below resolves to the application, which holds the one Modo shared by
 * all screens. Requires the fragment to be attached.
 */
fun Fragment.findModo(): ModoProvider = requireContext().applicationContext as ModoProvider

/**
 * Every alias here returns the same application-wide object; none of them is scoped to the
 * fragment or its parent.
 */
val Fragment.router: ModoProvider
    get() = findModo()

val Fragment.navigator: ModoProvider
    get() = findModo()

val Fragment.fragmentRouter: ModoProvider
    get() = findModo()

fun Fragment.navigationOf(): ModoProvider = findModo()

fun Fragment.findRouter(): ModoProvider = findModo()

fun Fragment.findNavigator(): ModoProvider = findModo()
