/*
 * The stored text is wrapped unchanged, with no trimming or check.
 */
package parsing

import results.ResultSource

/** Reads a stored classifier name. */
object SourceParser {
    @JvmStatic
    fun parse(text: String): ResultSource = ResultSource(text)
}
