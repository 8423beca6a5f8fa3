/*
 * Shows the description text only while the app bar is fully collapsed; at any other offset it
 * hides both the description text and the second progress bar, and it logs every offset change.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import databinding.BaseDetailBinding
import logging.Logger2

class AppBarOffsetListener(binding: BaseDetailBinding) : AppBarLayout.OnOffsetChangedListener {
    private val binding: BaseDetailBinding

    init {
        this.binding = binding
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val total = appBarLayout.totalScrollRange
        Logger2.e("++ webview appbar total: $total, verticalOffset: $verticalOffset")
        val descriptionText = binding.descriptionText
        // verticalOffset runs from 0 down to -total, so the sum reaches 0 only when the bar is
        // fully collapsed. For example, with total 300, offset -300 shows the text and offset -120
        // hides it.
        if (total + verticalOffset <= 0) {
            if (descriptionText.visibility != View.VISIBLE) {
                descriptionText.visibility = View.VISIBLE
            }
        } else {
            val progressBar = binding.secondProgressBar
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
            if (descriptionText.visibility == View.VISIBLE) {
                descriptionText.visibility = View.GONE
            }
        }
    }
}
