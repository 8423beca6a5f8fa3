/*
 * Debug switch that stores its checked state under a mid-roll test key and copies that state onto
 * another switch in the same binding.
 */
package app.debug

import android.widget.CompoundButton
import app.util.Prefs
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity

class MidrollToggleListener(
    val activity: DebugActivity,
    val binding: PlayerControlsBinding,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton?, isChecked: Boolean) {
        Prefs.putBoolean(activity, "sbs_dev_live_xc_midroll_test", isChecked)
        // This fires that switch's own change listener, if it has one, when its state changes.
        binding.sleepToggleOff.isChecked = isChecked
    }
}
