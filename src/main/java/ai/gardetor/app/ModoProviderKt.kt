/*
 * Lets any Context reach Modo by casting it to ModoProvider; a Context that does not implement
 * ModoProvider throws ClassCastException.
 */
package ai.gardetor.app

import android.content.Context
import com.github.terrakok.modo.Modo

val Context.modo: Modo
    get() = (this as ModoProvider).modo
