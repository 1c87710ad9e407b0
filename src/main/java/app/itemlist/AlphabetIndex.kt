/*
 * Maps each distinct initial to the first row that has it; letters() gives the initials in that
 * same order for the side index.
 */
package app.itemlist

/**
 * Where each initial letter starts in the list.
 *
 * @param c pairs of (upper-case initial, position of its first row), in list order
 */
class AlphabetIndex(@JvmField val c: List<Pair<Char, Int>>) {
    /** The initials, in list order, as the side index shows them. */
    fun letters(): Array<String> = c.map { it.first.toString() }.toTypedArray()

    companion object {
        /** Builds the index of [names]: one entry per new initial (names starting alike share it). */
        fun of(names: List<String>): AlphabetIndex {
            val entries = ArrayList<Pair<Char, Int>>()
            names.forEachIndexed { position, name ->
                val initial = name.firstOrNull()?.uppercaseChar() ?: return@forEachIndexed
                // Only an initial's first position is kept. For example, names apple, Avocado, ""
                // and banana give (A,0) and (B,3), with the empty name skipped.
                if (entries.none { it.first == initial }) entries.add(initial to position)
            }
            return AlphabetIndex(entries)
        }
    }
}
