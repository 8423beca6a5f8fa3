package app.time

/**
 * True when this attendance date ("yyyy-MM-dd", optionally followed by a time) falls on the day of
 * the server timestamp ("yyyyMMddHHmm"): a ticket can be used only on its attendance day. A missing
 * date or timestamp gives false.
 */
fun String?.isAvailable(timestamp: String?): Boolean {
    val day = this?.filter { it.isDigit() }?.take(8) ?: return false
    val today = timestamp?.filter { it.isDigit() }?.take(8) ?: return false
    return day.length == 8 && day == today
}
