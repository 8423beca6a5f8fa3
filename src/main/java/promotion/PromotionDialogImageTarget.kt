/*
 * A Glide target that fits the image view to a 320dp width and keeps the source aspect ratio. It
 * then shows the drawable, hides the placeholder view and stops the Lottie loading animation.
 * Clearing the load does nothing to the view.
 */
package promotion

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.resource.displayMetrics

class PromotionDialogImageTarget(
    private val imageView: ImageView,
    private val placeholder: View?,
    private val loader: LottieAnimationView?
) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder2: Drawable?) {
        // NO-OP
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val srcWidth = resource.intrinsicWidth
        val srcHeight = resource.intrinsicHeight
        // Drawables without a positive intrinsic size, such as color drawables that report -1,
        // skip resizing and keep the current layout params.
        if (srcWidth > 0 && srcHeight > 0) {
            val dstWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                320f,
                imageView.displayMetrics
            ).toInt() // Width: 320dp
            imageView.layoutParams.width = dstWidth
            // The multiply comes before the divide so integer math keeps precision. For a 600x300
            // source at density 2, the width is 640 px and the height is 300*640/600 = 320 px.
            imageView.layoutParams.height = srcHeight * dstWidth / srcWidth
        }
        imageView.setImageDrawable(resource)
        placeholder?.visibility = View.GONE
        loader?.cancelAnimation()
    }
}
