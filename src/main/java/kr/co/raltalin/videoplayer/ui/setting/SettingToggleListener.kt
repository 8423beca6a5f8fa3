/*
 * Switches the app theme from the settings screen. Type 0 selects follow-system mode and stores 0,
 * and any other type selects dark mode and stores 1. After saving the preference and applying the
 * night mode, each branch sets all three radio icons and three text colors, so the chosen option
 * is the only one shown as on, whatever the previous state was. The light text is disabled in both
 * branches, and firstToggleTitle is emphasized only in dark mode.
 */
package kr.co.raltalin.videoplayer.ui.setting

import android.view.View
import databinding.SettingsBindingBase
import kr.co.raltalin.videoplayer.R
import app.ui.DarkModeUtils
import app.ui.ThemeMode
import app.util.Prefs

class SettingToggleListener(private val binding: SettingsBindingBase, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                Prefs.setDarkModeInt(0, v.context)
                DarkModeUtils.setDefaultNightMode2(ThemeMode.FOLLOW_SYSTEM)
                binding.lightRadio.setImageResource(R.drawable.btn_radio_off)
                binding.darkRadio.setImageResource(R.drawable.btn_radio_off)
                binding.followSystemRadio.setImageResource(R.drawable.btn_radio_on)
                binding.lightText.setTextColor(v.resources.getColor(R.color.textdisabled))
                binding.firstToggleTitle.setTextColor(v.resources.getColor(R.color.textdisabled))
                binding.followSystemText.setTextColor(v.resources.getColor(R.color.textemphasis))
            }

            else -> {
                Prefs.setDarkModeInt(1, v.context)
                DarkModeUtils.setDefaultNightMode2(ThemeMode.DARK)
                binding.lightRadio.setImageResource(R.drawable.btn_radio_off)
                binding.darkRadio.setImageResource(R.drawable.btn_radio_on)
                binding.followSystemRadio.setImageResource(R.drawable.btn_radio_off)
                binding.lightText.setTextColor(v.resources.getColor(R.color.textdisabled))
                binding.firstToggleTitle.setTextColor(v.resources.getColor(R.color.textemphasis))
                binding.followSystemText.setTextColor(v.resources.getColor(R.color.textdisabled))
            }
        }

    }
}
