/*
 * toString gives the bare name, so templates and logs show "default", not
 * ResultSource(name=default).
 */
package results

/** The classifier that answered a photo recognition, as stored by [name]. */
data class ResultSource(val name: String) {
    override fun toString(): String = name
}
