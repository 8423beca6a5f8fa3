/*
 * Handles a debug dialog choice in one of two modes. Mode 0 stores the chosen theme index,
 * relabels the capture button and applies the night mode at once. Any other mode stores the chosen
 * live mid-roll sample index and relabels the share button.
 */
package app.debug

import android.content.DialogInterface
import app.ui.DarkModeUtils
import app.ui.ThemeMode
import app.util.Prefs
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity

class DebugChoiceListener(
    val activity: DebugActivity,
    val binding: PlayerControlsBinding,
    val mode: Int,
) : DialogInterface.OnClickListener {
    private companion object {
        private const val MODE_DARK_THEME = 0
    }

    override fun onClick(dialog: DialogInterface?, i: Int) {
        when (mode) {
            MODE_DARK_THEME -> {
                activity.debugMode = true
                Prefs.setDarkModeInt(i, activity)
                Prefs.setDarkMode(activity, DarkModeUtils.isSystemInDarkMode(activity))
                // Index 0 maps to system, 2 to light and any other index to dark, the same split
                // BaseFragment.onCreate uses; for example, i = 1 shows the dark label and applies
                // DARK.
                binding.captureButton.text = when (i) {
                    0 -> "시스템"
                    2 -> "라이트"
                    else -> "다크"
                }
                DarkModeUtils.setDefaultNightMode2(
                    when (i) {
                        0 -> ThemeMode.FOLLOW_SYSTEM
                        2 -> ThemeMode.LIGHT
                        else -> ThemeMode.DARK
                    },
                )
            }
            else -> {
                // Here 1 to 3 pick the named samples, and 0 or anything above 3 shows the last
                // label.
                Prefs.putInt(activity, i, "sbs_dev_live_midroll_id3_sample")
                binding.shareButton.text = when (i) {
                    1 -> "SIGNAL_TYPE_1 샘플"
                    2 -> "SIGNAL_TYPE_1 programId, section 없음 샘플"
                    3 -> "SIGNAL_TYPE_2 샘플"
                    else -> "상용"
                }
            }
        }
    }
}
