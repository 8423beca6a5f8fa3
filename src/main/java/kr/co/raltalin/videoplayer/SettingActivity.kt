/*
 * Settings screen inflated through data binding. On API 35 and above, the root view's top padding
 * is set to the status-bar inset height.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import databinding.AbstractBaseBinding

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<AbstractBaseBinding>(this, R.layout.activity_setting)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val contentView = binding.root

            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())

                view.updatePadding(top = statusBars.top)

                // Returning CONSUMED stops the insets here, so child views get no further insets
                // and the status-bar padding is not applied twice.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
