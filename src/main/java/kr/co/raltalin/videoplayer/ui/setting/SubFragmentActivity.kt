package kr.co.raltalin.videoplayer.ui.setting

import android.os.Bundle
import androidx.fragment.app.commit
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.R

/**
 * A screen that shows one fragment: the class named by the "fragment" extra, with the
 * Constants.KEY_EXTRA_PARAM bundle as its arguments.
 */
class SubFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra("fragment")!!)
            fragment.arguments = intent.getBundleExtra(Constants.KEY_EXTRA_PARAM)
            supportFragmentManager.commit { add(R.id.web_root, fragment) }
        }
    }
}
