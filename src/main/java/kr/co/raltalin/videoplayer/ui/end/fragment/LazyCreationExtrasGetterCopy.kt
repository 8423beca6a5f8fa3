/*
 * On each call, reads the Lazy's ViewModelStoreOwner and yields its
 * defaultViewModelCreationExtras, falling back to CreationExtras.Empty for owners without
 * HasDefaultViewModelProviderFactory; the first read initializes it.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LazyCreationExtrasGetterCopy(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
