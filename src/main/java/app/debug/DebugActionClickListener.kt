/*
 * Handles button clicks on the debug screen. Each listener instance is bound to one button, and
 * the constructor index picks its action. Index 0 resets every developer flag and counter listed
 * below in Prefs to false or 0, marks the activity's settingsChanged and leaves the screen through
 * onBackPressed. Index 1 requests the Firebase messaging token and hands the result to a
 * CallbackDispatcher built with code 1. Any other index shares the User-Agent string stored in
 * PrefsHelper.
 */
package app.debug

import android.view.View
import logging.Logger2
import app.prefs.PrefsHelper
import kr.co.raltalin.videoplayer.util.AppUtils as ShareHelper
import app.util.Prefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kr.co.raltalin.videoplayer.ui.DebugActivity

/**
 * The index is fixed at construction, so one instance always runs the same branch. Any index other
 * than 0 or 1, negative ones included, lands in the share branch.
 */
class DebugActionClickListener(val activity: DebugActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // Each key listed here is written back to its off value. A new developer flag must
                // also be added to this list, or it keeps its value through the reset.
                Prefs.putBoolean(activity, "sbs_dev_intro", false)
                Prefs.putBoolean(activity, "sbs_dev_intro_no_cache", false)
                Prefs.putBoolean(activity, "sbs_dev_home_feed_info", false)
                Prefs.putBoolean(activity, "sbs_dev_onair_info", false)
                Prefs.putBoolean(activity, "sbs_dev_vod_info", false)
                Prefs.putBoolean(activity, "sbs_dev_app_promotion_bottom", false)
                Prefs.putBoolean(activity, "sbs_dev_ticket_participation", false)
                // putInt takes the value before the key, the reverse of putBoolean's argument
                // order, so 0 here is the stored value.
                Prefs.putInt(activity, 0, "sbs_dev_ticket_entry")
                Prefs.putBoolean(activity, "sbs_dev_my_ticket", false)
                Prefs.putBoolean(activity, "sbs_dev_ticket_entrance", false)
                Prefs.putBoolean(activity, "sbs_dev_ticket_entrance_barcode", false)
                Prefs.putBoolean(activity, "sbs_dev_my_vod", false)
                Prefs.putBoolean(activity, "sbs_dev_my_programs", false)
                Prefs.putBoolean(activity, "sbs_dev_my_badge", false)
                Prefs.putBoolean(activity, "sbs_dev_acquire_badge_point", false)
                Prefs.putBoolean(activity, "sbs_dev_login_web", false)
                Prefs.putBoolean(activity, "sbs_dev_login_member_auth_web", false)
                Prefs.putBoolean(activity, "sbs_dev_onair_web", false)
                Prefs.putBoolean(activity, "sbs_dev_search_web", false)
                Prefs.putBoolean(activity, "sbs_dev_my_web", false)
                Prefs.putBoolean(activity, "sbs_dev_play_talk_web", false)
                Prefs.putBoolean(activity, "sbs_dev_help_web", false)
                Prefs.putBoolean(activity, "sbs_dev_cs_web", false)
                Prefs.putBoolean(activity, "sbs_dev_ticket_application_dark_web", false)
                Prefs.putBoolean(activity, "sbs_dev_search_web", false)
                Prefs.putBoolean(activity, "sbs_dev_pass_web", false)
                Prefs.putInt(activity, 0, "sbs_dev_pass_web_index")
                Prefs.putBoolean(activity, "sbs_dev_login_refresh_web", false)
                Prefs.putBoolean(activity, "sbs_dev_news_web", false)
                Prefs.putBoolean(activity, "sbs_dev_analytics_log", false)
                Prefs.putBoolean(activity, "sbs_dev_analytics_dry", false)
                Prefs.putBoolean(activity, "sbs_dev_webview_debug", false)
                Prefs.putBoolean(activity, "sbs_dev_ad_size", false)
                Prefs.putBoolean(activity, "sbs_dev_ad_show_debug_log", false)
                Prefs.putBoolean(activity, "sbs_dev_ad_test_unit_id", false)
                Prefs.putBoolean(activity, "sbs_dev_ad_test_device_id", false)
                Prefs.putBoolean(activity, "sbs_dev_ad_app_open_ad", false)
                Prefs.putBoolean(activity, "sbs_dev_pip_by_android", false)
                Prefs.putInt(activity, 0, "sbs_dev_live_24tv_wavve")
                Prefs.putBoolean(activity, "sbs_dev_chromecast", false)
                // The Chromecast flag is written under the Prefs class lock
                synchronized(Prefs::class.java) {
                    // A failure writing this key is logged and swallowed, so the remaining resets
                    // below still run.
                    try {
                        Prefs.putBoolean(activity, "KEY_CHROMECAST", false)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
                Prefs.putBoolean(activity, "sbs_dev_live_time_machine_2hours_hls", false)
                Prefs.putBoolean(activity, "sbs_dev_live_24tv_info", false)
                Prefs.putBoolean(activity, "sbs_dev_live_show_id3_tag", false)
                Prefs.putInt(activity, 0, "sbs_dev_live_midroll_id3_sample")
                Prefs.putBoolean(activity, "sbs_dev_playon_out_of_network", false)
                Prefs.putBoolean(activity, "sbs_dev_playon_expired", false)
                Prefs.putBoolean(activity, "sbs_dev_live_show_xc_midroll_response", false)
                Prefs.putBoolean(activity, "sbs_dev_dark_mode_enabled", false)
                Prefs.putBoolean(activity, "sbs_dev_live_xc_midroll_test", false)
                Prefs.putBoolean(activity, "sbs_dev_live_show_midroll_type", false)
                Prefs.putBoolean(activity, "sbs_dev_news_clip_log", false)
                // The flag is raised after all the writes and before onBackPressed leaves the
                // screen, so anything reading it during exit sees the fully reset values.
                activity.settingsChanged = true
                activity.onBackPressed()
            }
            // getToken completes asynchronously. The unchecked cast lets the dispatcher receive
            // the String task result. It is built with code 1, where DebugInfoClickListener passes
            // 0 for the same request.
            1 -> FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(CallbackDispatcher(this.activity, 1) as OnCompleteListener<String>)
            else -> {
                // getInstance is called with this activity ahead of the static getString read, and
                // its return value is not used.
                PrefsHelper.getInstance(activity)
                // An absent User-Agent entry falls back to the empty string, so an empty text is
                // shared rather than null.
                ShareHelper.shareText(
                    activity,
                    "\uacf5\uc720\ud558\uae30",
                    PrefsHelper.getString("User-Agent", "")
                )
            }
        }
    }
}
