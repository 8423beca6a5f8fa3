/*
 * Yields the lazily resolved owner's default creation extras, or CreationExtras.Empty if that
 * owner has no default factory; the owner is resolved on the first invoke.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class LazyOwnerCreationExtrasGetter(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
