package kr.co.raltalin.videoplayer.ui.player

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import analytics.tracking.EventTracker
import app.auth.AuthManager
import app.debug.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.resource.UrlUtils
import common.languageCode
import databinding.AbstractPlayerBinding
import promotion.NetworkErrorDialogFragment
import promotion.PromotionCheckListener
import dialog.PromotionDismissListener
import dialog.PromotionImageTarget
import image.ImageLoader
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import link.IdentityAppLink
import link.ProfileAppLink
import log.Logger2
import access.LoginCodeMemberAuth
import access.LoginCodeNone
import access.LoginCodeZenviTix
import access.LoginCodeProgramLike
import access.LoginCodeProgramSubscription
import app.ui.PipMode
import app.player.ui.PlaybackControls
import player.PlayerView
import app.util.Prefs

class PlayerFragment : BaseFragment(), PlayerView, TabLayout.d_2, AppBarLayout.f_2, SBSApplication.AppStateListener, PlaybackControls, MotionLayout.h_2 {
	var isRecreating: Boolean = false
	var isAppLinkLaunched: Boolean = false
	var isNoticeVisible: Boolean = false
	var hasPendingAction: Boolean = false
	var binding: AbstractPlayerBinding? = null
	var lastLayoutTimeMillis: Long = 0

    // 플레이어 프로모션 팝업을 띄운다. 띄웠으면 true 를 반환한다.
    override fun isSameProgram(programId: String?, programTitle: String?): Boolean {
        if (!isAdded) {
            return false
        }
		val activity = requireActivity()
        val introResponse = activityViewModel.getIntroResponse()
        val playerPromotionInfo = introResponse?.playerPromotion
        val promotion = playerPromotionInfo?.android

		val onImage = { linkUrl: String? ->
			if (!linkUrl.isNullOrEmpty()) {
				processLink(linkUrl)
			}
		}

        val onLeft = { linkUrl: String? ->
			if (!linkUrl.isNullOrEmpty()) {
				processLink(linkUrl)
			}
		}

        val onRight = { linkUrl: String? ->
			if (!linkUrl.isNullOrEmpty()) {
				processLink(linkUrl)
			}
		}

		// This runs only from the dismiss listener, which is set only in the hide-option branch.
		// Pending notice-hide callbacks are cancelled first, and history is updated only while the
		// fragment is still added.
		val onUpdate = {
			handler.removeCallbacks(autoHideRunnable)
			handler.removeCallbacks(delayedHideRunnable)

			if (isAdded) {
				updatePlaybackHistory(programId, programTitle, 0f)
			}
		}

		// A promotion limited to "login" users is never shown to a user who is already logged in,
		// even if it is available.
		if (promotion != null && promotion.exclusiveUserType != null && promotion.exclusiveUserType == "login" && AuthManager.isLoggedIn()) {
			return false
		}

		// With no Android promotion, or an unavailable one, no dialog is built and false is
		// returned.
		if (promotion == null || !promotion.available) return false

		val id = promotion.id
		// Once this promotion id is stored as dismissed, nothing is shown and false is returned.
		if (!Prefs.isDismissed(activity, id)) {
			val image = promotion.image
			val linkUrl = promotion.linkUrl
			// availableButton is a string and is compared to "true" in any letter case. Null or
			// any other value selects the hide-option layout instead of the two buttons.
			val hide = promotion.availableButton?.lowercase() == "true"

			val leftPromotionButton = promotion.buttons?.left
			val rightPromotionButton = promotion.buttons?.right

			// Korean labels are used only when the resource language code is "ko". Every other
			// language uses nameEn.
			val isKorean = activity.resources.languageCode() == "ko"

			val leftName = if (isKorean) leftPromotionButton?.name else leftPromotionButton?.nameEn
			val rightName = if (isKorean) rightPromotionButton?.name else rightPromotionButton?.nameEn

			val leftLink = leftPromotionButton?.linkUrl
			val rightLink = rightPromotionButton?.linkUrl

			val hideAction = promotion.hideAction

			val dialog = Dialog(activity)
			dialog.setContentView(R.layout.dialog_promotion)

			// 공통 뷰
			val content = dialog.findViewById<ImageView>(R.id.content)
			val hidden = dialog.findViewById<LinearLayout>(R.id.hidden)
			val hiddenCheck = if (hidden != null) hidden.findViewById<CheckBox>(R.id.check) else null
			val hiddenClose = if (hidden != null) hidden.findViewById<ImageView>(R.id.close) else null
			val hiddenNotice = if (hidden != null) hidden.findViewById<TextView>(R.id.notice) else null
			val buttons = dialog.findViewById<LinearLayout>(R.id.buttons)
			val left = if (buttons != null) buttons.findViewById<TextView>(R.id.left) else null
			val right = if (buttons != null) buttons.findViewById<TextView>(R.id.right) else null
			val divider = if (buttons != null) buttons.findViewById<View>(R.id.divider) else null
			val loading = dialog.findViewById<View>(R.id.loading)
			val animation = dialog.findViewById<LottieAnimationView>(R.id.anim)

			content?.let {
				// Only network URLs are loaded. For any other image value the content view gets no
				// image, but it still handles clicks.
				val isNetworkUrl = URLUtil.isNetworkUrl(image)

				if (isNetworkUrl) {
					loading?.visibility = View.VISIBLE
					animation?.e()

					ImageLoader.load(
						it, image, PromotionImageTarget(
							it, loading, animation
						)
					)
				}

				it.setOnClickListener { onImage(linkUrl) }
			}

			// In button mode, a button with an empty label is hidden along with the shared
			// divider. If only one side has a label, the other side's button and the divider are
			// gone.
			if (hide) {
				hidden.visibility = View.GONE
				buttons?.visibility = View.VISIBLE

				// 좌측 버튼
				if (left != null) {
					if (!leftName.isNullOrEmpty()) {
						left.text = leftName
						left.setOnClickListener { onLeft(leftLink) }
					} else {
						left.visibility = View.GONE
						divider?.visibility = View.GONE
					}
				}

				// 우측 버튼
				if (right != null) {
					if (!rightName.isNullOrEmpty()) {
						right.text = rightName
						right.setOnClickListener { onRight(rightLink) }
					} else {
						right.visibility = View.GONE
						divider?.visibility = View.GONE
					}
				}
			} else if (hideAction == "never" || hideAction == "today") {
				buttons.visibility = View.GONE
				hidden.visibility = View.VISIBLE

				hiddenCheck?.setOnCheckedChangeListener(
					PromotionCheckListener(
						activity, hideAction, id
					)
				)
				hiddenClose?.setOnClickListener { dialog.dismiss() }
				hiddenNotice?.setText(
					if (hideAction == "today") R.string.title_daily else R.string.title_never
				)

				dialog.setOnDismissListener(
					PromotionDismissListener(
						loading, animation, onUpdate
					)
				)
			}

			// The transparent background plus full width and wrap height make the dialog span the
			// screen horizontally, sized to its content.
			dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.window?.let { win ->
				val lp = WindowManager.LayoutParams()
				lp.copyFrom(dialog.window?.attributes)

				lp.width = ViewGroup.LayoutParams.MATCH_PARENT
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
				win.attributes = lp
			}

			// Marked as shown before show() so the flag is already set while the dialog is up.
			promotion.shown = true
			dialog.show()

			return true
		}

		return false
	}

	override fun onBillingResult(billingResult: BillingLauncher.BillingResult) {
		// Billing results are forwarded under request code 12003.
		playerViewModel.forwardActivityResult(12003, billingResult.result.resultCode, billingResult.result.data)
	}

	override fun setSecureMode(isSecure: Boolean) {}

	override fun clearPlayer() {}

	override fun onPlaybackStarted() {}

	override fun onLoginResult(loginResult: LoginIntentLauncher.LoginResult) {
		// When the fragment is not added, only the superclass handles the result.
		if (!isAdded) return super.onLoginResult(loginResult)

		requireActivity()

		val code = loginResult.code

		if (code == LoginCodeZenviTix) {
			if (loginResult.result?.resultCode == Activity.RESULT_OK) {
				layoutMessageObserver.onChanged("isHorizontal=false")

				playerViewModel.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
			}
		} else if (code == LoginCodeProgramLike) {
			if (loginResult.result?.resultCode == Activity.RESULT_OK) {
				toggleProgramLike(loginResult.obj as? String) {
					playerViewModel
						.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
				}
			}
		} else if (code == LoginCodeProgramSubscription) {
			if (loginResult.result?.resultCode == Activity.RESULT_OK) {
				val result = loginResult.obj as? Pair<*, *>
				requestProgramSubscription(result?.first as String?, result?.second as String?) {
					playerViewModel
						.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
				}
			}
		} else if (code == LoginCodeMemberAuth) {
			val obj = loginResult.obj
			// Member-auth results are forwarded only when obj is the Int 22000. A missing result
			// counts as RESULT_OK here, while other branches fall back to 0.
			if (obj is Int && obj == 22000) playerViewModel
				.forwardActivityResult(22000, loginResult.result?.resultCode ?: Activity.RESULT_OK, loginResult.result?.data)
		} else if (code != LoginCodeNone) {
			playerViewModel
				.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
		}

		// The superclass always runs after the result has been forwarded.
		super.onLoginResult(loginResult)
	}

    override fun setListViewVisibility(isVisible: Boolean) {}

    override fun onPlaybackPaused() {}

    override fun onPlaybackCompleted() {}

    override fun hideTitle() {
        playerViewModel.hideTitle()
    }

	override fun setPosition(p: Int) {
		when (p) {
			R.id.VIDEO_PLAYER_V_PIP -> {
				if (!isAdded) return

				val pipMode = PipMode.ENTER_PIP
				val callback: () -> Unit = {
					playerViewModel.player?.onMetadataEvent(15, false)
				}
				orientationController.lockOrientation(this, pipMode, callback, null)

				val title = "PIP"
				if (title.isEmpty()) {
					Logger2.e("-- [EA-LOG-APP] Label is wrong: $title")
				} else {
					EventTracker.logClickWithDefaults(title, isClick = true)
				}
			}
		}
	}

    override fun setSource(uri: Uri?, resultCode: Int) {
        if (!isAdded) return

        if (uri == null) return

        val defaultFrom = "player"
        // 12000 opens the login app link and 22000 opens identity verification. Any other code
        // opens WebActivity, with the code as its request code.
        when (resultCode) {
            12000 -> {
                isAppLinkLaunched = true
                // The "from" query parameter defaults to "player".
                val from = uri.getQueryParameter("from") ?: defaultFrom
                val loginUri = UrlUtils.toUri("siapp://login?type=" + from)
                launchAppLink(AppLinkLauncher.AppLinkIntent(ProfileAppLink, loginUri, resultCode))
            }
            22000 -> {
                isAppLinkLaunched = true
                val context = requireActivity()
                val from = uri.getQueryParameter("from") ?: defaultFrom
                val title = context.getString(R.string.title_login)
                // A stored debug preference switches to the dev verify host. returnUrl is encoded
                // so its own query string stays inside that parameter.
                val verifyUrl = (if (Prefs.getBoolean(context, "sbs_dev_login_member_auth_web", false))
                    "https://join-dev.example/merge/verify.do"
                else
                    "https://join.example/merge/verify.do") + "?web_app=true&returnUrl=" +
                        UrlUtils.encode("https://static.example/app/service/app_user_additional_info_redirect.html?sns_login=true")
                val loginUri = UrlUtils.toUri("siapp://login?type=" + from + "&title=" + title + "&url=" + verifyUrl)
                launchAppLink(AppLinkLauncher.AppLinkIntent(IdentityAppLink, loginUri, resultCode))
            }
            else -> {
				val activity = requireActivity()

				Intent(activity, WebActivity::class.java).setData(uri)
					.let { activity.startActivityForResult(it, resultCode, null) }
			}
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        if (!isAdded) return

		val activity = requireActivity()

        playerViewModel.listeners.add(castSessionListener)

        val liveData = playerViewModel.liveData
        val observer = audioFocusObserver
        // The once-observer is reset before it is attached again, and it is flagged as observing
        // only after observe().
        OnceObserver.reset(observer)
        liveData.observe(activity, observer)
        observer.isObserving = true

        listViewModel.playerList.observe(activity, promotionObserver)

        // Added here and removed in onBeforeDestroyView, like castSessionListener. Keep these
        // pairs matched so observers do not outlive the view.
        AuthManager.addObserver(authObserver)

        authObserver.isObserving = true
    }

    override fun onBufferingStarted() {}

	override fun onNewIntent(intent: Intent?) {
		// Set before the isAdded check, so it is recorded even when detached.
		isRecreating = true

		if (!isAdded) return

		val context = requireActivity()
		// The PiP flag is set before the intent is started as a foreground service.
		if (!Prefs.isPipShowing(context)) Prefs.setPipShowing(context, true)

		intent?.let {
			ContextCompat.startForegroundService(context, it)
		}
	}

    override fun onBufferingEnded() {}

    override fun setAdVisible(isVisible: Boolean) {}

    override fun onBeforeDestroyView() {
        playerViewModel.listeners.remove(castSessionListener)

        AuthManager.removeObserver(authObserver)
    }

    override fun isScreenLocked(): Boolean {
        return false
    }

    override fun onSeekCompleted() {}

	override fun onAppResumed() {
        // While an action is pending, the AOT service and the scheduled popup are left running.
        if (!hasPendingAction) {
            playerViewModel.player?.stopAotService()
            handler.removeCallbacks(showPopupRunnable)
        }
    }

    // 알림 카드를 주어진 시간 동안 서서히 숨긴다.
    fun hideNotice(duration: Long) {
        val binding = binding
        if (binding != null) {
            isNoticeVisible = false
            val view = binding.noticeCard
            // Cancelling the running animation and pending hide callbacks keeps an earlier
            // scheduled hide from restarting the fade.
            view.animate().cancel()
            val handler = handler
            handler.removeCallbacks(autoHideRunnable)
            handler.removeCallbacks(delayedHideRunnable)
            val animator = view.animate().alpha(0.0f)
            animator.setUpdateListener {
                // GONE is set only once alpha reaches 0, so the card keeps its space until fully
                // faded.
                if (view.alpha == 0f) view.visibility = View.GONE
            }
            animator.setDuration(duration).start()
        }
    }

    override fun play() {
        if (!isAdded) return

        playerViewModel.player?.let {
			it.playerController.hide()
			it.setTouchUtilFullScreen(true)
        }
    }

    override fun setLogInfo(resultCode: Int, requestStartTime: String?, requestEndTime: String?) {
		val controlFrame = binding?.controlFrame
		// Nothing is shown until the binding exists, because the dialog is placed inside
		// controlFrame.
		if (controlFrame == null) return

		val lteFragment = childFragmentManager.findFragmentByTag("lte")
		if (lteFragment != null) {
			// Any "lte" fragment is removed before the error dialog is shown. Allowing state loss
			// lets this run after state is saved.
			childFragmentManager.beginTransaction().remove(lteFragment).commitAllowingStateLoss()
		}

		// The tag check keeps a second network-error dialog from stacking over the first.
		if (childFragmentManager.findFragmentByTag("network_error") == null) {
			val dialog = NetworkErrorDialogFragment()
			dialog.log = requestStartTime
			dialog.type = false
			dialog.appInfo = requestEndTime
			dialog.listener = { retryPlayback(resultCode, dialog) }

			dialog.showIn(childFragmentManager, controlFrame.id)
		}
	}
}
