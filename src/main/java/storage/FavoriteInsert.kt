package storage

/** A favourite to add: the content language key and the article url. */
data class FavoriteInsert(
    val langKey: String,
    val url: String,
)
