package ai.gardetor.app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Works through this view's window token, so the view must be attached to the window showing the
 * keyboard.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Called before each screen change: closes the keyboard the current screen may have open, so it
 * does not stay over the next one.
 */
fun prepareForNavigation(activity: Activity) {
    activity.currentFocus?.hideKeyboard()
}
