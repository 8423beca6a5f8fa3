/*
 * Returns the wrapped fragment unchanged; StoreOwnerCaster casts its result to
 * ViewModelStoreOwner.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerGetter(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = fragment
}
