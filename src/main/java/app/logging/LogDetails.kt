/*
 * Lazily yields a log message: kind 18 has fixed wording, others print their number.
 */
package app.logging

/** A fixed log message, chosen by [kind] (18: the article header colours could not be applied). */
class LogDetails(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        18 -> "applying the header palette failed"
        else -> "log message $kind"
    }
}
