/*
 * Hosts a web page fragment built by createFragment, which subclasses can override, and passes it
 * the launching intent. onCreate applies the stored dark mode preference before inflating and pads
 * the root by system bar insets on API 35 and above. It then styles the system bars and adds the
 * fragment only on a first launch. Activity results from resultLauncher go to a
 * CallbackDispatcher, and observeLiveData ties the file chooser view model's intentResult to a
 * LiveDataObserver.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.debug.CallbackDispatcher
import databinding.ContainerBinding2
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.WebPageFragment
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import app.util.Prefs
import app.ui.DarkModeUtils
import app.ui.SystemBarsStyler
import app.ui.ThemeMode

open class WebActivity : BaseActivity() {

    val viewModel3: FileChooserViewModel by viewModels()
    private val onBackPressedCallback = Observer<Boolean> { triggerOnBackPressed ->
        if (triggerOnBackPressed) {
            onBackPressed()
        }
    }

    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackDispatcher(this, 18).onActivityResult(it) }

    private val backgroundHelper: SystemBarsStyler =
        SystemBarsStyler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stored value 2 selects light, 0 follows the system, and any other value selects dark.
        // The mode is set before setContentView so the layout inflates in that mode.
        val themeMode = when (Prefs.getDarkMode(this)) {
            2    -> ThemeMode.LIGHT
            0    -> ThemeMode.FOLLOW_SYSTEM
            else -> ThemeMode.DARK
        }
        DarkModeUtils.setDefaultNightMode2(themeMode)

        val b = DataBindingUtil.setContentView<ContainerBinding2>(this, R.layout.activity_web)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        backgroundHelper.applySystemBarStyle(
            mainActivity = this,
            isDefaultTheme = true,
            color = null,
            backgroundResource = null
        )

        // allowStateLoss keeps the commit from throwing when state has already been saved.
        // A recreated screen gets its page back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.web_root, createFragment().apply {
                arguments = Bundle().apply {
                    // The whole launching intent travels to the fragment under the key intent.
                    putParcelable("intent", intent)
                }
            })
        }
    }

    open fun createFragment(): BaseWebFragment {
        return WebPageFragment()
    }

    override fun applyEnterAnimation() {
        // The hasbackonly extra picks a sideways slide; otherwise the screen pushes up over a held
        // previous one.
        if (intent.getBooleanExtra("hasbackonly", false)) {
            overridePendingTransition(R.anim.slide_right, R.anim.slide_left_close)
        } else {
            overridePendingTransition(R.anim.push_up_in_3, R.anim.hold)
        }
    }

    override fun observeLiveData() {
        // Registered with this activity as lifecycle owner, so results stop arriving once it is
        // destroyed.
        super.observeLiveData()
        viewModel3.intentResult.observe(this, LiveDataObserver(this, 2))
    }
}
