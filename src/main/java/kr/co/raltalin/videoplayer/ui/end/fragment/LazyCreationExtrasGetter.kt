/*
 * Resolves the lazy owner and returns its default CreationExtras when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty; the first call initializes
 * the Lazy.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LazyCreationExtrasGetter(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
