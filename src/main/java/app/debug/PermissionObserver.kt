/*
 * Passes a delivered value on to BaseFragment according to kind: 0 casts it to PermissionGranted
 * for onPermissionGranted, and any other kind casts it to Boolean for onBooleanResult.
 */
package app.debug

import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher

class PermissionObserver(
    private val owner: BaseFragment,
    private val kind: Int,
) : Observer<Any?> {
    companion object {
        private const val PERMISSION = 0
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            PERMISSION -> {
                // A null value or one of another type makes this cast throw.
                val granted = value as PermissionLauncher.PermissionGranted
                owner.onPermissionGranted(granted)
            }

            else -> {
                val booleanValue = value as Boolean
                owner.onBooleanResult(booleanValue)
            }
        }
    }
}
