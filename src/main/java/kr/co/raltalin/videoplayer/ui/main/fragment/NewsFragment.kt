/*
 * Hosts the news tab. It inflates a toolbar layout, embeds a WebFragment that loads the news web
 * page, and keeps the bell icon in step with a local broadcast. onCreateView sets the visibility
 * of the logo and close button from the session id and wires the toolbar clicks. onViewCreated
 * places the web page in the content container and registers the receiver, which onDestroyView
 * unregisters after dropping the binding. Back presses go first to the child tagged "news", and
 * the view model is scoped to the activity, so other screens of that activity share it.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.auth.AuthManager
import app.debug.BaseFragment
import app.debug.BooleanCallback
import com.google.android.material.appbar.AppBarLayout
import app.applink.AlarmCode
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import databinding.ToolbarBaseBinding
import dialog.Dialog2
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.ui.web.WebFragment
import kr.co.raltalin.videoplayer.ui.web.WebViewFragment
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import logging.Logger2
import app.player2.ActionClickListener
import app.resource.parseUri
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.tracking.EventTracker
import app.ui.DarkModeUtils
import app.util.Prefs

/**
 * NEWS
 */
class NewsFragment : BaseFragment(), BooleanCallback {
    // region Properties
    private val viewModelDelegate = activityViewModels<MainViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView, and every use goes through safe calls
     * so that later callbacks leave the views alone.
     */
    private var binding: ToolbarBaseBinding? = null

    private var newsHelper: Dialog2? = null
    // endregion

    // region Overrides
    override fun onContentReady() {
        val screen = ScreenModel("메인/NEWS")
        EventTracker.logScreenName2(screen)
    }

    /**
     * Returns true only when the child fragment consumes the back press. Otherwise it posts true
     * to tabState and returns false.
     */
    override fun onBackPressed(): Boolean {
        val fragmentManager = childFragmentManager
        val newsFragment = fragmentManager.findFragmentByTag("news") as? BaseFragment
        if (newsFragment != null && newsFragment.onBackPressed()) return true
        resolveViewModel().tabState.postValue(true)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarBaseBinding.inflate(inflater, container, false)

        // A null or empty session id hides the logo and close button, and any other id shows them.
        // This runs after inflation so onResult finds the binding set.
        AuthManager.getSessionId()?.let { session ->
            if (session.isEmpty()) {
                onResult(false)
            } else {
                onResult(true)
            }
        } ?: run {
            onResult(false)
        }

        binding?.run {
            // Back and close both use PlayerClickListener and differ only in the integer passed
            // with the fragment.
            setBackClickListener(PlayerClickListener(this@NewsFragment, 0))
            shareClickListener = View.OnClickListener {
                // The share button works as the alarm bell: a click sets an app-link intent
                // carrying AlarmCode and the alarm URI on the shared view model.
                resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AlarmCode, parseUri("siapp://alarm")))
            }
            setPlayClickListener(ActionClickListener(this@NewsFragment, 15))
            setCloseClickListener(PlayerClickListener(this@NewsFragment, 1))

            // Keep the toolbar from scrolling with the content
            (collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            appBarLayout.setTargetElevation(0f)

            toolbarContainer?.run {
                visibility = View.VISIBLE

                // The cast icon contrasts with the system theme, using the light drawable in
                // system dark mode and the dark drawable otherwise.
                binding?.chromecastButton?.let { button ->
                    setUpCastButton(button)
                    button.context?.let { buttonContext ->
                        val iconRes = if (DarkModeUtils.isSystemInDarkMode(buttonContext))
                            R.drawable.ico_btn_chromecast_light
                        else
                            R.drawable.ico_btn_chromecast_dark
                        button.setRemoteIndicatorDrawable(
                            ResourcesCompat.getDrawable(button.resources, iconRes, button.context.theme)
                        )
                    }
                }
            }
        }

        return binding?.root as View
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so the bell is updated only
     * while a view exists.
     */
    override fun onDestroyView() {
        binding = null

        // BroadcastReceiver 해제
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(periodicTaskReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops before the child transaction and the receiver registration when the fragment is
        // not attached.
        if (!isAdded) return

        val activity = requireActivity()
        val webFragment = WebFragment()
        // A stored preference flag chooses the development host over the production host.
        val baseUrl = if (Prefs.getBoolean(activity, "sbs_dev_news_web", false))
            "https://dev.newsportal.example/m/app/news/index.html"
        else
            "https://www.newsportal.example/m/app/news/index.html"
        // The tracking session key is appended as suuid, left with no value when there is no
        // session.
        val suuid = EventTracker.session?.tidKey ?: ""
        val newsUrl = "$baseUrl?suuid=$suuid"
        val arguments = Bundle()
        // The page travels as the data of an Intent stored under "intent" with showtitle set to
        // false. It sits next to flags for observing login state, a bottom margin of 25 and being
        // refreshable.
        arguments.putParcelable(
            "intent",
            Intent().putExtra("showtitle", false).setData(parseUri(newsUrl))
        )
        arguments.putBoolean("observeLoginState", true)
        arguments.putFloat("applyBottomMargin", 25.0f)
        arguments.putBoolean("isRefreshable", true)
        webFragment.arguments = arguments

        // allowStateLoss lets the replace commit even after the state is saved, and the "news" tag
        // is the one onBackPressed looks up.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.content, webFragment, "news")
        }

        // register BroadcastReceiver
        val intentFilter = IntentFilter("kr.co.videoplayer.PERIODIC_TASK_COMPLETED")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(periodicTaskReceiver, intentFilter)
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if(isAdded) {
            val fragment = childFragmentManager.findFragmentById(R.id.content)
            if (fragment is WebViewFragment) {
                val webViewFragment: WebViewFragment = fragment
            }
        }
        // Whatever the child fragment is, the result always reaches the base class.
        super.onLoginResult(result)
    }

    /**
     * The activity-scoped delegate resolves lazily, so this works only while the fragment is
     * attached to its activity.
     */
    override fun resolveViewModel(): MainViewModel = viewModelDelegate.value
    // endregion

    // region Private Methods
    private val periodicTaskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "kr.co.videoplayer.PERIODIC_TASK_COMPLETED") {
                // A missing is_new extra counts as false, which restores the default bell icon.
                val isNew = intent.getBooleanExtra("is_new", false)
                // 아이콘 업데이트
                Logger2.e("1 주기 작업 완료: isNew = $isNew")
                updateBellIcon(isNew)
            }
        }
    }

    /**
     * Does nothing once the binding has been cleared.
     */
    private fun updateBellIcon(isNew: Boolean) {
        if (isNew) {
            // 새로운 소식이 있을 때 아이콘 변경
            binding?.shareButton?.setImageResource(R.drawable.ico_bell_new_light)
        } else {
            // 기본 아이콘
            binding?.shareButton?.setImageResource(R.drawable.ico_bell_default_light)
        }
    }

    companion object {
        private const val UNSET_VALUE = 0
    }

    /**
     * Besides the call from onCreateView, this is the BooleanCallback entry point. The logo and
     * close button are always shown or hidden together.
     */
    override fun onResult(visible: Boolean) {
        if(visible)  {
            binding?.logoImage?.visibility = View.VISIBLE
            binding?.closeButton?.visibility = View.VISIBLE
        } else {
            binding?.logoImage?.visibility = View.GONE
            binding?.closeButton?.visibility = View.GONE
        }
    }
    // endregion
}
