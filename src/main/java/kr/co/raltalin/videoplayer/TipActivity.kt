/*
 * Shows a static tip layout and replaces the base enter transition. On API 35 and above it pads
 * its root by the system bar insets so content stays clear of the bars.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import databinding.FrameBaseBinding

class TipActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<FrameBaseBinding>(this, R.layout.activity_tip)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    /**
     * The screen slides up on entry while the previous one holds still.
     */
    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.push_up_in_3, R.anim.hold)
    }
}
