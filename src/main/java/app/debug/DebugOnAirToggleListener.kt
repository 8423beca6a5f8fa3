/*
 * Stores developer flags from switches on the debug screen, with one listener per switch and the
 * index choosing which Prefs keys get written. Most branches set one key to the new checked state
 * and mark the activity's settingsChanged. Index 4 and the fallback branch treat the live info,
 * on-air web and ID3 tag flags as one group, opposed to the midroll response flag. Each of the two
 * writes the other side false, whatever the new state.
 */
package app.debug

import android.widget.CompoundButton
import logging.Logger2
import app.util.Prefs
import kr.co.raltalin.videoplayer.ui.DebugActivity

class DebugOnAirToggleListener(val activity: DebugActivity, val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_intro_no_cache", isChecked)
            }
            1 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_onair_info", isChecked)
            }
            // This branch stores the key without marking settingsChanged.
            2 -> Prefs.putBoolean(
                activity,
                "sbs_dev_ticket_participation",
                isChecked
            )
            3 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ticket_entrance_barcode", isChecked)
            }
            4 -> {
                activity.settingsChanged = true
                // The three flags follow the switch together. The midroll response flag is cleared
                // whether the switch goes on or off, just as DebugToggleListener index 13 clears
                // it.
                Prefs.putBoolean(activity, "sbs_dev_live_24tv_info", isChecked)
                Prefs.putBoolean(activity, "sbs_dev_onair_web", isChecked)
                Prefs.putBoolean(activity, "sbs_dev_live_show_id3_tag", isChecked)
                Prefs.putBoolean(activity, "sbs_dev_live_show_xc_midroll_response", false)
            }
            5 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_onair_web", isChecked)
            }
            6 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_search_web", isChecked)
            }
            7 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_help_web", isChecked)
            }
            8 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_login_refresh_web", isChecked)
            }
            9 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_analytics_dry", isChecked)
            }
            10 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ad_show_debug_log", isChecked)
            }
            11 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ad_test_device_id", isChecked)
            }
            12 -> {
                activity.settingsChanged = true
                // The developer key and KEY_CHROMECAST both get the same state. The second write
                // is locked, and any exception from it is logged without ending the callback.
                Prefs.putBoolean(activity, "sbs_dev_chromecast", isChecked)
                // The Chromecast flag is written under the Prefs class lock
                synchronized(Prefs::class.java) {
                    try {
                        Prefs.putBoolean(activity, "KEY_CHROMECAST", isChecked)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }
            else -> {
                // Any index outside 0 to 12 lands here and mirrors index 4. The three group flags
                // are cleared, and only the midroll response flag follows the switch, without
                // marking settingsChanged.
                Prefs.putBoolean(activity, "sbs_dev_live_24tv_info", false)
                Prefs.putBoolean(activity, "sbs_dev_onair_web", false)
                Prefs.putBoolean(activity, "sbs_dev_live_show_id3_tag", false)
                Prefs.putBoolean(activity, "sbs_dev_live_show_xc_midroll_response", isChecked)
            }
        }
    }
}
