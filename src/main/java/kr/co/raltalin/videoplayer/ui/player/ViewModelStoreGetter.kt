/*
 * Supplies a ViewModelStore on demand, resolving the lazy owner only when invoked, so the owner is
 * not created before first use.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
