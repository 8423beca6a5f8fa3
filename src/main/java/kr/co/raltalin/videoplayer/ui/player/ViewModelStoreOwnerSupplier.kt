/*
 * Invokes the resolver on each call and casts its result to ViewModelStoreOwner, throwing if the
 * result is not one.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerSupplier(
    val resolver: FragmentOwnerResolver
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = resolver() as ViewModelStoreOwner
}
