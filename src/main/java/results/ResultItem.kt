/*
 * Plain value holder; the companion keeps one shared PictureTranscoder(0) as mapper, exposed as a
 * static field so Java reads ResultItem.mapper directly.
 */
package results

import app.tap.PictureTranscoder

/**
 * One thing recognised in a photo: its [title] and [description], the dictionary article
 * [titleId] (-1 when there is none) named [name], and how sure the classifier was ([confidence],
 * [percent], [isConfident]).
 */
data class ResultItem(
    val id: Long,
    val title: String,
    val description: String,
    val titleId: Int,
    val name: String,
    val confidence: Float,
    val percent: String,
    val imageUrl: String?,
    val isConfident: Boolean
) {
    companion object {
        /** Builds items from the classified entities. */
        @JvmField
        val mapper = PictureTranscoder(0)
    }
}
