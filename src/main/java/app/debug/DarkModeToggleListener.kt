/*
 * Debug switch that stores its checked state under a fixed preference key and shows the option
 * layout only while the switch is checked.
 */
package app.debug

import android.view.View
import android.widget.CompoundButton
import app.util.Prefs
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity

class DarkModeToggleListener(
    val activity: DebugActivity,
    val binding: PlayerControlsBinding,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton?, isChecked: Boolean) {
        Prefs.putBoolean(activity, "sbs_dev_dark_mode_enabled", isChecked)
        // GONE also frees the layout's space, unlike INVISIBLE.
        binding.optionLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
