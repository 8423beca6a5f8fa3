/*
 * Retry hook: implementers report whether retrying is allowed and perform it.
 */
package app.player.ui

interface RetryCallback {
    fun onRetry()
    fun isRetryable(): Boolean
}
