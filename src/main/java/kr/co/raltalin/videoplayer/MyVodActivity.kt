/*
 * Shows the my-VOD screen: binds activity_my_vod through data binding after the base setup and, on
 * API 35 and above, attaches a window-insets listener to its root.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import databinding.BaseBinding

class MyVodActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<BaseBinding>(this, R.layout.activity_my_vod)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root, com.google.firebase.firestore.auth.CallbackGroup(5))
        }


    }
    companion object {

        const val initialValue: Int = 0
    }

}
