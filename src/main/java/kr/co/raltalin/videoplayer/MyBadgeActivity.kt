/*
 * Shows the badge screen: after the base setup it binds activity_my_badge through data binding
 * and, on API 35 and above, installs a window-insets listener on the root view.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import databinding.SimpleViewBinding

class MyBadgeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<SimpleViewBinding>(this, R.layout.activity_my_badge)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root, com.google.firebase.firestore.auth.CallbackGroup(4))
        }

    }
    companion object {

        const val initialValue: Int = 0
    }

}
