/*
 * Routes a click on a home list row to one of four actions, chosen by kind. The two subscribe
 * branches read the access token when the click happens. With a token they launch the subscribe
 * work on the adapter's viewModelScope on Dispatchers.IO; without one they show the adapter's
 * login dialog. The two item branches first send click analytics. They then build a player URI
 * from AuthManager's cookie and token and hand an AppLinkIntent to a listener. Nothing is cached
 * between clicks, so every click reads the current login state.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import kr.co.raltalin.videoplayer.util.AppUtils
import app.applink.AppLinkCodePlayer
import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.UserProfile
import app.applink.AppLinkCode
import app.auth.AuthManager
import logging.Logger2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem

/**
 * One listener serves several home list rows. kind picks the branch and fixes what owner and extra
 * must be: 0 takes HomeListLiveAdapter and its ItemViewHolder, 2 takes HomeListRecommProgramAdapter
 * and its ItemViewHolder, 1 takes a Ref.ObjectRef and HomeListRecommProgramAdapter, and any other
 * value takes HomeListRecommVodAdapter.ViewHolder and a nullable AppLinkListener. A mismatch
 * throws ClassCastException on click.
 */
class ItemClickListener(
    private val owner: Any,
    private val item: ListItem?,
    private val extra: Any?,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind to 1, so the Ref goes in owner and the adapter in extra. The Ref's element is
     * read at click time, so the URI uses whatever media id it holds then, not the value at
     * construction.
     */
    constructor(mediaID: Ref.ObjectRef<String>, adapter: HomeListRecommProgramAdapter, item: ListItem) :
        this(mediaID, item, adapter, 1)

    override fun onClick(v: View) {
        when (kind) {
            // subscribe button of a live program item
            0 -> {
                val currentAdapter = owner as HomeListLiveAdapter
                val itemHolder = extra as HomeListLiveAdapter.ItemViewHolder
                val accessToken = AuthManager.getAccessToken()

                // A null token and an empty token are both treated as logged out.
                if (!accessToken.isNullOrEmpty()) {
                    // A missing program id becomes "" and is still passed on to the subscribe
                    // coroutine.
                    val listId = item?.module?.liveExtra?.smrProgramid ?: ""
                    val binding = itemHolder.binding

                    // item is asserted non-null inside the coroutine, so a null item ends it with
                    // NullPointerException on the IO thread.
                    currentAdapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        SetSubscribeCoroutine3(
                            currentAdapter,
                            listId,
                            item!!,
                            binding
                        ).invoke()
                    }
                } else {
                    val context = currentAdapter.context
                    val message = context.getString(R.string.text_login_guide)
                    currentAdapter.showLoginDialog(context, message)
                }
            }

            // subscribe button of a recommended program item
            2 -> {
                val currentAdapter = owner as HomeListRecommProgramAdapter
                val itemHolder = extra as HomeListRecommProgramAdapter.ItemViewHolder
                val accessToken = AuthManager.getAccessToken()

                if (!accessToken.isNullOrEmpty()) {
                    val listId = item?.program?.smrId ?: ""
                    val binding = itemHolder.binding

                    currentAdapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // Unlike kind 0, the nullable item is passed through without an assertion.
                        currentAdapter.subscribe(listId, item, binding)
                    }
                } else {
                    val context = currentAdapter.context
                    val message = context.getString(R.string.text_login_guide)
                    currentAdapter.showLoginDialog(context, message)
                }
            }

            // recommended program item
            1 -> {
                val mediaID = owner as Ref.ObjectRef<*>
                val currentAdapter = extra as HomeListRecommProgramAdapter
                Logger2.e("HomeListRecommProgramAdapter mediaid : ${mediaID.element}")

                val href = item?.recommendation?.urls?.click ?: ""
                val engagement = item?.analytics?.data?.click ?: ""

                // Analytics go out before the callback check, so they are sent even when no
                // callback exists.
                currentAdapter.sendAnalytics(href, engagement)

                val appLinkCallback = currentAdapter.appLinkCallback

                if (appLinkCallback != null) {
                    // Casting element to String fails if the Ref still holds null. This branch
                    // passes "VOD_APP" as the type and "" for the last two arguments, and takes
                    // the user id from the cookie's userId.
                    val intent = AppLinkLauncher.AppLinkIntent(
                        AppLinkCodePlayer,
                        AppUtils.buildPlayerUri(
                            mediaID.element as String,
                            "VOD_APP",
                            AuthManager.getCookie()?.userId,
                            AuthManager.getCookie()?.sbsVal,
                            AuthManager.getCookie()?.sbsUn,
                            "AMN",
                            AuthManager.getAccessToken(),
                            "",
                            "",
                        ),
                    )

                    appLinkCallback.onAppLink(intent)
                }
            }

            // recommended VOD item
            else -> {
                val itemHolder = owner as HomeListRecommVodAdapter.ViewHolder
                val appLinkCallback = extra as AppLinkLauncher.AppLinkListener?

                val click = item?.recommendation?.urls?.click ?: ""
                // Missing analytics fields fall back to "", and the analytics call still runs.
                val engagement = item?.analytics?.data?.click ?: ""

                itemHolder.sendAnalytics(click, engagement)

                val mediaId = item?.media?.id
                val cookie = AuthManager.getCookie()
                val probe = cookie?.id
                val sbsVal = cookie?.sbsVal
                val sbsUn = cookie?.sbsUn
                val accessToken = AuthManager.getAccessToken()

                // With no media id, the preview keeps playing and no intent is built.
                if (!mediaId.isNullOrEmpty()) {
                    // Comparing with true covers both a null player and a stopped one.
                    if (itemHolder.player?.isPlaying == true) {
                        itemHolder.player?.pause()
                    }

                    // Unlike kind 1, this passes nulls for the type, program and extra arguments,
                    // and takes the user id from the cookie's id.
                    val intent = AppLinkLauncher.AppLinkIntent(
                        AppLinkCodePlayer,
                        AppUtils.buildPlayerUri(
                            mediaId = mediaId,
                            type = null,
                            userId = probe,
                            sbsVal = sbsVal,
                            sbsUn = sbsUn,
                            playType = "AMN",
                            token = accessToken,
                            programId = null,
                            extra = null,
                        ),
                    )

                    // If the listener is null, the intent is built but dropped; the preview has
                    // still been paused.
                    appLinkCallback?.onAppLink(intent)
                }
            }
        }
    }
}
