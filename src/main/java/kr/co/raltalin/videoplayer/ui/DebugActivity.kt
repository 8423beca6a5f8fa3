/*
 * Builds the developer options screen through data binding. Each switch is loaded from a stored
 * boolean preference and then given a listener object, and each player option row is bound to a
 * click listener. Most listener classes serve several rows, told apart by the integer index passed
 * in. The activity keeps a settingsChanged flag, a debugMode flag and an optional web view that is
 * destroyed along with the activity.
 */
package kr.co.raltalin.videoplayer.ui

import android.os.Bundle
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.debug.DarkModeToggleListener
import app.debug.DebugActionClickListener
import app.debug.DebugCheckedDelegate
import app.debug.DebugInfoClickListener
import app.debug.DebugMenuListener
import app.debug.DebugOnAirToggleListener
import app.debug.DebugPlayerClickListener
import app.debug.DebugSettingsClickListener
import app.debug.DebugStreamClickListener
import app.debug.DebugToggleListener
import app.debug.MidrollToggleListener
import app.util.Prefs
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView

/**
 * Developer menu, opened from Settings after repeated taps on the version while debugging is on.
 * Each switch shows and sets one "sbs_dev_*" preference (dev servers, logs, ad tests); the
 * buttons reset them, show tokens and ids, and pick the player's test options.
 */
class DebugActivity : BaseActivity() {
    /**
     * Set by every listener that writes a preference.
     */
    var settingsChanged = false
    var debugMode = false
    /**
     * Null when no web view is attached. onDestroy destroys it and clears the reference.
     */
    var webView: IAWebView? = null
    /**
     * Assigned in onCreate before any toggle or bind call. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerControlsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as the content in one step. findViewById in toggle
        // depends on this having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug)

        // Indices 0 to 13 go to one listener class, and the index tells it which row it serves.
        // The key passed to toggle only sets the switch's starting state; the listener never
        // receives the key. So each index must stay paired with the key on the same line, or a
        // switch will show one preference and change another.
        toggle(R.id.intro, "sbs_dev_intro", DebugToggleListener(this, 0))
        toggle(R.id.home_feed_info, "sbs_dev_home_feed_info", DebugToggleListener(this, 1))
        toggle(R.id.app_main_bottom_promotion, "sbs_dev_app_promotion_bottom", DebugToggleListener(this, 2))
        toggle(R.id.get_ticket_entrance, "sbs_dev_ticket_entrance", DebugToggleListener(this, 3))
        toggle(R.id.get_my_program, "sbs_dev_my_programs", DebugToggleListener(this, 4))
        toggle(R.id.acquire_my_badge, "sbs_dev_acquire_badge_point", DebugToggleListener(this, 5))
        toggle(R.id.login_member_auth_web, "sbs_dev_login_member_auth_web", DebugToggleListener(this, 6))
        toggle(R.id.my_web, "sbs_dev_my_web", DebugToggleListener(this, 7))
        toggle(R.id.ticket_application_dark_web, "sbs_dev_ticket_application_dark_web", DebugToggleListener(this, 8))
        toggle(R.id.analytics_log, "sbs_dev_analytics_log", DebugToggleListener(this, 9))
        toggle(R.id.ad_size, "sbs_dev_ad_size", DebugToggleListener(this, 10))
        toggle(R.id.ad_test_unit_id, "sbs_dev_ad_test_unit_id", DebugToggleListener(this, 11))
        toggle(R.id.pip_by_android, "sbs_dev_pip_by_android", DebugToggleListener(this, 12))
        toggle(R.id.live_show_id3_tag, "sbs_dev_live_show_id3_tag", DebugToggleListener(this, 13))

        // Second group, handled by DebugOnAirToggleListener, again with indices 0 to 12. Indices
        // restart for each class, so a row is identified by its class and index together.
        toggle(R.id.intro_no_cache, "sbs_dev_intro_no_cache", DebugOnAirToggleListener(this, 0))
        toggle(R.id.onair_info, "sbs_dev_onair_info", DebugOnAirToggleListener(this, 1))
        toggle(R.id.get_ticket_participation, "sbs_dev_ticket_participation", DebugOnAirToggleListener(this, 2))
        toggle(R.id.get_ticket_entrance_barcode, "sbs_dev_ticket_entrance_barcode", DebugOnAirToggleListener(this, 3))
        toggle(R.id.live_24tv_info, "sbs_dev_live_24tv_info", DebugOnAirToggleListener(this, 4))
        toggle(R.id.onair_web, "sbs_dev_onair_web", DebugOnAirToggleListener(this, 5))
        toggle(R.id.allvod_web, "sbs_dev_search_web", DebugOnAirToggleListener(this, 6))
        toggle(R.id.help_web, "sbs_dev_help_web", DebugOnAirToggleListener(this, 7))
        toggle(R.id.login_refresh_web, "sbs_dev_login_refresh_web", DebugOnAirToggleListener(this, 8))
        toggle(R.id.analytics_dry, "sbs_dev_analytics_dry", DebugOnAirToggleListener(this, 9))
        toggle(R.id.ad_show_debug_log, "sbs_dev_ad_show_debug_log", DebugOnAirToggleListener(this, 10))
        toggle(R.id.ad_set_test_device_id, "sbs_dev_ad_test_device_id", DebugOnAirToggleListener(this, 11))
        toggle(R.id.chromecast, "sbs_dev_chromecast", DebugOnAirToggleListener(this, 12))

        // Third group, with the same scheme and DebugCheckedDelegate indices 0 to 12.
        toggle(R.id.vod_info, "sbs_dev_vod_info", DebugCheckedDelegate(this, 0))
        toggle(R.id.get_my_ticket, "sbs_dev_my_ticket", DebugCheckedDelegate(this, 1))
        toggle(R.id.get_my_vod, "sbs_dev_my_vod", DebugCheckedDelegate(this, 2))
        toggle(R.id.get_my_badge, "sbs_dev_my_badge", DebugCheckedDelegate(this, 3))
        toggle(R.id.login_web, "sbs_dev_login_web", DebugCheckedDelegate(this, 4))
        toggle(R.id.search_web, "sbs_dev_search_web", DebugCheckedDelegate(this, 5))
        toggle(R.id.play_talk_web, "sbs_dev_play_talk_web", DebugCheckedDelegate(this, 6))
        toggle(R.id.cs_web, "sbs_dev_cs_web", DebugCheckedDelegate(this, 7))
        toggle(R.id.news_web, "sbs_dev_news_web", DebugCheckedDelegate(this, 8))
        toggle(R.id.webview_debug, "sbs_dev_webview_debug", DebugCheckedDelegate(this, 9))
        toggle(R.id.ad_app_open_ad, "sbs_dev_ad_app_open_ad", DebugCheckedDelegate(this, 10))
        toggle(R.id.live_timemachine_2hours, "sbs_dev_live_time_machine_2hours_hls", DebugCheckedDelegate(this, 11))
        toggle(R.id.news_clip_log, "sbs_dev_news_clip_log", DebugCheckedDelegate(this, 12))

        // These two listeners take the binding instead of an index, so they can reach other views
        // in the layout when toggled.
        toggle(R.id.live_xc_midroll_test, "sbs_dev_live_xc_midroll_test", MidrollToggleListener(this, binding))
        toggle(R.id.dark_mode_enabled, "sbs_dev_dark_mode_enabled", DarkModeToggleListener(this, binding))

        // Player option rows. Each listener class again tells rows apart by index; three of the
        // classes also take the binding to reach other views.
        binding.bindQualityOption(DebugActionClickListener(this, 0))
        binding.bindForwardOption(DebugActionClickListener(this, 1))
        binding.bindPipOption(DebugActionClickListener(this, 2))
        binding.bindSubtitleOption(DebugInfoClickListener(this, 0))
        binding.bindAudioOption(DebugInfoClickListener(this, 1))
        binding.bindSleepOption(DebugInfoClickListener(this, 2))
        binding.bindCaptionOption(DebugInfoClickListener(this, 3))
        binding.bindLockOption(DebugMenuListener(this, 0))
        binding.bindCastOption(DebugMenuListener(this, 1))
        binding.bindSpeedOption(DebugSettingsClickListener(this, binding, 0))
        binding.bindVolumeOption(DebugSettingsClickListener(this, binding, 1))
        binding.bindRepeatOption(DebugStreamClickListener(this, binding, 0))
        binding.bindShuffleOption(DebugStreamClickListener(this, binding, 1))
        binding.bindRewindOption(DebugStreamClickListener(this, binding, 2))
        binding.bindNextOption(DebugPlayerClickListener(this, binding, 0))
        binding.bindPreviousOption(DebugPlayerClickListener(this, binding, 1))
        binding.bindBrightnessOption(DebugPlayerClickListener(this, binding, 2))
    }

    private fun toggle(id: Int, key: String, listener: CompoundButton.OnCheckedChangeListener) {
        // A missing view id returns quietly, so a layout without one of these switches still
        // opens.
        val view = findViewById<CompoundButton>(id) ?: return
        // The stored value is set before the listener is attached, so loading it does not fire the
        // listener or write the preference back. A key that was never stored shows as unchecked.
        view.isChecked = Prefs.getBoolean(this, key, false)
        view.setOnCheckedChangeListener(listener)
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy while the activity is still valid; nulling the field
        // drops the reference.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
