/*
 * A Glide target that shows a loaded image in imageView. Before showing it, the target sets the
 * view's layout height from the promotion item when that height is positive.
 */
package promotion

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kr.co.raltalin.videoplayer.model.AppPromotionItem

class PromotionImageTarget(
    val promotionItem: AppPromotionItem?,
    val imageView: ImageView
) : CustomTarget<Any?>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any?>?) {
        // The loaded resource must be a Drawable, or this cast throws.
        val drawable = resource as Drawable
        // A null item, a null height, or a height of 0 or less keeps the view's current layout
        // height.
        promotionItem?.height?.let { height ->
            if (height > 0) {
                imageView.layoutParams.height = height
            }
        }
        imageView.setImageDrawable(drawable)
    }

    /**
     * Left empty, so the placeholder is never applied to imageView.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
