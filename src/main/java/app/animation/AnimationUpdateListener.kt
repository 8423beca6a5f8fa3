package app.animation

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment

class AnimationUpdateListener(
    val kind: Int,
    val owner: Any,
    val view: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // The merged AppBarLayout lift-on-scroll lambda (kind 0) reads the layout's private
            // listener list and is not here.
            else -> {
                val fragment = owner as LiveMiniFragment
                val card = view as CardView
                // The card's current alpha is forwarded, not the animator's value.
                fragment.applyToController(card.alpha)
            }
        }
    }
}
