/*
 * Shows a collapsing header toolbar above a child web page. onCreateView inflates the binding and
 * shows or hides the share and cast buttons depending on whether a session id exists. It also
 * wires the header buttons to click listeners and a search app link. onViewCreated loads a
 * WebFragment into the content container and registers a local broadcast receiver that swaps the
 * bell icon. onDestroyView clears the binding and unregisters that receiver, so each view
 * lifecycle pairs one registration with one removal. Back presses reach the child web page first.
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.applink.AppLinkCodeWebSearch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.auth.AuthManager
import app.debug.BaseFragment
import app.debug.BooleanCallback
import com.google.android.material.appbar.AppBarLayout
import databinding.CollapsingHeaderBinding
import dialog.Dialog2
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.ui.web.WebFragment
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import app.player2.ActionClickListener
import logging.Logger2
import analytics.tracking.EventTracker
import app.resource.parseUri
import app.util.Prefs

class AllVodFragment :
    BaseFragment(),
    BooleanCallback {
    /**
     * Set in onCreateView and nulled in onDestroyView. Every access uses ?. so that broadcasts or
     * callbacks arriving without a view do nothing.
     */
    private var binding: CollapsingHeaderBinding? = null
    private var dialog: Dialog2? = null

    private val viewModel: MainViewModel by activityViewModels()

    private val periodicTaskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "kr.co.videoplayer.PERIODIC_TASK_COMPLETED") {
                // A broadcast without the "is_new" extra counts as false and shows the default
                // bell.
                val isNew = intent.getBooleanExtra(
                    "is_new",
                    false
                )
                Logger2.e("1 주기 작업 완료: isNew = $isNew")
                setNotificationIcon(isNew)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The child tagged "allvod" gets the first chance to consume back. If it declines,
        // tabState is signalled and false lets the caller continue default handling.
        val fragment = childFragmentManager.findFragmentByTag("allvod") as? BaseFragment
        if (fragment?.onBackPressed() == true) return true
        resolveViewModel().tabState.postValue(true)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding =
            CollapsingHeaderBinding.inflate(
                inflater,
                container,
                false,
            )
        // A null or empty session id is treated as logged out and hides share and cast; any
        // non-empty id shows them. The binding already exists here, so onResult can act on it.
        if (AuthManager.getSessionId().isNullOrEmpty()) {
            onResult(false)
        } else {
            onResult(true)
        }

        binding?.setShareListener(AllVodClickListener(this, 0))

        binding?.setBackListener(
            ActionClickListener(this, 13),
        )

        binding?.setMoreListener {
            resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AppLinkCodeWebSearch, parseUri("siapp://search")))
        }

        binding?.setCastListener(AllVodClickListener(this, 1))

        val layoutParams = binding?.ewCollapsingToolbar?.layoutParams
        var collapsingParam: AppBarLayout.LayoutParams? = null

        // If the toolbar's layout params are not AppBarLayout params, collapsingParam stays null
        // and the scroll flags are left as they are.
        if (layoutParams is AppBarLayout.LayoutParams) {
            collapsingParam = layoutParams
        }

        // Keep the toolbar from scrolling away with the content
        collapsingParam?.scrollFlags = 0

        binding?.ewAppBar?.setTargetElevation(0f)

        binding?.ewBaseLayout?.apply {
            this.visibility = View.VISIBLE

            // The cast indicator drawable is resolved with the theme of the button's own context.
            binding?.ewCastButton?.let {
                setUpCastButton(it)
                it.setRemoteIndicatorDrawable(
                    ResourcesCompat.getDrawable(
                        it.resources,
                        R.drawable.ico_btn_chromecast_light,
                        it.context.theme,
                    ),
                )
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        // The receiver is registered in onViewCreated, so this removal matches that registration
        // each time the view is destroyed.
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(periodicTaskReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is no longer attached, nothing is set up, so requireActivity and the
        // child transaction below are never reached.
        if (!isAdded) return

        val context = requireActivity()

        fun buildAllVodUrl(): String {
            val baseUrl =
                if (Prefs.getBoolean(
                        context,
                        "sbs_dev_search_web",
                        false,
                    )
                ) {
                    "https://allvod.developers.station.example"
                } else {
                    "https://allvod.station.example"
                }

            val event = EventTracker.session
            val uuid = event?.tidKey ?: ""

            return "$baseUrl?suuid=$uuid"
        }

        val fragment = WebFragment()
        // The child WebFragment gets its page URL as the data of a wrapped Intent, with the title
        // hidden and a bottom margin of 25.
        fragment.arguments = Bundle().apply {
            putParcelable(
                "intent",
                Intent()
                    .putExtra("showtitle", false)
                    .setData(parseUri(buildAllVodUrl())),
            )
            putBoolean("observeLoginState", true)
            putFloat("applyBottomMargin", 25f)
        }
        // The tag "allvod" is what onBackPressed looks up. allowStateLoss lets the replace go
        // through even after the state has been saved.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.content, fragment, "allvod")
        }

        val filter = IntentFilter("kr.co.videoplayer.PERIODIC_TASK_COMPLETED")
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(periodicTaskReceiver, filter)
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(R.id.content) as? WebFragment
        }
        super.onLoginResult(result)
    }

    override fun onContentReady() {
        val screenName = "메인/AllVOD"

        val screen = ScreenModel(screenName)
        EventTracker.logScreenName2(screen)
    }

    /**
     * Returns the activity-scoped MainViewModel, which AllVodClickListener also reaches through
     * this method.
     */
    override fun resolveViewModel(): MainViewModel = viewModel

    fun setNotificationIcon(isNew: Boolean) {
        if (isNew) {
            binding?.ewToolbarImageAnchor?.setImageResource(R.drawable.ico_bell_new_light)
        } else {
            binding?.ewToolbarImageAnchor?.setImageResource(R.drawable.ico_bell_default_light)
        }
    }

    /**
     * true shows the share and cast buttons and false sets them to GONE. It is called from
     * onCreateView and from the login branch of AllVodClickListener.
     */
    override fun onResult(flag: Boolean) {
        if (flag) {
            binding?.ewShare?.setVisibility(View.VISIBLE)
            binding?.ewCast?.setVisibility(View.VISIBLE)
        } else {
            binding?.ewShare?.setVisibility(View.GONE)
            binding?.ewCast?.setVisibility(View.GONE)
        }
    }
}
