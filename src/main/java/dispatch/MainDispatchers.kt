/*
 * Exposes kotlinx Dispatchers.Main as one shared main-thread coroutine dispatcher.
 */
package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatchers {
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

}
