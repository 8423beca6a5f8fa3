/*
 * Shows the my-program screen: binds activity_my_program through data binding after the base setup
 * and, on API 35 and above, gives its root a window-insets listener.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import databinding.BindingBase

class MyProgramActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<BindingBase>(this, R.layout.activity_my_program)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root, TypedCallback(0))
        }


    }
    companion object {

        const val initialValue: Int = 0
    }

}
