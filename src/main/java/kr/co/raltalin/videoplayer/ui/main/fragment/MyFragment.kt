/*
 * Shows a web page of the user's section in a child fragment under a toolbar, whose menu and share
 * icons appear only when an access token exists. onCreateView inflates the binding and wires the
 * toolbar. onViewCreated adds the web fragment and registers a local broadcast receiver, and
 * onDestroyView clears the binding and unregisters that receiver. The receiver swaps the bell icon
 * from a periodic-task broadcast. observeViewModel attaches a forever observer to the activity's
 * intro events, which onBeforeDestroyView removes.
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
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.applink.AppLinkCode
import app.auth.AuthManager
import app.debug.BaseFragment
import app.debug.BooleanCallback
import com.google.android.material.appbar.AppBarLayout
import databinding.AbstractToolbarBinding
import app.ui.DarkModeUtils
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ResultObserver
import kr.co.raltalin.videoplayer.ui.my.MyVodWebFragment
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import app.player2.ActionClickListener
import cast.CastManager.CastListener
import app.resource.parseUri
import dialog.Dialog2
import analytics.tracking.EventTracker
import logging.Logger2
import app.util.Prefs

class MyFragment : BaseFragment(), CastListener, BooleanCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?. so a call outside
     * that window, such as a late broadcast, does nothing.
     */
    private var binding: AbstractToolbarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AbstractToolbarBinding.inflate(inflater, container, false)
        // Runs after binding is assigned so onResult can toggle the icons; a null or empty token
        // hides them.
        if (!AuthManager.getAccessToken().isNullOrEmpty()) onResult(true) else onResult(false)
        // The share button uses action 0, which pushes the home app link, while the settings
        // button below uses action 1, which opens search.
        binding?.setShareClickListener(ShortcutClickListener(this, 0))
        binding?.setLongClickListener()
        binding?.setBackClickListener(View.OnClickListener {
        })
        binding?.setSettingClickListener(ShortcutClickListener(this, 1))
        binding?.setLogoClickListener(ActionClickListener(this, 14))
        val lp = binding?.collapsingToolbar?.layoutParams
        val layoutParams: AppBarLayout.LayoutParams? =
            if (lp is AppBarLayout.LayoutParams) lp else null
        // Zero scroll flags stop the collapsing toolbar from scrolling with the content; this is
        // skipped when the params are not AppBarLayout ones.
        layoutParams?.scrollFlags = 0
        binding?.appBarLayout?.targetElevation = 0f
        binding?.rootLayout?.let {
            it.visibility = View.VISIBLE
            binding?.castButton?.let { castButton ->
                setUpCastButton(castButton)
                castButton.context?.let { context ->
                    val resId = if (DarkModeUtils.isSystemInDarkMode(context)) R.drawable.ico_btn_chromecast_light else R.drawable.ico_btn_chromecast_dark
                    val drawable = ResourcesCompat.getDrawable(
                        castButton.resources,
                        resId,
                        castButton.context.theme
                    )
                    castButton.setRemoteIndicatorDrawable(drawable)
                }
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so no broadcast reaches this fragment
        // after its view is gone.
        binding = null
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(periodicTaskReceiver)
        super.onDestroyView()
    }

    /**
     * Resolves MainViewModel from the activity's store, so the instance is shared with the
     * activity; it is created on first access, and requireActivity throws if the fragment is
     * detached.
     */
    private val viewModelLazy: ViewModelLazy<MainViewModel> =
        ViewModelLazy(MainViewModel::class, { requireActivity().viewModelStore }, {
            requireActivity().defaultViewModelProviderFactory
        }, {
            requireActivity().defaultViewModelCreationExtras
        })

    /**
     * Wraps a ResultObserver with code 3; it is attached in observeViewModel and enabled only
     * after registration.
     */
    private val observer = OnceObserver<AppLinkCode>(ResultObserver(this, 3))

    override fun resolveViewModel(): MainViewModel = viewModelLazy.value

    fun onEnterHook() {
    }

    override fun onBooleanResult(value: Boolean) {}

    override fun onContentReady() {
        EventTracker.logScreenName2(ScreenModel("메인/마이"))
    }

    override fun onBackPressed(): Boolean {
        childFragmentManager.findFragmentByTag("my") as? MyVodWebFragment
        // postValue hands true to tabState observers later on the main thread, and the method
        // always returns false.
        resolveViewModel().tabState.postValue(true)
        return false
    }

    private var dialog: Dialog2? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAdded) return
        // A debug preference flag picks the development page over the production one.
        val webUrl = if (Prefs.getBoolean(requireActivity(), "sbs_dev_my_web", false)) {
            "https://dev.myzone.example/m/app/myzone/index.html"
        } else {
            "https://www.myzone.example/m/app/myzone"
        }
        // Appends the analytics session key as suuid, or an empty value when there is no session.
        val url = "$webUrl?suuid=${EventTracker.session?.tidKey ?: ""}"
        val fragment = MyVodWebFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("intent", Intent().putExtra("showtitle", false).setData(parseUri(url)))
            putBoolean("observeLoginState", true)
            putFloat("applyBottomMargin", 25f)
        }
        // allowStateLoss lets the commit run even after state is saved; the tag my is what
        // onBackPressed looks up.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.content, fragment, "my")
        }
        // This action must match the one checked in onReceive, or the broadcast is ignored.
        val filter = IntentFilter("kr.co.videoplayer.PERIODIC_TASK_COMPLETED")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(periodicTaskReceiver, filter)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // observeForever is not bound to the view lifecycle, so onBeforeDestroyView must remove
        // it, or the observer outlives the view.
        activityViewModelPublic.introEvents.observeForever(observer)
        observer.enabled = true
    }

    override fun onBeforeDestroyView() {
        activityViewModelPublic.introEvents.removeObserver(observer)
    }

    fun setNotificationIcon(isNew: Boolean) {
        if (isNew) {
            // 읽지 않은 알림이 있을 경우
            binding?.backIcon?.setImageResource(R.drawable.ico_bell_new_light)
        } else {
            // 모두 읽은 상태일 경우
            binding?.backIcon?.setImageResource(R.drawable.ico_bell_default_light)
        }
    }

    private val periodicTaskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "kr.co.videoplayer.PERIODIC_TASK_COMPLETED") {
                val isNew = intent.getBooleanExtra("is_new", false)
                Logger2.e("1 주기 작업 완료: isNew = $isNew")
                setNotificationIcon(isNew)
            }
        }
    }

    override fun onResult(value: Boolean) {
        if (value) {
            binding?.menuIcon?.visibility = View.VISIBLE
            binding?.shareIcon?.visibility = View.VISIBLE
        } else {
            binding?.menuIcon?.visibility = View.GONE
            binding?.shareIcon?.visibility = View.GONE
        }
    }

    companion object {
        const val TAB_MY = 0
    }

}
