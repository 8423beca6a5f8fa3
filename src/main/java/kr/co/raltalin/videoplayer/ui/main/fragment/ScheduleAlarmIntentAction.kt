/*
 * On the dialog action, puts an exact-alarm-permission app link intent carrying the schedule info
 * onto the main ViewModel.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import app.applink.ExactAlarmPermissionCode
import dialog.Dialog2 as AppDialog
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo

internal class ScheduleAlarmIntentAction(
    private val fragment: LiveFragment,
    private val scheduleInfo: ScheduleInfo
) : (AppDialog) -> Unit {
    override fun invoke(it: AppDialog) {
        // setValue notifies observers at once and must run on the main thread, unlike the
        // postValue calls used by the other handlers.
        fragment.mainViewModel.appLinkIntent.setValue(
            AppLinkLauncher.AppLinkIntent(
                ExactAlarmPermissionCode,
                obj = scheduleInfo,
            ),
        )
    }
}
