package kr.co.raltalin.videoplayer.ui.player

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.applink.AppLinkSource2
import app.player.event.PlayerApi
import app.resource.getDeepLink
import com.google.gson.Gson
import databinding.PlayerLayoutBinding
import dialog.Dialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import logging.Logger2
import textlayout.TextLayoutBuilder

class PlayerFragment : BasePlayerFragment() {

    fun changeContentProgramId() {
        // Only a ProgramCoverScene parent has its content program id re-initialised; other scenes
        // are left untouched.
        if (parentScene is ProgramCoverScene) {
            (parentScene as ProgramCoverScene).initContentProgramId()
        }
    }

    private fun showNetworkErrorDialog(programId: String, programTitle: String, callback: (() -> Unit)? = null) {
        // Retrying calls programSubscribe again, which re-reads the subscription list before
        // deciding between subscribe and unsubscribe.
        confirm(
            "서버와의 연결이 실패했습니다.\n다시 시도해주세요",
            cancelMessage = "닫기",
            okMessage = "다시시도",
            onConfirm = {
                changeContentProgramId()
                updateRefresh()
                programSubscribe(programId, programTitle, callback)
            },
            onCancel = {
                changeContentProgramId()
                updateRefresh()
            }
        )
    }

    /**
     * Unsubscribes the program if it is already subscribed, subscribes it otherwise.
     */
    private fun programSubscribe(
        programId: String,
        programTitle: String,
        onHadSubscribed: (() -> Unit)? = null
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null response skips everything, so no dialog is shown; only a non-successful
            // response reaches the retry dialog. `use` closes the response.
            PlayerApi.executeGet("https://apis.videoplayer.example/play-api/1.0/subscriptions")?.use { res ->
                if (res.isSuccessful) {
                    val bodyString = PlayerApi.readBody(res)
                    val subscribeResponse: SubscribeResponse? = try {
                        Gson().fromJson(bodyString, SubscribeResponse::class.java)
                    } catch (e: Throwable) {
                        Logger2.d(e)
                        null
                    }
                    // The chain uses `.let`, not `?.let`, so this block also runs when no program
                    // matches or the body failed to parse. A null here means POST (subscribe); a
                    // match means DELETE (unsubscribe).
                    subscribeResponse?.programs?.find {
                        // The match is case-sensitive because ignoreCase is false.
                        it.programid.equals(programId, false)
                    }.let {
                        val url = "https://apis.videoplayer.example/play-api/1.0/subscription/program/" + programId
                        if (it != null) {
                            PlayerApi.executeDelete(url)?.use {
                                // onHadSubscribed is passed only on the subscribe path, never on
                                // unsubscribe.
                                responseProgramSubscription(false, it, programId, programTitle, null)
                            }
                        } else {
                            PlayerApi.executePost(url)?.use {
                                responseProgramSubscription(true, it, programId, programTitle, onHadSubscribed)
                            }
                        }
                    }
                } else {
                    // The coroutine runs on IO, so the dialog must be shown from the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        showNetworkErrorDialog(programId, programTitle, onHadSubscribed)
                    }
                }
            }
        }
    }

    /**
     * The owner is resolved lazily, only when extras are requested. An owner without a default
     * factory yields CreationExtras.Empty.
     */
    class DefaultViewModelExtras(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val owner = lazyOwner.value
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }

    private inner class ProgramLikeLoginHandler(val programId: String) : Function1<Dialog2, Unit> {
        override fun invoke(it: Dialog2) {
            // isPipShowing is set before the login link is launched. The player then shrinks to
            // PiP if PiP is enabled, otherwise it closes.
            isPipShowing = true
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2.PLAYER,
                    getDeepLink("siapp://login?type=program_like")!!,
                    programId
                )
            )
            if(getLayoutState().isPipEnabled) {
                setPosition(R.id.VIDEO_PLAYER_V_PIP)
            } else {
                getPlayerViewModel().closePlayer()
            }
        }
    }

    private inner class ProgramSubscribeLoginHandler(val programId: String, val title: String) : Function1<Dialog2, Unit> {
        override fun invoke(it: Dialog2) {
            isPipShowing = true
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2.PLAYER,
                    getDeepLink("siapp://login?type=program_subscribe")!!,
                    programId to title
                )
            )
            if(getLayoutState().isPipEnabled) {
                setPosition(R.id.VIDEO_PLAYER_V_PIP)
            } else {
                getPlayerViewModel().closePlayer()
            }
        }
    }

    private inner class ZenvitixLoginHandler(val programId: String) : Function1<Dialog2, Unit> {
        override fun invoke(it: Dialog2) {
            isPipShowing = true
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2.PLAYER,
                    getDeepLink("siapp://login?type=zenvitix")!!,
                    programId
                )
            )
            if(getLayoutState().isPipEnabled) {
                setPosition(R.id.VIDEO_PLAYER_V_PIP)
            } else {
                getPlayerViewModel().closePlayer()
            }
        }
    }

    /**
     * Shows the given view only when the text needs more than two lines at the laid out width.
     */
    private inner class EllipsisVisibilityListener(
        private val title: CharSequence,
        private val binding: PlayerLayoutBinding,
        private val view: ImageView
    ): View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first, so the line count is measured only once, at the
            // width of the first layout pass.
            v.removeOnLayoutChangeListener(this)
            // The StaticLayout builder needs API 23 (M); older devices use the constructor with
            // spacing multiplier 1.0, extra spacing 0 and no font padding.
            val resultLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                v.width.let { width ->
                    TextLayoutBuilder.configurePadding(
                        TextLayoutBuilder.configureLines(
                            TextLayoutBuilder.obtainBuilder(
                                title, title.length, binding.infoText.paint, width
                            )
                        )
                    )
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .build()
                }
            } else {
                v.width.let { width ->
                    StaticLayout(
                        title, binding.infoText.paint,
                        width, Layout.Alignment.ALIGN_NORMAL, 0f, 1.0f, false
                    )
                }
            }
            val lineCount = resultLayout.lineCount
            // If the title wraps to 3 lines, the view becomes visible; at 1 or 2 lines it is GONE.
            if (lineCount > 2) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
