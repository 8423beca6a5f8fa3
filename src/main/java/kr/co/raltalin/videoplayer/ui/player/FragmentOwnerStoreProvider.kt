/*
 * Casts the fragment from the wrapped getter to a view model store owner.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerStoreProvider(
    private val getter: FragmentOwnerGetter
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return getter()
    }
}
