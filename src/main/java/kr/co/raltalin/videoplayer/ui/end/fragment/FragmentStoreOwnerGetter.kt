/*
 * Calls the wrapped FragmentGetter and casts the fragment it returns to ViewModelStoreOwner, which
 * Fragment implements.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FragmentStoreOwnerGetter(getter: FragmentGetter) : Lambda<Any>(0), () -> Any {
    private val getter: () -> Any = getter

    override fun invoke(): Any = getter.invoke() as ViewModelStoreOwner
}
