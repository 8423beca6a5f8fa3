/*
 * Wraps an Observer and forwards onChanged only while a flag is set, so a wrapped observer stays
 * silent until markDelivered or activate switches it on.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.Observer

class OnceObserver<T> private constructor() : Observer<T> {
    var isDispatchedForAttachedObservers = false
    /**
     * lateinit: reading observer, or calling onChanged with the flag set, before inner is assigned
     * throws UninitializedPropertyAccessException, which matters for the Int constructor.
     */
    lateinit var inner: Observer<in T>

    constructor(inner: Observer<in T>) : this() { this.inner = inner }

    constructor(inner: Observer<in T>, enabled: Boolean) : this(inner) { isDispatchedForAttachedObservers = enabled }

    /**
     * For callers that set [observer] and [enabled] after construction; the flags are unused.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    var observer: Observer<in T>
        get() = inner
        set(value) { inner = value }

    var enabled: Boolean
        get() = isDispatchedForAttachedObservers
        set(value) { isDispatchedForAttachedObservers = value }

    override fun onChanged(t: T) {
        if (isDispatchedForAttachedObservers) {
            inner.onChanged(t)
        }
    }

    companion object {

        /**
         * Returns a wrapper with the flag false; since the return type is Observer, the caller
         * must cast it back to OnceObserver to pass it to markDelivered.
         */
        fun <T> wrap(inner: Observer<T>): Observer<T> {
            return OnceObserver<T>().apply { this.inner = inner }
        }

        /**
         * @param wrapped `returned` from [wrap]
         */
        fun markDelivered(wrapped: OnceObserver<*>) {
            wrapped.isDispatchedForAttachedObservers = true
        }

        fun activate(wrapped: OnceObserver<*>) = markDelivered(wrapped)
    }
}
