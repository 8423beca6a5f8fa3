/*
 * Handles a tap on an item in one of the debug choice dialogs. Mode picks which dialog it serves;
 * the tapped position is saved through Prefs, and a button in the player controls binding is
 * relabelled to show the choice. Mode 0 serves the stream list opened by DebugStreamClickListener,
 * and mode 1 serves the server list opened by DebugPlayerClickListener. Any other mode does
 * nothing.
 */
package app.debug

import android.content.DialogInterface
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity
import app.util.Prefs

/**
 * 디버그 목록 다이얼로그 항목 클릭 리스너
 */
class DebugDialogClickListener(val mode: Int, val target: Any, val data: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                val activity: DebugActivity = target as DebugActivity
                val settings: PlayerControlsBinding = data as PlayerControlsBinding

                // The stored value is the raw adapter position, so the labels below must stay in
                // the same order as the list built by DebugStreamClickListener mode 1.
                val which: Int = i
                Prefs.putInt(activity, which, "sbs_dev_live_24tv_wavve")

                // Position 0 is that list's "선택 안함" entry and falls through to else. For example,
                // a tap on position 5 stores 5 and shows the fifth stream label, the first entry
                // of the second group.
                when (which) {
                    1 -> settings.closeButton.text = "wavve1(S15) main"
                    2 -> settings.closeButton.text = "wavve1(S150.stream) 1080p"
                    3 -> settings.closeButton.text = "wavve1(S151.stream) 720p"
                    4 -> settings.closeButton.text = "wavve1(S152.stream) 480p"

                    5 -> settings.closeButton.text = "wavve2(S16) main"
                    6 -> settings.closeButton.text = "wavve2(S160.stream) 1080p"
                    7 -> settings.closeButton.text = "wavve2(S161.stream) 720p"
                    8 -> settings.closeButton.text = "wavve2(S162.stream) 480p"

                    9 -> settings.closeButton.text = "wavve3(S17) main"
                    10 -> settings.closeButton.text = "wavve3(S170.strea) 1080p"
                    11 -> settings.closeButton.text = "wavve3(S171.stream) 720p"
                    12 -> settings.closeButton.text = "wavve3(S172.stream) 480p"

                    13 -> settings.closeButton.text = "wavve4(S18) main"
                    14 -> settings.closeButton.text = "wavve4(S180.stream) 1080p"
                    15 -> settings.closeButton.text = "wavve4(S181.stream) 720p"
                    16 -> settings.closeButton.text = "wavve4(S182.stream) 480p"

                    17 -> settings.closeButton.text = "wavve5(S19) main"
                    18 -> settings.closeButton.text = "wavve6(S20) main"
                    19 -> settings.closeButton.text = "wavve7(S23) main"
                    20 -> settings.closeButton.text = "wavve8(S59) main"

                    else -> {
                        settings.closeButton.text = "선택 안함"
                    }
                }
            }

            1 -> {
                val activity = target as DebugActivity
                val settings: PlayerControlsBinding = data as PlayerControlsBinding

                val which: Int = i
                // Every pick in this dialog also turns on the activity's debugMode, whichever
                // server is chosen.
                activity.debugMode = true
                Prefs.putInt(activity, which, "sbs_dev_pass_web_index")
                // Matches the order of DebugPlayerClickListener's list: position 0 is "상용", 1 is
                // "개발" and 2 is "테스트". Any other position also shows "상용".
                when (which) {
                    1 -> settings.captureButton.text = "개발"
                    2 -> settings.captureButton.text = "테스트"
                    else -> settings.captureButton.text = "상용"
                }
            }

            // TrackSelectionDialogBuilder's own button lambda, merged here by R8; the library
            // keeps its callback private and runs its own copy, so nothing is left to do here.
            else -> Unit
        }
    }
}
