/*
 * Calls a FragmentOwnerGetter and casts the returned fragment to ViewModelStoreOwner, failing with
 * ClassCastException otherwise.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreOwnerCaster(getter: FragmentOwnerGetter) : Lambda<Any>(0), () -> Any {
    private val getter: () -> Any = getter

    override fun invoke(): Any = getter.invoke() as ViewModelStoreOwner
}
