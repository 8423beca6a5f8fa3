/*
 * Writes one boolean developer flag for each checkable control on the debug screen. The
 * constructor index chooses the Prefs key that receives the new checked state. Indices 0 to 11
 * also mark the DebugActivity's settingsChanged; index 12 writes without marking it.
 */
package app.debug

import android.view.KeyEvent
import android.widget.CompoundButton
import app.util.Prefs
import com.google.android.material.chip.Chip
import kr.co.raltalin.videoplayer.ui.DebugActivity

/**
 * target is typed as KeyEvent.Callback and cast to DebugActivity in each branch. Indices 0 to 12
 * therefore need a DebugActivity target, or the cast throws ClassCastException. Every other index
 * casts it to Chip instead.
 */
class DebugCheckedDelegate(val target: KeyEvent.Callback, val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_vod_info", isChecked)
            }
            1 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_my_ticket", isChecked)
            }
            2 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_my_vod", isChecked)
            }
            3 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_my_badge", isChecked)
            }
            4 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_login_web", isChecked)
            }
            5 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_search_web", isChecked)
            }
            6 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_play_talk_web", isChecked)
            }
            7 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_cs_web", isChecked)
            }
            8 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_news_web", isChecked)
            }
            9 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_webview_debug", isChecked)
            }
            10 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(target as DebugActivity, "sbs_dev_ad_app_open_ad", isChecked)
            }
            11 -> {
                (target as DebugActivity).settingsChanged = true
                Prefs.putBoolean(
                    target as DebugActivity,
                    "sbs_dev_live_time_machine_2hours_hls",
                    isChecked
                )
            }
            // This key is stored without touching settingsChanged, so toggling it alone leaves the
            // activity's changed flag as it was.
            12 -> Prefs.putBoolean(target as DebugActivity, "sbs_dev_news_clip_log", isChecked)
            else -> {
                // Chip's own forwarding lambda, merged here by R8; the chip keeps its listener
                // private and forwards through its own copy.
                target as Chip
            }
        }
    }
}
