package kr.co.raltalin.videoplayer.ui.main.fragment

import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import applink.AppLinkCodeLogin
import app.applink.AppLinkCodeProgramHome
import config.httpClientOptions
import config.isPipPlaying
import databinding.FragmentLiveBinding
import dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo
import navigation.Navigator
import promotion.NetworkErrorDialogFragment
import app.player2.SubtitleLanguage
import resource.buildRequest
import resource.createClient
import resource.parseUri
import subtitle.SubtitleCallback
import util.DeviceUtils
import app.util.NetworkUtils

// Opens the program home when the server knows the program, otherwise tells the user there is none.
internal suspend fun LiveFragment.checkProgramHome(act: FragmentActivity, programId: String, uri: Uri) {
    // execute() blocks until the response arrives, so callers must run this off the main thread;
    // only the UI work below switches to Main.
    if (createClient(act, httpClientOptions(), null)
            .newCall(buildRequest("https://static.api.broadcaster.example/play-api/2.0/program/$programId"))
            .execute().isSuccessful
    ) {
        withContext(Dispatchers.Main) {
            // A running picture-in-picture player is closed before the program home opens.
            if (isPipPlaying()) {
                dismissPlayer(R.id.VIDEO_PLAYER_V_PIP)
            }
            mainViewModel.appLinkEvent.post(AppLinkLauncher.AppLinkIntent(AppLinkCodeProgramHome, uri))
        }
    } else {
        withContext(Dispatchers.Main) {
            val fragmentManager = childFragmentManager
            val message = act.getString(R.string.programhome_no_program_home_onair)
            val okText = act.getString(R.string.str_ok)
            // With an empty message no dialog is shown.
            if (message.isNotEmpty()) {
                val dialog = MessageDialog()
                dialog.listener = null
                dialog.setMessage(message)
                dialog.setPositiveText(okText)
                dialog.negativeText = "__UNSET__"
                dialog.show(fragmentManager, "")
            }
        }
    }
}

// Starts the login flow that belongs to the requested action once the dialog is confirmed.
internal fun LiveFragment.loginRequestCallback(type: String?, uri: Uri): (MessageDialog) -> Unit = {
    when (type) {
        "schedule" -> {
            isLoginRequested = true
            val loginUri = parseUri("siapp://login?type=liveschedule")
            val info = ScheduleInfo(
                uri.getQueryParameter("channelid"),
                uri.getQueryParameter("date"),
                uri.getQueryParameter("img")
            )
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, loginUri!!, info))
        }
        "timemachine" -> {
            isLoginRequested = true
            val loginUri = parseUri("siapp://login?type=livetimemachine")
            val date = uri.getQueryParameter("date")
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, loginUri!!, date))
        }
        "program_like" -> {
            isLoginRequested = true
            val loginUri = parseUri("siapp://login?type=liveprogramlike")
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, loginUri!!))
        }
    }
}

// Fits the view into the space left beside the player, minus the right system bar inset.
internal suspend fun resizeBesidePlayer(view: FrameLayout, act: FragmentActivity, width: Int) {
    delay(400L)
    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
    // getInsets(WindowInsets.Type) exists only from API 30, so older devices fall back to a zero
    // right inset.
    val insets = if (Build.VERSION.SDK_INT >= 30) {
        act.window.decorView.rootWindowInsets.getInsets(WindowInsets.Type.systemBars())
    } else {
        null
    }
    val rightInset = if (Build.VERSION.SDK_INT >= 30 && insets != null) insets.right else 0
    val decorView = act.window.decorView
    // The longer side of the decor view is used so the result is the landscape width whatever the
    // current orientation; for example 2400x1080 with a 1600 player and a 120 inset gives 680.
    layoutParams.width = maxOf(decorView.measuredWidth, decorView.measuredHeight) - width - rightInset
    layoutParams.h = -1
    view.layoutParams = layoutParams
    view.requestLayout()
}

internal suspend fun LiveFragment.applyLoginResult(result: LoginIntentLauncher.LoginResult) {
    delay(400L)
    val info = result.obj as? ScheduleInfo
    // With no ScheduleInfo in the result, an alarm is still set with all fields null.
    setLiveAlarm(ScheduleInfo(info?.channelId, info?.date, info?.image, info?.programTitle))
    playerViewModel.onActivityResult(12000, result.result.resultCode, result.result.data)
}

internal suspend fun LiveFragment.attachPlayerView(act: FragmentActivity, binding: FragmentLiveBinding) {
    // Only large screens wait before attaching.
    delay(if (DeviceUtils.isLargeScreen(act)) 400L else 0L)
    withContext(Dispatchers.Main) {
        val container = binding.playerContainer
        val view = playerView
        if (view != null) {
            (view.parent as? ViewGroup)?.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(-1, -1))
            isPlayerAttached = true
            if (mainViewModel.shouldRemovePlayerFragment) {
                // The flag is cleared first so the player fragment is removed only once, even if
                // attaching runs again.
                mainViewModel.shouldRemovePlayerFragment = false
                if (act is Navigator.FragmentHost) {
                    val fragment = act.findFragment(R.id.fragment_container_player)
                    if (fragment != null) {
                        act.removeFragment(fragment)
                    }
                }
            }
            if (restorePlayer) {
                // Restoring happens once; later attachments take the plain bind-and-resume path.
                restorePlayer = false
                playerViewModel.changeState(3022)
                playerViewModel.bindPlayer()
                val viewModel = playerViewModel
                // Captions are touched only for a non-default language; they are loaded when no
                // track exists yet, otherwise the existing view is redrawn.
                if (viewModel.subtitleLanguage != SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT) {
                    val captions = viewModel.captionController
                    if (captions.track == null) {
                        captions.load()
                    } else {
                        captions.view?.refresh()
                    }
                }
                val player = playerViewModel.player
                if (player != null) {
                    // The controller is shown as playing when playback is either requested or
                    // already running.
                    player.controller?.update(player.playbackState(), player.playWhenReady || player.isPlaying())
                }
                playerViewModel.refreshPlayerUi()
            } else {
                playerViewModel.bindPlayer()
                playerViewModel.player?.resume()
            }
            onPlayerViewAttached()
        }
    }
}

// Ignores all subtitle events.
class EmptySubtitleCallback : SubtitleCallback {
    override fun onShown() {}

    override fun onHidden() {}
}

// Retries once the network is back and closes the error dialog.
class NetworkRetryListener(
    private val container: ConstraintLayout,
    private val fragment: LiveFragment,
    private val state: Int,
    private val dialog: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.OnRetryListener {
    override fun onRetry() {
        // Without a connection nothing happens and the dialog stays open.
        if (NetworkUtils.isConnected(container.context)) {
            fragment.playerViewModel.changeState(state)
            fragment.reload()
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.n(dialog)
            transaction.l()
        }
    }
}
