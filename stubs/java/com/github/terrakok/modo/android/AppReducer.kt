// Stand-in for Modo's Android reducer (not served by the registries here).
package com.github.terrakok.modo.android

import android.content.Context
import com.github.terrakok.modo.ModoReducer
import com.github.terrakok.modo.NavigationReducer

/** The app's reducer: the plain stack reducer, kept with the application context it was made for. */
class AppReducer(
    val context: Context,
    private val origin: NavigationReducer = ModoReducer(),
) : NavigationReducer by origin
