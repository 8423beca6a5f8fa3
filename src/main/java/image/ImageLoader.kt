/*
 * Static Glide helpers, marked @JvmStatic so that Java calls ImageLoader.load directly. Each one
 * ties the request to the view's or context's lifecycle through Glide.with and then starts it.
 */
package image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads images through Glide into a view or a target. A width or height of 0 or less (-1) keeps
 * the image's own size.
 */
class ImageLoader {

    companion object {

        @JvmStatic
        fun load(view: ImageView, url: String?) {
            Glide.with(view).load(url).into(view)
        }

        @JvmStatic
        fun load(view: ImageView, url: String?, width: Int, height: Int) {
            var request = Glide.with(view).load(url)
            // Both sides must be positive to override; for example, 300 by 0 loads at the size
            // Glide picks for the view.
            if (width > 0 && height > 0) {
                request = request.override(width, height)
            }
            request.into(view)
        }

        /**
         * As load, with the corners rounded by radius pixels.
         */
        @JvmStatic
        fun loadRoundedImage(view: ImageView, url: String?, radius: Float, width: Int, height: Int) {
            // The radius is truncated to an int and kept at least 1, so 0.5f gives 1 and 12.7f
            // gives 12.
            var request = Glide.with(view).load(url).transform(RoundedCorners(maxOf(radius.toInt(), 1)))
            if (width > 0 && height > 0) {
                request = request.override(width, height)
            }
            request.into(view)
        }

        @JvmStatic
        fun load(view: ImageView, model: Any?, options: RequestOptions) {
            Glide.with(view).load(model).apply(options).into(view)
        }

        /**
         * The target receives the loaded Drawable.
         */
        @JvmStatic
        fun load(view: ImageView, url: String?, target: Target<*>) {
            // load(url) without as() asks Glide for a Drawable, which is why the target is cast to
            // Target<Drawable>.
            @Suppress("UNCHECKED_CAST")
            Glide.with(view).load(url).into(target as Target<Drawable>)
        }

        @JvmStatic
        fun load(context: Context, url: String?, target: Target<*>) {
            // With a Context instead of a view, the request follows that context's lifecycle.
            @Suppress("UNCHECKED_CAST")
            Glide.with(context).load(url).into(target as Target<Drawable>)
        }
    }
}
