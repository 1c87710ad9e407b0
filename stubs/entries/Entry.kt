// Stand-in for a renamed SDK registry entry in entries (origin unknown, not served): only the members this app's code names.
package entries

interface Entry {
    val source: Source
    val factory: Factory

    interface Source {
        val items: List<*>
    }

    interface Factory {
        fun create(): Any?
    }
}
