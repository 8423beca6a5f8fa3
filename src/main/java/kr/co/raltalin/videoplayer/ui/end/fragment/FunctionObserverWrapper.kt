/*
 * Adapts a function over a nullable string list into an Observer that forwards each changed value
 * to it.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(
    private val function: (ArrayList<String>?) -> Unit
): Observer<ArrayList<String>?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: ArrayList<String>?) {
        function(value)
    }

    /**
     * Wrappers are equal when they hold the same function, so a fresh wrapper around a registered
     * function matches the existing observer; hashCode follows the same function.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter
                && function == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
