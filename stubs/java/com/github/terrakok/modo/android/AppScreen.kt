// Stand-in for Modo's Android screen type (com.github.terrakok:modo-render-android-fm, not served by
// the registries here). create() creates the screen's fragment; the app's screens override it.
package com.github.terrakok.modo.android

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.github.terrakok.modo.Screen

/** A screen shown as a fragment; subclasses are @Parcelize classes so the stack can be saved. */
abstract class AppScreen(override val id: String) : Screen, Parcelable {
    abstract fun create(): Fragment
}
