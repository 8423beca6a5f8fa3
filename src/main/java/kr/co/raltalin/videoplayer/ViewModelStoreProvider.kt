/*
 * Returns the owner activity's ViewModelStore, read at each invoke rather than captured once.
 */
package kr.co.raltalin.videoplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
