/*
 * Counts uses in total, per day, per week and per month, saving each count through
 * ExpiringPreferenceStore under the companion keys. updateTidCounters adds one to the total, which
 * has no deadline. For each period it then computes the period's end at 23:59:59 and passes it to
 * incrementDayCounterIfNeeded. That method reads the stored count and its old deadline, decides
 * whether to continue the count or restart it at 1, and saves the result with the new deadline.
 * The results are mirrored in the count fields, and store must be assigned before any call.
 */
package analytics.tracking

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TrackingCounter() {

    companion object {
        const val TID_KEY = "ea-tc-key"
        const val TDAY_KEY = "ea-tcd-v2-key"
        const val TWEEK_KEY = "ea-tcw-v2-key"
        const val TMONTH_KEY = "ea-tcm-v2-key"
    }

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var store: ExpiringPreferenceStore

    var counted: Boolean = false
    var tidValue: String? = null
    var tidProvider: SessionToken? = null
    var tidKey: String? = null
    var todayKey: String? = null
    var weekKey: String? = null
    var monthKey: String? = null
    var todayLimit: Int = 0
    var weekLimit: Int = 0
    var totalCount: Int = 0
    var todayCount: Int = 0
    var weekCount: Int = 0
    var monthCount: Int = 0
    var yearCount: Int = 0

    fun updateTidCounters() {
        // 총 이용횟수
        val tCountVal = this.store.getUnexpiredValue(TID_KEY)?.toInt() ?: 0
        // A stored value that is not an integer makes toInt() throw, and nothing here catches it.
        // The default -1 expiration keeps the total from ever expiring.
        val newTotalCount = tCountVal + 1
        this.store.putWithExpiration(newTotalCount, TID_KEY)
        totalCount = newTotalCount

        // 1일 이용횟수
        val calendar = Calendar.getInstance().apply {
            time = Date()
            // Expiration is 23:59:59 of today. For example, a call on the 10th gives the 10th at
            // 23:59:59.
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        // The MILLISECOND field is not reset, so the deadline carries the current milliseconds
        // past 23:59:59.
        val oneDayExpirationTime = calendar.time.time
        todayCount = incrementDayCounterIfNeeded(
            targetDay = Calendar.DAY_OF_YEAR,
            keyName = TDAY_KEY,
            expirationTime = oneDayExpirationTime
        )

        // 1주 이용횟수
        val nowDate = Date()
        val weekCalendar = Calendar.getInstance().apply {
            time = nowDate
            // Moves to the last day of this week at 23:59:59: Saturday where weeks start on Sunday.
            set(Calendar.DAY_OF_WEEK, (firstDayOfWeek + 5) % 7 + 1)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val weekExpirationTime = weekCalendar.time.time
        weekCount = incrementDayCounterIfNeeded(
            targetDay = Calendar.WEEK_OF_YEAR,
            keyName = TWEEK_KEY,
            expirationTime = weekExpirationTime
        )

        // 1달 이용횟수
        val monthCalendar: Calendar = Calendar.getInstance().apply {
            time = Date()
            // Last day of this month at 23:59:59. For example, a call on 10 February gives the last
            // day of February.
            set(Calendar.DATE, getActualMaximum(Calendar.DATE))
        }
        val lastDate: Date = monthCalendar.time
        monthCalendar.time = lastDate
        monthCalendar.set(Calendar.HOUR_OF_DAY, 23)
        monthCalendar.set(Calendar.MINUTE, 59)
        monthCalendar.set(Calendar.SECOND, 59)
        val monthExpirationTime = monthCalendar.time.time
        monthCount = incrementDayCounterIfNeeded(
            targetDay = Calendar.MONTH,
            keyName = TMONTH_KEY,
            expirationTime = monthExpirationTime
        )

        // Logs empty text when tidProvider or its cached token is null. This local value shadows
        // the field of the same name.
        val tidValue = this.tidProvider?.cachedToken?.get() ?: ""
        EventLog.d(
            "tid : ${tidValue}\n" +
                    "tid_count(total) : ${totalCount}\n" +
                    "tid_count(today) : ${todayCount}\n" +
                    "tid_count(week)  : ${weekCount}\n" +
                    "tid_count(month) : ${monthCount}"
        )
    }

    private fun incrementDayCounterIfNeeded(
        targetDay: Int,
        keyName: String,
        expirationTime: Long?
    ): Int {
        EventLog.d(">> incrementDayCounterIfNeeded()")
        var finalCount = 0

        // If the entry has expired, getUnexpiredValue removes both keys, so the getLong below
        // reads -1 and the count restarts at 1 through the no-deadline branch.
        val currentValue = this.store.getUnexpiredValue(keyName)?.toInt() ?: 0
        val oldExpirationTime = this.store.preferences.getLong("$keyName-expiration", -1)
        // A stored deadline of 0 or -1 counts as no deadline.
        val oldExpirationDate = if (oldExpirationTime > 0) Date(oldExpirationTime) else null

        // With no earlier deadline, for example on the very first call, the count starts at 1.
        finalCount = if (oldExpirationDate == null) {
            EventLog.d("no expiration date")
            1
        } else {
            val todayDate = Date()
            val calendar = Calendar.getInstance().apply { time = todayDate }
            // This is the time left until the old deadline. Zero or less means the deadline has
            // passed, and the count restarts at 1.
            val timeInMillis = oldExpirationDate.time - calendar.timeInMillis
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }

            EventLog.d(
                "today: ${dateFormat.format(todayDate)}\n" +
                        "expirationDate: ${dateFormat.format(oldExpirationDate)}"
            )
            if (expirationTime != null) {
                EventLog.d("nextExpirationDate: ${dateFormat.format(Date(expirationTime))}")
            }

            if (timeInMillis <= 0L) { // 만료
                EventLog.d("expired")
                1
            } else {
                // The deadline is still ahead, so the count goes on. It increases only if the old
                // deadline falls in the same period as today; otherwise it is stored unchanged.
                when (targetDay) {
                    Calendar.MONTH -> {
                        calendar.time = oldExpirationDate
                        val yearOfExpiration = calendar.get(Calendar.YEAR)
                        val monthOfExpiration = calendar.get(Calendar.MONTH)

                        calendar.time = todayDate
                        val currentYear = calendar.get(Calendar.YEAR)
                        val currentMonth = calendar.get(Calendar.MONTH)

                        EventLog.d("expirationYear: $yearOfExpiration")
                        EventLog.d("expirationMonth: $monthOfExpiration")
                        EventLog.d("currentYear: $currentYear")
                        EventLog.d("currentMonth: $currentMonth")

                        // Example: the stored count is 5, the deadline is 28 February at 23:59:59
                        // and the call is on 15 February. Year and month match, so the result is
                        // 6.
                        currentValue + (if (yearOfExpiration == currentYear && monthOfExpiration == currentMonth) 1 else 0)
                    }
                    Calendar.WEEK_OF_YEAR -> {
                        calendar.time = oldExpirationDate
                        val weekofExpiration = calendar.get(Calendar.WEEK_OF_YEAR)

                        calendar.time = todayDate
                        val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)

                        EventLog.d("expirationWeekOfYear: $weekofExpiration")
                        EventLog.d("currentWeekOfYear: $currentWeek")
                        calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)

                        // Only the week number is compared, not the year.
                        currentValue + (if (weekofExpiration == currentWeek) 1 else 0)
                    }
                    Calendar.DAY_OF_YEAR -> {
                        calendar.time = oldExpirationDate
                        val yearOfExpiration = calendar.get(Calendar.YEAR)
                        val monthOfExpiration = calendar.get(Calendar.MONTH)
                        val dayofExpiration = calendar.get(Calendar.DAY_OF_MONTH)

                        calendar.time = todayDate
                        val currentYear = calendar.get(Calendar.YEAR)
                        val currentMonth = calendar.get(Calendar.MONTH)
                        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

                        EventLog.d("expirationYear: $yearOfExpiration")
                        EventLog.d("expirationMonth: $monthOfExpiration")
                        EventLog.d("expirationDay: $dayofExpiration")
                        EventLog.d("currentYear: $currentYear")
                        EventLog.d("currentMonth: $currentMonth")
                        EventLog.d("currentDay: $currentDay")

                        // Example: the stored count is 2 with a deadline of today at 23:59:59, so
                        // a second call today gives 3.
                        currentValue + (if (yearOfExpiration == currentYear && monthOfExpiration == currentMonth && dayofExpiration == currentDay) 1 else 0)
                    }
                    else -> {
                        // Any other calendar field keeps the stored count as it is.
                        currentValue
                    }
                }
            }
        }

        // The deadline is replaced on every call by the end of the current period, so a continued
        // count expires when this period ends.
        if (expirationTime != null) {
            this.store.putWithExpiration(
                value = finalCount,
                keyName = keyName,
                expirationTime = expirationTime
            )
        } else {
            // With a null expirationTime, the count is saved without a deadline and any old
            // deadline is removed.
            this.store.putWithExpiration(
                value = finalCount,
                keyName = keyName
            )
        }

        return finalCount
    }

}
