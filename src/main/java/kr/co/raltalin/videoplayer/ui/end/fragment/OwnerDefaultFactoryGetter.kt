/*
 * Returns the default ViewModelProvider.Factory of the lazily resolved owner when it offers one,
 * and the fragment's default factory otherwise.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerDefaultFactoryGetter(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Reading value initializes the Lazy on the first call, so the owner is resolved only when
        // a factory is asked for.
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
