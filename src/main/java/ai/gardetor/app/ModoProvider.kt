/*
 * Contract for objects that expose the shared Modo navigator; App implements it.
 */
package ai.gardetor.app

import com.github.terrakok.modo.Modo

interface ModoProvider {

    val modo: Modo

}
