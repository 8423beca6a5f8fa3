/*
 * Saves developer flags from the debug screen's switches, with each listener bound by its index to
 * one branch. Indices 0 to 12 store the checked state under one key and mark the activity's
 * settingsChanged. Index 13 and the fallback write live playback flags without marking it.
 */
package app.debug

import android.widget.CompoundButton
import app.util.Prefs
import kr.co.raltalin.videoplayer.ui.DebugActivity

/**
 * Any index outside 0 to 13 takes the last branch, so a new switch needs its own case ahead of it.
 */
class DebugToggleListener(val activity: DebugActivity, val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                // settingsChanged is set on every toggle, on or off, before the key is written.
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_intro", isChecked)
            }
            1 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_home_feed_info", isChecked)
            }
            2 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_app_promotion_bottom", isChecked)
            }
            3 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ticket_entrance", isChecked)
            }
            4 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_my_programs", isChecked)
            }
            5 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_acquire_badge_point", isChecked)
            }
            6 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_login_member_auth_web", isChecked)
            }
            7 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_my_web", isChecked)
            }
            8 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ticket_application_dark_web", isChecked)
            }
            9 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_analytics_log", isChecked)
            }
            10 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ad_size", isChecked)
            }
            11 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_ad_test_unit_id", isChecked)
            }
            12 -> {
                activity.settingsChanged = true
                Prefs.putBoolean(activity, "sbs_dev_pip_by_android", isChecked)
            }
            13 -> {
                // Turning the ID3 tag flag on or off also clears the midroll response flag.
                // DebugOnAirToggleListener keeps the same pairing in its index 4.
                Prefs.putBoolean(activity, "sbs_dev_live_show_id3_tag", isChecked)
                Prefs.putBoolean(activity, "sbs_dev_live_show_xc_midroll_response", false)
            }
            else -> {
                // Only this one key is written; settingsChanged is left as it was.
                Prefs.putBoolean(activity, "sbs_dev_live_show_midroll_type", isChecked)
            }
        }
    }
}
