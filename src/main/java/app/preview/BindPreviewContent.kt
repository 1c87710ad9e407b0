/*
 * Fills the preview card from a loaded result. With no link it only logs an empty-link event.
 * Otherwise it labels the open button by link type, logs the show event, loads the preview image
 * with Glide and shows the definition.
 */
package app.preview

import android.graphics.drawable.PictureDrawable
import app.image.GlideListener
import com.bumptech.glide.Glide
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.jalnevo.dictionaries.dictionary7.R

suspend fun bindPreviewContent(holder: PreviewHolder, state: PreviewResult?) {
    val info = state?.link
    // A null state and a state without a link are handled the same way, and a null url skips
    // tracking as well.
    if (info == null) {
        holder.url?.let {
            TrackerUtils.previewLinkShowEmptyLink(it)
        }
    } else {
        holder.buttonOpen.setText(
            when (state?.link?.type) {
                LinkType.WEBVIEW -> R.string.open_in_webview
                LinkType.EXTERNAL_APP -> R.string.open_in_external_app
                else -> R.string.open
            }
        )
        TrackerUtils.previewLinkShow(info.type.trackingName, info.url)
        // SVG previews are decoded as PictureDrawable, everything else as Bitmap
        val builder = if (info.imageUrl.endsWith(".svg")) {
            Glide.with(holder).`as`(PictureDrawable::class.java)
                .listener(GlideListener())
                .placeholder(R.drawable.ic_image_not_found)
                .error(R.drawable.ic_image_not_found)
                .load(info.imageUrl).centerInside()
        } else {
            Glide.with(holder).asBitmap().placeholder(R.drawable.ic_image_not_found)
                .error(R.drawable.ic_image_not_found)
                .load(info.imageUrl).centerInside()
        }
        builder.`into`(holder.imgPreview)
        holder.textDefinition.text = info.definition
    }
}
