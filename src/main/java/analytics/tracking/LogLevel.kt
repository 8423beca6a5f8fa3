package analytics.tracking

/**
 * How much EventLogSender writes to the log: a summary line, every field, or the content events
 * only.
 */
enum class LogLevel {
    SUMMARY,
    DETAIL,
    CONTENT
}
