/*
 * The owner is resolved through the Lazy only on the first call, so building this getter does not
 * touch the owner or its store.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner.getViewModelStore] of the [Lazy] value
 */
internal class LazyOwnerViewModelStoreGetter(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
