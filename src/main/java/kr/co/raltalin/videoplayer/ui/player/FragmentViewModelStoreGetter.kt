/*
 * Reading the value runs the Lazy's initializer on first use, so the owner is resolved only when
 * the store is first requested, not when this object is built.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner.getViewModelStore] of the [Lazy] value
 */
internal class FragmentViewModelStoreGetter(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
