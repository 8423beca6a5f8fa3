/*
 * Fills the player's info panel from values resolved before construction: the title, a synopsis
 * clamped to two lines with expand and collapse, the program talk button, the like state and
 * count, the pass button, the subscription controls, and the share, like, subscribe and program
 * home actions. Everything happens in run(), which does nothing if the fragment has no binding.
 * The click handlers live in the companion object. Most first check that the fragment is still
 * added and that the user is logged in, and otherwise show a login choice dialog with a fragment
 * handler that carries the program id. programTalkCode is a Ref, so the talk handler reads its
 * element when the click happens, not when run() executes.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import androidx.core.view.doOnLayout
import app.applink.AppLinkCodeProgramHome
import app.api.UserProfile
import app.auth.AuthManager
import app.player2.ListLayoutType
import androidx.core.net.toUri
import analytics.AnalyticsTracker
import kr.co.raltalin.videoplayer.util.AppUtils
import app.AppBase
import analytics.tracking.EventTracker
import databinding.AbstractPlayerBinding2
import promotion.PromotionDialogs
import kotlin.jvm.internal.Ref
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.like.LikeResponse

internal class ListLayoutCoroutine(
    private val fragment: PlayerFragment,
    private val synop: CharSequence?,
    private val listType: ListLayoutType,
    private val contentTitle: String?,
    private val division: String?,
    private val contentNumber: String?,
    private val cornerId: String?,
    private val useProgramTalk: Ref.BooleanRef,
    private val programTalkCode: Ref.ObjectRef<String?>,
    private val programId: String,
    private val isProgramLiked: Boolean,
    private val programLike: LikeResponse?,
    private val infoLikeCount: Int,
    private val isSMember: Boolean,
    private val isProgramSubscribed: Boolean,
    private val programTitle: String?
) {
    fun run() {
        // Without a binding there is nothing to fill, so no view is touched.
        val b = fragment.binding ?: return
        val title = if (listType == ListLayoutType.LIST_LAYOUT_TYPE_VOD) "full" else ""
        // Only VOD passes the "full" prefix; other list types pass an empty one. Null division,
        // number and corner become empty strings before they reach AppBase.buildMediaTitle.
        val fallback = AppBase.buildMediaTitle(title, true, contentTitle, division.orEmpty(), contentNumber.orEmpty(), cornerId.orEmpty(), 5)
        b.titleView.text = fallback

        // This decides whether the expand and collapse listeners are set.
        val visibility = if (synop.isNullOrEmpty()) View.GONE else View.VISIBLE

        // 설명 텍스트 설정
        b.infoText.let {
            if (!synop.isNullOrEmpty()) {
                // maxLines is reset to 2 on every bind, so a synopsis expanded during a previous
                // bind starts collapsed again.
                it.maxLines = 2
                it.requestLayout()
                it.visibility = View.VISIBLE
                it.text = synop
            } else {
                it.visibility = View.GONE
            }
        }

        // 설명이 두 줄을 넘으면 더보기 버튼 표시
        b.menuButton.let { v ->
            if (synop != null && synop.length > 0) {
                // requestLayout was just called, so doOnLayout waits for the next layout pass,
                // when infoText has its real width, rather than measuring a stale width.
                b.infoText.doOnLayout {
                    val width = b.infoText.width
                    // An off-screen StaticLayout uses the TextView's paint and width with no line
                    // limit, so it counts every line the full synopsis wraps to. It uses the
                    // Builder on API 23 and up and the older constructor below that.
                    val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StaticLayout.Builder.obtain(synop, 0, synop.length, b.infoText.paint, width)
                            .setLineSpacing(1.0f, 0.0f)
                            .setIncludePad(false)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .build()
                    } else {
                        StaticLayout(
                            synop, b.infoText.paint, width,
                            Layout.Alignment.ALIGN_NORMAL, 0.0f, 1.0f, false
                        )
                    }
                    // For example, a synopsis that wraps to three lines shows the expand button,
                    // while one that wraps to two hides it.
                    v.visibility = if (layout.lineCount > 2) View.VISIBLE else View.GONE
                }
            } else {
                v.visibility = View.GONE
            }
        }
        // The panel starts collapsed, so the collapse button is hidden. toggleSynopsis swaps the
        // two buttons afterwards.
        b.backButton.visibility = View.GONE

        // 설명 펼치기 / 접기
        if (visibility == View.VISIBLE) {
            // The media route listener expands and the date picker listener collapses. Both are
            // cleared to null when there is no synopsis, so listeners from an earlier bind do not
            // stay attached.
            b.setMediaRouteListener(View.OnClickListener {
                toggleSynopsis(true, b)
            })
            b.setDatePickerListener(View.OnClickListener {
                toggleSynopsis(false, b)
            })
        } else {
            b.setMediaRouteListener(null)
            b.setDatePickerListener(null)
        }

        // useProgramTalk is read only here, at bind time. The listener is attached only when it is
        // true.
        b.closeButton.visibility =
            if (this.useProgramTalk.element) View.VISIBLE else View.GONE
        if (this.useProgramTalk.element) {
            b.setSurveyListener(View.OnClickListener { handleLoginClick(fragment, programTalkCode, programId, it) })
        }

        // 좋아요 버튼 및 좋아요 수 처리
        b.playButton.visibility = if (this.isProgramLiked) View.GONE else View.VISIBLE
        b.fullscreenButton.visibility = if (this.isProgramLiked) View.VISIBLE else View.GONE
        b.timeView.let {
            // A present programLike overrides infoLikeCount. For example, with infoLikeCount 12
            // and likeCount 15, 15 is formatted by AnalyticsTracker.formatCount. A negative count
            // leaves the text null while the view stays visible.
            var likedCount = this.infoLikeCount
            val likeResponse = this.programLike
            if (likeResponse != null) {
                likedCount = likeResponse.likeCount
            }
            it.visibility = View.VISIBLE
            it.text = if (likedCount >= 0)
                AnalyticsTracker.formatCount(likedCount)
            else
                null
        }

        // 이용권 버튼 (VOD이고 S멤버가 아닌 경우)
        b.titleTextView.let {
            // The pass button appears only for VOD when the user is not an S member. Otherwise its
            // click listener is left untouched.
            if (listType != ListLayoutType.LIST_LAYOUT_TYPE_VOD || this.isSMember) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                b.setPlayerListener(View.OnClickListener { view -> showPurchaseNotice(fragment, view) })
            }
        }

        // controlsLayout shows only for a non-news clip that is not subscribed, and infoLayout
        // shows whenever the program is subscribed. So an unsubscribed news clip shows neither
        // layout.
        val controlsVisibility = if (!this.fragment.playerViewModel.isNewsClip()) {
            if (!this.isProgramSubscribed)
                View.VISIBLE
            else
                View.GONE
        } else View.GONE
        b.controlsLayout.setVisibility(controlsVisibility)
        b.infoLayout.setVisibility(
            if (this.isProgramSubscribed)
                View.VISIBLE
            else
                View.GONE
        )

        b.setNextClickListener(View.OnClickListener {
            // The click can arrive after the fragment is detached, and requireActivity below would
            // then throw.
            if (!this.fragment.isAdded) return@OnClickListener
            var shareURL: String? = null
            // An empty programId or a missing playerLayout leaves shareURL null, and then nothing
            // is shared. The type is "vod" for VOD, otherwise "newsclip" or "clip" depending on
            // the view model.
            if (this.programId.length != 0) {
                val url = if (this.listType == ListLayoutType.LIST_LAYOUT_TYPE_VOD) "vod" else if (this.fragment.playerViewModel.isNewsClip()) "newsclip" else "clip"
                val layout = this.fragment.playerViewModel.playerLayout
                if (layout != null) {
                    shareURL = String.format("https://share.videoservice.example/sns/agent.jsp?typ=%s&id=%s", url, layout.mediaId)
                }
            }
            // Sharing also needs a non-empty program title. isPipShowing is set before the share
            // sheet is launched over the player.
            if (!this.programTitle.isNullOrEmpty() && !shareURL.isNullOrEmpty()) {
                this.fragment.isPipShowing = true
                AppUtils.shareText(this.fragment.requireActivity(), programTitle, shareURL)
            }
        })
        b.setPrevClickListener(View.OnClickListener { handleInfoClick(programId, fragment, it) })
        // The listener passes this instance so the handler can read the private fragment,
        // programId and programTitle.
        b.setHomeAdapter(View.OnClickListener { handleItemClick(this, it) })

        val home = b.programHome
        // The program home entry and its listener exist only for VOD. Other types clear the
        // listener and hide both views.
        if (listType == ListLayoutType.LIST_LAYOUT_TYPE_VOD) {
            home.programHomeListener = View.OnClickListener { handleProgramHomeClick(programId, fragment, it) }
            home.homeButton.visibility = View.VISIBLE
            home.homeIcon.visibility = View.VISIBLE
        } else {
            home.programHomeListener = null
            home.homeButton.visibility = View.GONE
            home.homeIcon.visibility = View.GONE
        }

        val layout = fragment.playerViewModel.playerLayout
        // The bottom list label reads the episode string for VOD and the list string otherwise. It
        // is skipped when no player layout exists yet.
        if (layout != null) {
            if (listType == ListLayoutType.LIST_LAYOUT_TYPE_VOD) {
                layout.setBottomListText(layout.getResources().getString(R.string.player_episode))
            } else {
                layout.setBottomListText(layout.getResources().getString(R.string.player_list))
            }
        }
    }

    companion object {
        /**
         * true removes the line limit and swaps the expand button for the collapse button. false
         * restores the two-line clamp that run() sets and swaps them back.
         */
        fun toggleSynopsis(v: Boolean, b: AbstractPlayerBinding2) {
            if (v) {
                b.infoText.maxLines = Integer.MAX_VALUE // 전체 펼침
                b.infoText.requestLayout()
                b.menuButton.visibility = View.GONE
                b.backButton.visibility = View.VISIBLE
            } else {
                b.infoText.maxLines = 2 // 2줄로 축소
                b.infoText.requestLayout()
                b.menuButton.visibility = View.VISIBLE
                b.backButton.visibility = View.GONE
            }
        }

        /**
         * Opens the pass notice on the player layout with both flags false when a layout exists.
         * The click is logged either way.
         */
        fun showPurchaseNotice(fragment: PlayerFragment, view: View) {
            val layout = fragment.playerViewModel.playerLayout
            layout?.showPurchaseNotice(false, false)
            EventTracker.logClickWithDefaults(
                "플레이어/VOD/이용권",
                screenEngagement = true
            )
        }

        /**
         * A logged-in user subscribes directly. Otherwise the login dialog gets a
         * ProgramSubscribeLoginHandler carrying the program id and title.
         */
        fun handleItemClick(t: ListLayoutCoroutine, view: View) {
            if (!t.fragment.isAdded) return
            val activity: Context = t.fragment.requireActivity()
            if (AuthManager.isLoggedIn()) {
                t.fragment.requestProgramSubscription(t.programId, t.programTitle, null)
            } else {
                PromotionDialogs.showChoiceDialog(
                    t.fragment.childFragmentManager,
                    "",
                    activity.getString(R.string.text_login_guide),
                    activity.getString(R.string.str_cancel),
                    activity.getString(R.string.label_button_login),
                    null,
                    t.fragment.ProgramSubscribeLoginHandler(t.programId, t.programTitle)
                )
            }
        }

        fun handleLoginClick(fragment: PlayerFragment, programTalkCode: Ref.ObjectRef<*>, programId: String, view: View) {
            if (!fragment.isAdded) return
            val activity: Context = fragment.requireActivity()
            // Both login and a non-empty talk code are required. A logged-in user whose code is
            // null or empty still falls through to the login choice dialog below.
            if (AuthManager.isLoggedIn() && (programTalkCode.element as String?)?.isNotEmpty() == true) {
                fragment.playerViewModel.openProgramTalk(fragment.requireActivity(), programTalkCode.element as String)
                // After opening the talk, "isHorizontal=false" is posted to messageStateHolder and
                // the click is logged. The return skips the dialog.
                fragment.messageStateHolder.onChanged("isHorizontal=false")
                EventTracker.logClickWithDefaults(
                    "플레이어/플레이톡",
                    screenEngagement = true
                )
                return
            }
            PromotionDialogs.showChoiceDialog(
                fragment.childFragmentManager,
                "",
                activity.getString(R.string.text_login_guide),
                activity.getString(R.string.str_cancel),
                activity.getString(R.string.label_button_login),
                null,
                fragment.ZenvitixLoginHandler(programId)
            )
        }

        /**
         * A logged-in user toggles the like with a null second argument. Otherwise the dialog's
         * ProgramLikeLoginHandler carries the program id.
         */
        fun handleInfoClick(programId: String, fragment: PlayerFragment, view: View) {
            if (!fragment.isAdded) return
            val activity: Context = fragment.requireActivity()
            if (AuthManager.isLoggedIn()) {
                fragment.toggleProgramLike(programId, null)
            } else {
                PromotionDialogs.showChoiceDialog(
                    fragment.childFragmentManager,
                    "",
                    activity.getString(R.string.text_login_guide),
                    activity.getString(R.string.str_cancel),
                    activity.getString(R.string.label_button_login),
                    null,
                    fragment.ProgramLikeLoginHandler(programId)
                )
            }
        }

        fun handleProgramHomeClick(programId: String?, fragment: PlayerFragment, view: View) {
            // A null or empty programId does nothing. Otherwise a program home link on the vod tab
            // goes to the view model from resolveViewModel.
            if ((programId?.length ?: 0) > 0) {
                val viewModel = fragment.resolveViewModel()
                val linkCode = AppLinkCodeProgramHome
                val uri = ("siapp://programhome?programid=" + programId + "&tab=vod").toUri()
                val data = AppLinkLauncher.AppLinkIntent(linkCode, uri)
                viewModel.sendAppLinkIntent(data)
                // Outside PIP mode the player moves to the PIP position so the program home shows
                // behind it. In PIP mode the player is dismissed instead.
                if (!fragment.playerViewModel.isPipMode()) {
                    fragment.setPosition(R.id.VIDEO_PLAYER_V_PIP)
                } else {
                    fragment.dismissPlayer()
                }
            }
        }
    }
}
