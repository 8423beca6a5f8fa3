package app.callback

/**
 * Receives the result of an activity launched for a result (an ActivityResult), handed on by the
 * launcher's callback.
 */
interface ResultCallback {
    fun dispatchResult(result: Any?)
}
