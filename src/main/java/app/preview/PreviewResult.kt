package app.preview

/** What the preview of a link found: [link] is null when the database has no row for the URL. */
data class PreviewResult(val link: LinkInfo?)
