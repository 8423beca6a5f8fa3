package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.Observer

class OnceObserver<T> private constructor() : Observer<T> {
    var isDispatchedForAttachedObservers = false
    lateinit var inner: Observer<T>

    /**
     * Drops every value until markDelivered sets the flag; after that, all values pass to inner.
     */
    override fun onChanged(t: T) {
        if (isDispatchedForAttachedObservers) {
            inner.onChanged(t)
        }
    }

    companion object {

        fun <T> wrap(inner: Observer<T>): Observer<T> {
            // The private constructor means instances come only from here, where inner is always
            // set.
            return OnceObserver<T>().apply { this.inner = inner }
        }

        /**
         * @param wrapped `returned` from [wrap]
         */
        fun markDelivered(wrapped: OnceObserver<*>) {
            wrapped.isDispatchedForAttachedObservers = true
        }
    }
}
