/*
 * Creates four activity-result launchers during construction and, in onCreate, registers observers
 * on four of the view model's LiveData fields. Values posted to secondResult, for example, reach
 * LiveDataObserver mode 0, which launches permissionLauncher. handleAppLinkResult carries app-link
 * results back the other way, pairing each result with its pending request before posting it to
 * the view model. Subclasses shape startup through the open hooks that onCreate calls in a fixed
 * order.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.api.UserProfile
import app.debug.CallbackDispatcher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as MultiplePermissionsContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.callback.TaggedDispatcher
import androidx.activity.result.ActivityResult
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver

open class BaseActivity : androidx.appcompat.app.AppCompatActivity() {

    /**
     * The delegate builds a MainViewModel scoped to this activity on first access and exposes it
     * as LauncherViewModel; Java callers reach it as launcherViewModel() because of the JvmName.
     */
    private val viewModel: LauncherViewModel by viewModels<MainViewModel>()
    @JvmName("launcherViewModel")
    fun getViewModel() = viewModel

    private val loginIntentState = OnceObserver(LauncherObserver(this, 0))
    /**
     * Launchers are registered in property initializers so registration happens during
     * construction, before the activity is started, which the Activity Result API requires.
     */
    val loginLauncher = LoginIntentLauncher(registerForActivityResult(StartForResultContract(), LoginResultCallback(this, 0)))
    private val permissionState = OnceObserver(LiveDataObserver(this, 0))
    val permissionLauncher = PermissionLauncher(registerForActivityResult(MultiplePermissionsContract()) { CallbackDispatcher(this, 14).onActivityResult(it) })
    private val billingState = OnceObserver(MultiTargetObserver(this, 1))
    val billingLauncher = BillingLauncher(registerForActivityResult(StartForResultContract()) { TaggedDispatcher(this, 11).dispatchResult(it) })
    private val appLinkState = OnceObserver(LauncherObserver(this, 1))
    /**
     * appLinkLauncher receives loginLauncher here, which works only because loginLauncher is
     * declared above it; property initializers run in declaration order.
     */
    val appLinkLauncher = AppLinkLauncher(registerForActivityResult(StartForResultContract(), LoginResultCallback(this, 1))).also { launcher ->
        launcher.loginLauncher = loginLauncher
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }

    /**
     * Final so every subclass gets the closing slide transition right after finishing.
     */
    final override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right_close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)
        // Observers are attached first, then the enter animation, then the subclass hook, so
        // onPostSetup runs with the LiveData wiring already in place.
        observeLiveData()
        applyEnterAnimation()
        onPostSetup()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun onPostSetup() {
    }

    open fun applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_right, R.anim.slide_left_close)
    }

    open fun observeLiveData() {
        // Each observer is bound to this activity's lifecycle, so LiveData delivers only while it
        // is started and drops the observer on destroy.
        getViewModel().firstResult.observe(this, loginIntentState.also {
            OnceObserver.markDelivered(it)
        })

        getViewModel().secondResult.observe(this, permissionState.also {
            OnceObserver.markDelivered(it)
        })

        getViewModel().thirdResult.observe(this, billingState.also {
            OnceObserver.markDelivered(it)
        })

        // AppLink
        getViewModel().appLinkIntent.observe(this, appLinkState.also {
            OnceObserver.markDelivered(it)
        })
    }

    open fun handleAppLinkResult(result: ActivityResult) {
        val launcher = appLinkLauncher
        // The pending code and obj are read before the intent is reset to defaultIntent. This
        // keeps a later result from being paired with this request.
        val code = launcher.currentIntent.code
        val obj = launcher.currentIntent.obj
        getViewModel().appLinkResult.value = AppLinkLauncher.AppLinkResult(code, result, obj)
        launcher.currentIntent = AppLinkLauncher.defaultIntent
    }

    /**
     * Nothing is created until lazyInstance.value is first read; later reads reuse that instance.
     */
    val lazyInstance = lazy {
        UserProfile.getIntroViewModel(this)
    }

}
