/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing the Lazy on first use.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LazyViewModelStoreGetter(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = lazyOwner.value.viewModelStore
}
