/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws if the fragment
 * is detached.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityDefaultFactoryGetter(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
