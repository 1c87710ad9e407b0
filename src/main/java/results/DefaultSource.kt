/*
 * One shared ResultSource named "default", a static field for Java callers.
 */
package results

/** The classify service's own classifier, the one that answers unless it names another. */
object DefaultSource {
    @JvmField
    val VALUE = ResultSource("default")
}
