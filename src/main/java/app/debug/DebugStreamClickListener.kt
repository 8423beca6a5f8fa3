/*
 * Reacts to three debug settings controls by mode. Mode 0 clears a tutorial preference to false
 * and disables doneButton. Mode 1 opens a stream list handled by DebugDialogClickListener mode 0,
 * and any other mode opens a signal type list handled by DebugChoiceListener mode 1. Both lists
 * are rebuilt from fixed strings on every tap and shown in an AlertDialog tied to the activity.
 */
package app.debug

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity
import app.util.Prefs

/**
 * 디버그 설정 항목 클릭 리스너 (튜토리얼 초기화, 웨이브 채널 선택, 신호 유형 선택)
 */
class DebugStreamClickListener : View.OnClickListener {
    val activity: DebugActivity
    val settings: PlayerControlsBinding
    /**
     * Chosen once in the constructor. Every value other than 0 and 1 takes the signal type branch.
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

                Prefs.putBoolean(activity, "KEY_TUTORIAL_REV2_V2", false)
                // Writes false rather than true, unlike the other one-shot controls, and disables
                // the button after one use.
                settings.doneButton.isEnabled = false
            }

            1 -> {
                val activity: DebugActivity = activity
                val settings: PlayerControlsBinding = settings

                // The list has 21 entries, and position 0 is "선택 안함". DebugDialogClickListener
                // maps positions 1 to 20 back to these same labels, so adding or moving an entry
                // here needs the same change there.
                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    arrayListOf(
                        "선택 안함",
                        "wavve1(S15) main", "wavve1(S150.stream) 1080p", "wavve1(S151.stream) 720p", "wavve1(S152.stream) 480p",
                        "wavve2(S16) main", "wavve2(S160.stream) 1080p", "wavve2(S161.stream) 720p", "wavve2(S162.stream) 480p",
                        "wavve3(S17) main", "wavve3(S170.strea) 1080p", "wavve3(S171.stream) 720p", "wavve3(S172.stream) 480p",
                        "wavve4(S18) main", "wavve4(S180.stream) 1080p", "wavve4(S181.stream) 720p", "wavve4(S182.stream) 480p",
                        "wavve5(S19) main",
                        "wavve6(S20) main",
                        "wavve7(S23) main",
                        "wavve8(S59) main",
                    )
                )

                val builder =
                    AlertDialog.Builder(activity)
                builder.setAdapter(
                    adapter,
                    DebugDialogClickListener(/* mode= */ 0, activity, settings)
                )
                builder.show()
            }

            else -> {
                val activity: DebugActivity = activity
                val settings: PlayerControlsBinding = settings

                // Four entries, with "상용" at position 0. The tapped position goes to
                // DebugChoiceListener mode 1.
                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    arrayListOf(
                        "상용",
                        "SIGNAL_TYPE_1 샘플",
                        "SIGNAL_TYPE_1 programId, section 없음 샘플",
                        "SIGNAL_TYPE_2 샘플",
                    )
                )

                val builder =
                    AlertDialog.Builder(activity)
                builder.setAdapter(
                    adapter,
                    DebugChoiceListener(activity, settings, /* mode= */ 1)
                )
                builder.show()
            }
        }
    }
}
