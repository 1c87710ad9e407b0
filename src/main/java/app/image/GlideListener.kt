/*
 * Changes only the image view's layer type around an SVG load and leaves the rest of Glide's
 * handling in place. Targets that are not an ImageViewTarget are left alone by the safe cast.
 */
package app.image

import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Request listener for SVG images decoded as PictureDrawable: a Picture is drawn only on a
 * software layer, so the target view switches to one when the image arrives and back when loading
 * fails. Both return false, so Glide still sets the resource or the error drawable itself.
 */
class GlideListener : RequestListener<PictureDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(ImageView.LAYER_TYPE_NONE, null)
        // Returning false lets Glide show the error drawable itself; the only change here is
        // resetting the layer type to NONE.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable?,
        model: Any?,
        target: Target<PictureDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null)
        // The layer type is switched before returning false, so the view is already
        // software-layered when Glide sets the drawable.
        return false
    }
}
