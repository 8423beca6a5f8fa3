/*
 * Reacts to two debug settings controls. Mode 0 sets a boolean preference and disables moreButton.
 * Any other mode opens a three-entry theme list, and a tap in it goes to DebugChoiceListener with
 * mode 0 and the same activity and binding.
 */
package app.debug

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity
import app.util.Prefs

/**
 * 디버그 설정 항목 클릭 리스너 (재생 만료, 테마 선택)
 */
class DebugSettingsClickListener : View.OnClickListener {
    val activity: DebugActivity
    val settings: PlayerControlsBinding
    val mode: Int

    constructor(activity: DebugActivity, settings: PlayerControlsBinding, mode: Int) {
        this.activity = activity
        this.settings = settings
        this.mode = mode
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity: DebugActivity = activity
                val settings: PlayerControlsBinding = settings

                Prefs.putBoolean(activity, "sbs_dev_playon_expired", true)
                // The button is disabled after this single write, so a second tap cannot repeat
                // it.
                settings.moreButton.isEnabled = false
            }

            else -> {
                val activity: DebugActivity = activity
                val settings: PlayerControlsBinding = settings

                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    arrayListOf(
                        "시스템", "다크", "라이트",
                    )
                )

                val builder =
                    AlertDialog.Builder(activity)
                // The tapped position is passed to DebugChoiceListener together with activity and
                // settings.
                builder.setAdapter(
                    adapter,
                    DebugChoiceListener(activity, settings, /* mode= */ 0)
                )
                builder.show()
            }
        }
    }
}
