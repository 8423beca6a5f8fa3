/*
 * Exposes the fragment returned by the wrapped getter as a view model store owner.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.ViewModelStoreOwner

internal class ActivityOwnerStoreProvider(
    private val getter: ActivityOwnerGetter
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return getter()
    }
}
