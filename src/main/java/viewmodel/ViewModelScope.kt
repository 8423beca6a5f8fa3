/*
 * Wraps a given coroutine context as a closable CoroutineScope; close cancels that context's Job,
 * if it has one, and with it the coroutines started in this scope.
 */
package viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ViewModelScope(coroutineContext: CoroutineContext) : CoroutineScope, AutoCloseable {

    private val scopeContext = coroutineContext

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun close() {
        scopeContext.cancel()
    }
}
