/*
 * Maps the stored Type column value to how a link opens; fromInt finds the entry by its id.
 */
package app.preview

/**
 * How a link from an article opens: inside the app (a web view) or in an outside app.
 *
 * @param id the value stored in the Type column of linksInfo
 */
enum class LinkType(val id: Int) {
    /**
     * These ids are both the stored and the tracked values, so renumbering changes both.
     */
    WEBVIEW(0),
    EXTERNAL_APP(1);

    /** The value sent to analytics for this type. */
    val trackingName: Int
        get() = id

    companion object {
        /** The type stored as [id]; an id with no type throws NoSuchElementException. */
        fun fromInt(id: Int): LinkType = entries.first { it.id == id }
    }
}
