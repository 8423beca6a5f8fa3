/*
 * Keeps the in-memory list of scheduled alarms and removes entries as they are cancelled or fire.
 * Lookups match by prefix, and cancelAlarm cancels the entry's PendingIntent with AlarmManager,
 * clears it and drops the entry from the list.
 */
package kr.co.raltalin.videoplayer.player.alarm

import android.app.AlarmManager
import android.content.Context


object ScheduleRegistry {
    @JvmField
    val schedules = ArrayList<ScheduleInfo>()

    /**
     * Both fields go through startsWith (null counts as ""), and the first match in list order wins.
     */
    fun findSchedule(channelId: String?, date: String?): ScheduleInfo? = schedules.find { (it.channelId ?: "").startsWith(channelId ?: "", false) && (it.date ?: "").startsWith(date ?: "", false) }

    fun findScheduleFor(that: ScheduleInfo) = findSchedule(that.channelId, that.date)

    fun cancelAlarm(cntx: Context, channelId: String?, date: String?) {
        // With no match, nothing is cancelled and the list is unchanged.
        val that = findSchedule(channelId, date) ?: return
        val pi = that.pendingIntent
        val alarmManager = cntx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if(pi != null) {
            alarmManager.cancel(pi)
            that.pendingIntent = null
        }
        schedules.remove(that)
    }
}
