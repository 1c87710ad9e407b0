// Stand-in for a renamed SDK class in text (origin unknown, not served): only the members this app's code names.
package text

interface Cursor {
    val entries: List<Pair<Any?, Any?>>
}
