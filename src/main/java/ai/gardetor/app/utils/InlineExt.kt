/*
 * Small Int predicates for parity and for index zero.
 */
package ai.gardetor.app.utils

inline fun Int.isEven() = this % 2 == 0
inline fun Int.isOdd() = !this.isEven()

inline val Int.isFirst: Boolean
    get() = this == 0
