/*
 * A function object that does nothing when invoked, used as an empty callback.
 */
package kr.co.raltalin.videoplayer

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
