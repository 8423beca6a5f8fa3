package app.util

/**
 * A value handed on once, e.g. a click event posted through LiveData: the first read returns it,
 * later reads (a re-delivered event) return null.
 */
class OneTimeValue<T>(private val value: T) {

    private var handled = false

    fun take(): T? {
        if (handled) {
            return null
        }
        handled = true
        return value
    }

    fun consume(): T? = take()

    fun getContentIfNotHandled(): T? = take()
}
