package app.animation

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.AppBarLayout
import f7.f_2
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment

class AnimationUpdateListener(
    val kind: Int,
    val owner: Any,
    val view: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val appBar = owner as AppBarLayout
                val helper = view as f_2
                // animatedValue must be a Float, so this listener needs a float animator.
                val floatValue = animator.animatedValue as Float
                AppBarLayout.H
                helper.k(floatValue)
                (appBar.D as? f_2)?.k(floatValue)
                // Each listener in r is notified only after both helpers have received the new
                // value.
                appBar.r.forEach { listener -> listener.a() }
            }

            else -> {
                val fragment = owner as LiveMiniFragment
                val card = view as CardView
                LiveMiniFragment.ZERO
                // The card's current alpha is forwarded, not the animator's value.
                fragment.applyToController2(card.alpha)
            }
        }
    }
}
