/*
 * Declares an empty Constants object, which holds no values.
 */
package ai.gardetor.app.utils

object Constants
