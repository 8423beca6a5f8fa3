/*
 * Hosts a web page fragment in the activity_web layout and passes file-chooser intents from
 * FileChooserViewModel to another activity. When intentResult emits an intent, helper launches it
 * through resultLauncher. The result goes to TaggedDispatcher, and a result other than RESULT_OK
 * clears the view model's filePathCallback. This loop only starts once observeLiveData subscribes
 * helper.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commitNow
import androidx.lifecycle.Observer
import app.callback.TaggedDispatcher
import databinding.ContainerBinding2
import kr.co.raltalin.videoplayer.ui.web.WebPageRetryFragment
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel

open class AgeCheckWebActivity : BaseActivity() {

    val viewModel2 by viewModels<FileChooserViewModel>()
    /**
     * A null intent is skipped, so nothing is launched for it.
     */
    private val helper = Observer<Intent> { data ->
        if(data != null) {
            resultLauncher.launch(data)
        }
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        TaggedDispatcher(this, 10).dispatchResult(result)
        // Only a result other than RESULT_OK clears filePathCallback; an OK result leaves it in
        // place.
        if(result.resultCode != RESULT_OK) {
            viewModel2.filePathCallback = null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ContainerBinding2>(this, R.layout.activity_web).run {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // edge-to-edge is enforced from API 35, so pad the root by the system bars
                ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                    // The insets are returned unconsumed, so child views still receive them.
                    insets
                }
            }
        }
        // commitNow attaches the fragment synchronously. The fragment receives the launching
        // intent under the key "intent". A recreated screen gets its page back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.commitNow {
            val fragment = WebPageRetryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("intent", intent)
                }
            }
            add(R.id.web_root, fragment)
        }
    }


    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.push_up_in_3, R.anim.hold)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The observation is bound to this activity's lifecycle, so helper only gets intents while
        // the activity is at least started.
        viewModel2.intentResult.observe(this, helper)
    }
}
