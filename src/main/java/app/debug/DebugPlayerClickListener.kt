/*
 * Reacts to taps on three debug settings controls and chooses the action by the mode given at
 * construction. Mode 0 sets a boolean preference once and disables its button. Mode 1 and every
 * other mode open a list dialog; its tap is handled by DebugDialogClickListener (mode 1) or by
 * TicketEntryListener, each given the same activity and settings binding.
 */
package app.debug

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity
import app.util.Prefs

/**
 * 디버그 설정 항목 클릭 리스너 (망 외부 재생, 웹 서버 선택, 티켓 응답 유형 선택)
 */
class DebugPlayerClickListener : View.OnClickListener {
    val activity: DebugActivity
    val settings: PlayerControlsBinding
    /**
     * Fixed at construction. Only 0 and 1 are told apart; any other value opens the ticket
     * response list.
     */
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

                Prefs.putBoolean(activity, "sbs_dev_playon_out_of_network", true)
                // Disabling the button stops it being pressed again. Nothing here writes the flag
                // back to false.
                settings.infoButton.isEnabled = false
            }

            1 -> {
                val activity: DebugActivity = activity
                val settings: PlayerControlsBinding = settings

                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    arrayListOf(
                        "상용", "개발", "테스트",
                    )
                )

                val builder =
                    AlertDialog.Builder(activity)
                // Mode 1 of DebugDialogClickListener reads the tapped position in this list's
                // order, so entries here cannot be reordered on their own.
                builder.setAdapter(
                    adapter,
                    DebugDialogClickListener(/* mode= */ 1, activity, settings)
                )
                builder.show()
            }

            else -> {
                val activity: DebugActivity = activity
                val settings: PlayerControlsBinding = settings

                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    arrayListOf(
                        "상용",
                        "개발(로컬 더미 응답)",
                        "포인트 추가 방청 신청용",
                    )
                )

                val builder =
                    AlertDialog.Builder(activity)
                builder.setAdapter(
                    adapter,
                    TicketEntryListener(activity, settings)
                )
                builder.show()
            }
        }
    }
}
