/*
 * Forwards the card's current alpha to the owning fragment on every animation frame. Mode 0 treats
 * the owner as a LiveMiniFragment; any other mode treats it as a PlayerFragment.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import app.debug.BaseFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment

internal class AlphaAnimationListener(
    private val owner: BaseFragment,
    private val card: CardView,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Sends card.alpha rather than the animator's value, so each call passes the alpha the
        // card holds when this listener runs. A mode that does not match the owner's type makes
        // the cast throw ClassCastException.
        when (mode) {
            0 -> {
                val fragment = owner as LiveMiniFragment
                fragment.applyToController(card.alpha)
            }
            else -> {
                val fragment = owner as PlayerFragment
                fragment.applyAlphaFraction(card.alpha)
            }
        }
    }
}
