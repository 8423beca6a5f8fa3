/*
 * Debug dialog listener that stores the chosen ticket-entry index under a fixed key and relabels
 * the apply button.
 */
package app.debug

import android.content.DialogInterface
import app.util.Prefs
import databinding.PlayerControlsBinding
import kr.co.raltalin.videoplayer.ui.DebugActivity

class TicketEntryListener(
    val activity: DebugActivity,
    val binding: PlayerControlsBinding,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        Prefs.putInt(activity, i, "sbs_dev_ticket_entry")
        // Indexes 1 and 2 get their own labels, and 0 or anything above 2 shows the last one.
        binding.applyButton.text = when (i) {
            1 -> "개발(로컬 더미 응답)"
            2 -> "포인트 추가 방청 신청용"
            else -> "상용"
        }
    }
}
