/*
 * Returns the owner activity's default ViewModel factory at each invoke, for lazy ViewModel
 * lookup.
 */
package kr.co.raltalin.videoplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val owner: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
