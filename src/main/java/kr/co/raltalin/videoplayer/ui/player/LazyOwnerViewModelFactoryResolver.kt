/*
 * Chooses a view model factory: the lazily resolved owner's default factory when the owner
 * provides one, otherwise the fragment's own default factory. For example, an owner that
 * implements only ViewModelStoreOwner falls through to the fragment's factory.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerViewModelFactoryResolver(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
