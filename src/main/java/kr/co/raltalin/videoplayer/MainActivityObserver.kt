/*
 * Receives LiveData values and hands them to MainActivity, with the constructor index choosing one
 * fixed action per observer instance. Each branch casts the untyped value to the type it expects,
 * so a mismatched value throws ClassCastException. The branches launch billing, toggle the
 * scroll-to-top control, start a file chooser, attach a mini player fragment, bind the player tip
 * view, open or close the bottom web panel, and show a toast. Only index 4 ignores the value. The
 * others read it.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.android.gms.common.util.DeviceProperties
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import zenvitix.ZenviTixWebState

/**
 * MainActivity에서 관찰하는 LiveData 값을 받아 활동(MainActivity)에 전달하는 옵저버.
 * index 값으로 처리할 항목을 구분한다.
 */
class MainActivityObserver(
    private val activity: MainActivity,
    private val index: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val intent = value as BillingLauncher.BillingIntent
                activity.billingLauncher.launch(intent)
            }

            1 -> {
                val showTop = value as Boolean
                activity.setScrollTopVisible(showTop)
            }

            2 -> {
                val params = value as ZenviTixWebState.OpenFileParams
                // The callback is moved into navViewModel before the params fields are nulled, so
                // it survives the clearing. The chooser intent is then built from navViewModel,
                // not from the cleared params.
                activity.navViewModel.filePathCallback = params.valueCallback
                params.valueCallback = null
                params.fileChooserParams = null
                params.acceptTypes = null
                params.capture = null
                params.title = null
                val intent = FileChooserViewModel.createFileChooserIntent(activity.navViewModel, activity)
                activity.requestPermissionAndLaunch(intent)
            }

            3 -> {
                val url = value as Uri
                val fm = activity.supportFragmentManager
                // The fragment is added only when the player container is empty. A URL that
                // arrives while a fragment is already attached is dropped.
                if (fm.findFragmentById(R.id.fragment_container_player) == null) {
                    val ft = fm.beginTransaction()
                    val fragment = LiveMiniFragment()
                    // A freshly constructed fragment has no arguments, so a new Bundle is used.
                    // The URI is wrapped in an Intent under the key "onair_intent".
                    val bundle: Bundle? = fragment.arguments ?: Bundle()
                    bundle?.putParcelable("onair_intent", Intent().setData(url))
                    fragment.arguments = bundle
                    ft.replace(R.id.fragment_container_player, fragment, null)
                    // Unlike commit(), this does not throw if the activity state has already been
                    // saved. The transaction may then be lost on restore.
                    ft.commitAllowingStateLoss()
                }
            }

            4 -> {
                val viewModel = activity.onairViewModel
                val binding = activity.binding
                // The call is skipped when the player is null.
                viewModel.player?.setPlayerTipBinding(binding.bottomBarBinding)
            }

            5 -> {
                // A null or empty string closes the panel. The literal "faseclose" calls
                // hideWebPanel(false) and returns. Any other string is treated as the URL to open.
                val urlplaytalk = value as String?
                val config = activity.resources?.configuration?.orientation
                val isLandscape = config == Configuration.ORIENTATION_LANDSCAPE
                // frameFive is updated before either branch, so it is hidden in landscape even
                // when the panel is closing.
                activity.binding.frameFive.visibility = if (isLandscape) View.GONE else View.VISIBLE
                val frameBottomZenvitixWeb = activity.binding.frameSix
                if (urlplaytalk.isNullOrEmpty()) {
                    activity.onairViewModel.setZenvitixVisible(false)
                    val tConfig = activity.resources?.configuration?.orientation
                    // An orientation of 0 is passed when resources are unavailable.
                    activity.onairViewModel.hideWebView(tConfig ?: 0, true)
                    val exitAnim = AnimationUtils.loadAnimation(
                        activity,
                        if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            R.anim.slide_right_close
                        else
                            R.anim.push_down_out_2
                    )
                    frameBottomZenvitixWeb.animation = exitAnim
                    frameBottomZenvitixWeb.visibility = View.GONE
                    // The navigation bar and bottom ad come back only in portrait. Landscape or an
                    // undefined orientation keeps both hidden.
                    if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        activity.binding.navigationBar.visibility = View.VISIBLE
                        activity.setBottomAdVisible(true)
                    } else {
                        activity.binding.navigationBar.visibility = View.GONE
                        activity.setBottomAdVisible(false)
                    }
                } else {
                    if (urlplaytalk == "faseclose") {
                        activity.hideWebPanel(false)
                        return
                    }
                    // 가로 모드에서는 310dp 폭, 세로 모드에서는 MATCH_PARENT
                    var halfFrame = -1
                    if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        halfFrame = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            310f,
                            activity.resources.displayMetrics
                        ).toInt()
                    }
                    val params = frameBottomZenvitixWeb.layoutParams as RelativeLayout.LayoutParams
                    params.width = halfFrame
                    frameBottomZenvitixWeb.layoutParams = params
                    frameBottomZenvitixWeb.requestLayout()
                    activity.onairViewModel.openZenvitix(activity, null)
                    val orientation = activity.resources?.configuration?.orientation ?: 0
                    // halfFrame is passed on so the view model sees the same width just applied to
                    // the frame.
                    activity.onairViewModel.showWebView(urlplaytalk, orientation, halfFrame)
                    val controlArea = activity.onairViewModel.viewControlArea
                    // showOption(-2, false, false) runs only when the control area's panel is
                    // currently visible.
                    if (controlArea.panelView?.visibility == View.VISIBLE)
                        controlArea.showOption(-2, false, false)
                    val zenviTixAnim = AnimationUtils.loadAnimation(
                        activity,
                        if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            R.anim.slide_right
                        else
                            R.anim.push_up_in_2
                    )
                    frameBottomZenvitixWeb.animation = zenviTixAnim
                    frameBottomZenvitixWeb.visibility = View.VISIBLE
                    // On tablets, opening the panel also hides the navigation bar and the root
                    // layout.
                    if (DeviceProperties.isTablet(activity)) {
                        activity.binding.navigationBar.visibility = View.GONE
                        activity.binding.rootLayout.visibility = View.GONE
                    }
                }
            }

            else -> {
                // Any index other than 0 to 5 lands here. Null or empty text shows nothing, and
                // other text goes to toastView with a duration argument of 1000.
                val str = value as CharSequence?
                if (!str.isNullOrEmpty())
                    activity.binding.toastView.showToast(str, 1000, null)
            }
        }
    }
}
