package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a date with the pattern (e.g. "yyyy.MM.dd"); null for a null date. The counterpart of
 * app.resource.parseDate.
 */
fun formatDate(date: Date?, pattern: String, locale: Locale = Locale.KOREA): String? {
    date ?: return null
    return SimpleDateFormat(pattern, locale).format(date)
}
