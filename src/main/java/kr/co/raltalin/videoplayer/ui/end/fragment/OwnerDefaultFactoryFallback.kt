/*
 * Picks a ViewModel factory: the lazy owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the given fragment's own default factory.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerDefaultFactoryFallback(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val owner = lazyOwner.value
        // A Fragment or ComponentActivity owner takes the first branch, since both implement that
        // interface.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
