package app.preview

/**
 * One row of linksInfo, as RepoItems reads it.
 *
 * @param definition the link's abstract, shown under the preview image
 * @param imageUrl the full URL of the preview image
 * @param externalUrl the address opened outside the app, without the "x-data://" prefix
 */
data class LinkInfo(
    val id: Int,
    val url: String,
    val type: LinkType,
    val definition: String?,
    val imageUrl: String,
    val externalUrl: String,
)
