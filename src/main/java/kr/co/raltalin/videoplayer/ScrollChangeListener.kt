/*
 * Turns a view's vertical scroll into UI state: mode 0 drives a MotionLayout transition, and any
 * other mode tells a WebFragment view model whether the content is scrolled.
 */
package kr.co.raltalin.videoplayer

import android.view.View
import databinding.AbstractMotionCardBinding
import kr.co.raltalin.videoplayer.ui.web.WebFragment

class ScrollChangeListener(val target: Any, val mode: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (mode) {
            0 -> {
                val binding = target as AbstractMotionCardBinding

                // Progress is the scroll offset over the image height, clamped to 0..1: with a 400
                // px image, scrollY 100 gives 0.25 and 600 gives 1.
                var percentage = scrollY.toFloat() / binding.imageView.measuredHeight
                percentage = when {
                    percentage < 0f -> 0f
                    percentage > 1f -> 1f
                    else -> percentage
                }
                binding.motionLayout.setProgress(percentage)
            }
            else -> {
                val target = target as WebFragment

                target.resolveViewModel().setScrolled(scrollY > 0)
            }
        }
    }
}
