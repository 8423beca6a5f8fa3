/*
 * Shows a message in an inflated text view with a fade-in animation. The text view's width is
 * limited to the parent width minus fixed margins and padding. Each call drops any earlier fade
 * animations before starting a new fade-in, whose listener gets the display duration and the
 * constraint updater.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.ui.ToastAnimationListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ui.player.ToastConstraintUpdater

class PlayerToastView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val toastHandler = Handler(Looper.getMainLooper())

    init {
        View.inflate(context, R.layout.view_player_toast, this)
    }

    val toastTextView: TextView = findViewById<TextView>(R.id.toastText)!!

    var fadeInAnimation: Animation? = null
    var fadeOutAnimation: Animation? = null

    fun showToast(sequence: CharSequence?, duration: Int, updater: ToastConstraintUpdater?) {
        // Showing the text already on screen does nothing, so the current animation is not
        // restarted.
        if (toastTextView.text == sequence) return

        var maxWidth = -1
        toastTextView.paint?.let {
            maxWidth = it.measureText(sequence.toString()).toInt()
        }

        // A parent that is not yet measured (width 0) or is not a View falls back to the display
        // width.
        val parentWidth = (parent as? View)?.measuredWidth
            .takeIf { it != 0 } ?: resources.displayMetrics.widthPixels

        val leftMargin: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            17f,
            resources.displayMetrics
        ).toInt() * 2

        val paddingMargin: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources.displayMetrics
        ).toInt() * 2

        // Example at width 1080 and density 3: 17dp gives 51, doubled to 102, and 16dp gives 48,
        // doubled to 96. Text wider than 882 px is capped at 882; narrower text wraps its content.
        val adjustMax = parentWidth - leftMargin - paddingMargin

        if (maxWidth > adjustMax) {
            (toastTextView.layoutParams).width = adjustMax
        } else {
            (toastTextView.layoutParams).width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

        // Clear and drop the earlier fades before building a new one, so only the new animation is
        // attached to this view.
        clearAnimation()
        fadeInAnimation?.cancel()
        fadeInAnimation = null

        fadeOutAnimation?.cancel()
        fadeOutAnimation = null

        toastTextView.text = sequence

        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_controller)
        fadeInAnimation?.setAnimationListener(ToastAnimationListener(this, duration, updater))

        animation = fadeInAnimation
        visibility = VISIBLE
    }
}
