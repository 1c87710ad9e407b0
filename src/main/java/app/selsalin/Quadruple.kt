/*
 * Immutable holder for four values; being a data class gives it equals, hashCode, toString, copy
 * and destructuring.
 */
package app.selsalin

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
