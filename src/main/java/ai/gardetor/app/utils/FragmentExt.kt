package ai.gardetor.app.utils

import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.main.tab.MainTabFragment
import androidx.fragment.app.Fragment

fun Fragment.getMainActivity(): MainActivity {
    // Throws if the host activity is not a MainActivity.
    return requireActivity() as MainActivity
}

fun Fragment.getMainTabFragment(): MainTabFragment {
    // Throws if there is no parent fragment or it has another type.
    return parentFragment as MainTabFragment
}

fun Fragment.showError(throwable: Throwable) {
    getMainActivity().showError(throwable)
}

/**
 * Same as showError; the name used where a fragment hands its errors on as a callback.
 */
fun Fragment.handleError(throwable: Throwable) = showError(throwable)

fun Fragment.reportError(error: Throwable) = showError(error)
