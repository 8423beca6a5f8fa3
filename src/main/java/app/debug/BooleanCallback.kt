/*
 * Declares a single-method callback that delivers one boolean result.
 */
package app.debug

interface BooleanCallback {
    fun onResult(result: Boolean)
}
