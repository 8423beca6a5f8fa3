/*
 * Yields the viewModelStore of the owner held in the Lazy; reading value forces initialization.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LazyViewModelStoreGetterCopy(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = lazyOwner.value.viewModelStore
}
