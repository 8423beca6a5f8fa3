/*
 * Hosts a video player in a MotionLayout that can shrink into a mini-player docked in a corner,
 * and handles that mini-player's drag, release snap, taps and pinch resize itself. In the corner
 * states (end, to_left_top, to_right_top, to_left_bottom), dispatchTouchEvent finds the overlay
 * views lazily and moves them together by translation. On release it either snaps the player
 * toward a corner or turns a tap inside a button's bounds into a PlaybackControls call. A pinch
 * goes through the ScaleGestureDetector: onScaleBegin jumps to the nearest corner transition, and
 * onScale rewrites the player's size in all four corner constraint sets. The transition callbacks
 * clear translations, lock orientation and re-apply the size saved in Prefs, then forward to the
 * external listener.
 */
package kr.co.raltalin.videoplayer.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import app.player.ui.PlaybackControls
import app.resource.displayMetrics
import app.util.Prefs
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * The class is its own TransitionListener and scale listener, so outside code receives transition
 * events only through setExternalTransitionListener, and only after this class has done its own
 * work.
 */
class PlayerMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : MotionLayout(context, attrs, 0), MotionLayout.TransitionListener, ScaleGestureDetector.OnScaleGestureListener {

	companion object {
		const val DEFAULT_FLAG = 0
	}

	// region pip
	private var touchStartedInside = false // 터치 이벤트 시작 지점이 PIP 내부인지 여부
	/**
	 * Set in onScaleBegin and cleared 50 ms after onScaleEnd. While it is true, dispatchTouchEvent
	 * skips drag handling even when the detector no longer reports a pinch.
	 */
	var scaling = false // 스케일링 중인지 여부
	/**
	 * The last* pair gives the step since the previous event; the down* pair gives the whole
	 * movement since ACTION_DOWN, which is what the touch-slop tests use.
	 */
	private var lastRawX = 0f
	private var lastRawY = 0f
	private var downRawX = 0f
	private var downRawY = 0f
	/**
	 * Obtained on ACTION_DOWN, then recycled and nulled when a pinch takes over or the gesture
	 * ends; while it is null, the fling values below fall back to defaults.
	 */
	private var velocityTracker: VelocityTracker? = null
	/**
	 * Remembered so onConfigurationChanged can restore the same corner transition on return to
	 * portrait; both stay null until a transition has been chosen.
	 */
	var startStateId: Int? = null
	var endStateId: Int? = null
	/**
	 * The overlay views are found by id in dispatchTouchEvent while they are null. Every one of
	 * them gets the same translation as the player, so they move as one unit.
	 */
	var playerView: View? = null
	var closeButton: View? = null
	var gotoScreenButton: View? = null
	var playButton: View? = null
	var adInfoView: View? = null
	var adSkipButton: View? = null
	var dimView: View? = null
	var seekBar: View? = null
	var adSeekBar: View? = null
	var backwardButton: View? = null
	var forwardButton: View? = null
	var nextLoadingView: View? = null
	private var externalTransitionListener: MotionLayout.TransitionListener? = null
	private var pipController: PlaybackControls? = null

	// PIP 크기 저장
	private var pipWidth = -1
	/**
	 * -1 means unknown. A size saved in Prefs always wins over the measured player rect.
	 */
	private var pipHeight = -1

	//  스케일러 디렉터
	private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, this)

	/**
	 * Without a saved size, the default is two thirds of the screen width at 16:9: for a 1080 px
	 * wide screen, that is 720×405. If neither value is positive, the XML sizes are kept.
	 */
	init {
		setTransitionListener(this)
		val width = Prefs.getPipWidth(context).takeIf { it > 0 }
			?: (2 * (resources?.displayMetrics?.widthPixels ?: 0) / 3)
		val height = Prefs.getPipHeight(context).takeIf { it > 0 }
			?: (9 * width / 16)
		if (width > 0 && height > 0) {
			// These are the same four corner states that onScale resizes and that the touch code
			// treats as the mini-player.
			val stateIds = intArrayOf(R.id.to_left_top, R.id.to_right_top, R.id.to_left_bottom, R.id.end)
			stateIds.forEach { stateId ->
				val constraintSet = getConstraintSet(stateId)
				constraintSet.constrainWidth(R.id.player, width)
				constraintSet.constrainHeight(R.id.player, height)
				updateState(stateId, constraintSet)
			}
		}

	}

	override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
		externalTransitionListener?.onTransitionChange(motionLayout, startId, endId, progress)
	}

	/**
	 * Outside the corner states, every event goes straight to MotionLayout. Inside them, events
	 * are consumed or refused here, and reach the children only through the explicit super calls
	 * below.
	 */
	override fun dispatchTouchEvent(event: MotionEvent): Boolean {
		if (currentState != R.id.end && currentState != R.id.to_left_bottom && currentState != R.id.to_left_top && currentState != R.id.to_right_top) {
			return super.dispatchTouchEvent(event)
		}
		val playerViewRect = Rect()
		// The player view is looked up once if it was never set; afterwards only its current
		// on-screen bounds are refreshed.
		playerView?.let { playerView?.getGlobalVisibleRect(playerViewRect) } ?: run {
			playerView = findViewById(R.id.player) as View?
			playerView?.getGlobalVisibleRect(playerViewRect)
		}

		// Each lookup is retried on every event until it finds a view, so views added later are
		// picked up.
		if (closeButton == null) closeButton = findViewById(R.id.player_v_pip_close) as View?
		if (gotoScreenButton == null) gotoScreenButton = findViewById(R.id.player_v_pip_goto_screen) as View?
		if (playButton == null) playButton = findViewById(R.id.player_v_pip_play) as View?
		if (adInfoView == null) adInfoView = findViewById(R.id.player_v_pip_ad_info) as View?
		if (adSkipButton == null) adSkipButton = findViewById(R.id.player_v_pip_ad_skip) as View?
		if (dimView == null) dimView = findViewById(R.id.player_fl_pip_dim) as View?
		if (seekBar == null) seekBar = findViewById(R.id.player_v_seekbar) as View?
		if (adSeekBar == null) adSeekBar = findViewById(R.id.player_v_seekbar_ad) as View?
		if (backwardButton == null) backwardButton = findViewById(R.id.player_v_pip_backward) as View?
		if (forwardButton == null) forwardButton = findViewById(R.id.player_v_pip_forward) as View?
		if (nextLoadingView == null) nextLoadingView = findViewById(R.id.player_v_pip_next_loading) as View?

		var closeButtonRect = Rect()
		// A rect stays empty when its view is null, so that button can never match a tap.
		var gotoScreenButtonRect = Rect()
		var playButtonRect = Rect()
		var adInfoViewRect = Rect()
		var adSkipButtonRect = Rect()
		var seekBarRect = Rect()
		var adSeekBarRect = Rect()
		var backwardButtonRect = Rect()
		var forwardButtonRect = Rect()
		var nextLoadingViewRect = Rect()

		closeButton?.getGlobalVisibleRect(closeButtonRect)
		gotoScreenButton?.getGlobalVisibleRect(gotoScreenButtonRect)
		playButton?.getGlobalVisibleRect(playButtonRect)
		adInfoView?.getGlobalVisibleRect(adInfoViewRect)
		adSkipButton?.getGlobalVisibleRect(adSkipButtonRect)
		seekBar?.getGlobalVisibleRect(seekBarRect)
		adSeekBar?.getGlobalVisibleRect(adSeekBarRect)
		backwardButton?.getGlobalVisibleRect(backwardButtonRect)
		forwardButton?.getGlobalVisibleRect(forwardButtonRect)
		nextLoadingView?.getGlobalVisibleRect(nextLoadingViewRect)

		// The detector is fed every event before the inside check, so it sees both fingers of a
		// pinch.
		scaleDetector.onTouchEvent(event) // 핀치 줌 이벤트 처리

		// 현재 터치 좌표가 PIP 뷰 내부인지 확인
		val isInsidePip = playerViewRect.contains(event.rawX.toInt(), event.rawY.toInt())
		// Operator precedence makes this (isInsidePip && isInProgress) || scaling.
		val isScaling = isInsidePip && scaleDetector.isInProgress || scaling
		if (isScaling) { // 핀치 줌 중에는 드래그 처리 안함
			// Ending the drag here means that, once scaling clears, the rest of the gesture hits
			// the touchStartedInside check and returns false until the next ACTION_DOWN.
			if (touchStartedInside) touchStartedInside = false
			velocityTracker?.recycle()
			velocityTracker = null
		} else {
			if (event.action == MotionEvent.ACTION_DOWN) {
				touchStartedInside = isInsidePip
				// Prefs에서 저장된 크기가 있으면 사용, 없으면 기본값
				val savedWidth = Prefs.getPipWidth(context)
				val savedHeight = Prefs.getPipHeight(context)
				pipWidth = savedWidth.takeIf { it > 0 } ?: playerViewRect.width()
				pipHeight = savedHeight.takeIf { it > 0 } ?: playerViewRect.height()
			}

			// A gesture that began outside the player returns false for all of its events, and
			// super is not called. The parent treats it as unconsumed.
			if (!touchStartedInside) return false

			when (event.action) {
				// When the controls are hidden, the press is consumed here and the children never
				// see it.
				MotionEvent.ACTION_DOWN -> {
					lastRawX = event.rawX
					lastRawY = event.rawY
					downRawX = event.rawX
					downRawY = event.rawY
					velocityTracker = VelocityTracker.obtain()
					velocityTracker?.addMovement(event)
					// 컨트롤러가 보이는 상태면 기본 동작 수행
					if (pipController?.isControlsVisible() == true) return super.dispatchTouchEvent(event)
				}

				MotionEvent.ACTION_MOVE -> {
					val dx = event.rawX - lastRawX
					val dy = event.rawY - lastRawY
					lastRawX = event.rawX
					lastRawY = event.rawY
					// Totals are measured from the press rather than from the last event, so slow
					// drags still pass the slop threshold.
					val totalDx = event.rawX - downRawX
					val totalDy = event.rawY - downRawY
					// 탭 제스처 방지 (움직임이 없으면 무시)
					if (abs(totalDx) < ViewConfiguration.getTouchSlop() && abs(totalDy) < ViewConfiguration.getTouchSlop()) {
						// 컨트롤러가 보이는 상태면 기본 동작 수행
						if (pipController?.isControlsVisible() == true) return super.dispatchTouchEvent(event)
					} else {
						// The new offset is the old offset plus the step: an offset of 30 px with
						// a 12 px finger move gives 42 px. Moves within the slop leave the views
						// still.
						val newX = (playerView?.translationX ?: 0f) + dx
						val newY = (playerView?.translationY ?: 0f) + dy
						playerView?.translationX = newX
						playerView?.translationY = newY
						closeButton?.translationX = newX
						closeButton?.translationY = newY
						gotoScreenButton?.translationX = newX
						gotoScreenButton?.translationY = newY
						playButton?.translationX = newX
						playButton?.translationY = newY
						adInfoView?.translationX = newX
						adInfoView?.translationY = newY
						adSkipButton?.translationX = newX
						adSkipButton?.translationY = newY
						dimView?.translationX = newX
						dimView?.translationY = newY
						seekBar?.translationX = newX
						seekBar?.translationY = newY
						adSeekBar?.translationX = newX
						adSeekBar?.translationY = newY
						backwardButton?.translationX = newX
						backwardButton?.translationY = newY
						forwardButton?.translationX = newX
						forwardButton?.translationY = newY
						nextLoadingView?.translationX = newX
						nextLoadingView?.translationY = newY
						// Only moves past the slop feed the tracker, in addition to the press.
						velocityTracker?.addMovement(event)
					}
				}

				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
					val totalDx = event.rawX - downRawX
					val totalDy = event.rawY - downRawY
					var isTab = false

					// 움직임이 터치 슬롭 미만이면 탭으로 처리
					if (event.action == MotionEvent.ACTION_UP && abs(totalDx) < ViewConfiguration.getTouchSlop() && abs(totalDy) < ViewConfiguration.getTouchSlop()) {
						if (event.rawX >= closeButtonRect.left && event.rawX <= closeButtonRect.right && event.rawY >= closeButtonRect.top && event.rawY <= closeButtonRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_close)
							isTab = true
						} else if (event.rawX >= gotoScreenButtonRect.left && event.rawX <= gotoScreenButtonRect.right && event.rawY >= gotoScreenButtonRect.top && event.rawY <= gotoScreenButtonRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_goto_screen)
							isTab = true
						} else if (event.rawX >= playButtonRect.left && event.rawX <= playButtonRect.right && event.rawY >= playButtonRect.top && event.rawY <= playButtonRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_play)
							isTab = true
						} else if (event.rawX >= adInfoViewRect.left && event.rawX <= adInfoViewRect.right && event.rawY >= adInfoViewRect.top && event.rawY <= adInfoViewRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_ad_info)
							isTab = true
						} else if (event.rawX >= adSkipButtonRect.left && event.rawX <= adSkipButtonRect.right && event.rawY >= adSkipButtonRect.top && event.rawY <= adSkipButtonRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_ad_skip)
							isTab = true
						} else if (event.rawX >= backwardButtonRect.left && event.rawX <= backwardButtonRect.right && event.rawY >= backwardButtonRect.top && event.rawY <= backwardButtonRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_backward)
							isTab = true
						} else if (event.rawX >= forwardButtonRect.left && event.rawX <= forwardButtonRect.right && event.rawY >= forwardButtonRect.top && event.rawY <= forwardButtonRect.bottom) {
							pipController?.setVolumeLevel(R.id.player_v_pip_forward)
							isTab = true
						} else {
							// 컨트롤러가 보이는 상태면 기본 동작 수행
							if (pipController?.isControlsVisible() == true) return super.dispatchTouchEvent(event)
							pipController?.showControls()
						}
					}

					// Units of 1000 give velocities in pixels per second.
					velocityTracker?.computeCurrentVelocity(1000)
					val velocity = velocityTracker?.let { sqrt(it.xVelocity * it.xVelocity + it.yVelocity * it.yVelocity) } ?: 0f
					// 속도 방향: 1 = (x >= 0, y >= 0), 2 = (x < 0, y > 0), 3 = (x < 0, y < 0), 4 = (x > 0, y < 0)
					var direction = velocityTracker?.let {
						when {
							it.xVelocity >= 0 && it.yVelocity >= 0 -> 1
							it.xVelocity < 0 && it.yVelocity > 0 -> 2
							it.xVelocity < 0 && it.yVelocity < 0 -> 3
							it.xVelocity > 0 && it.yVelocity < 0 -> 4
							else -> -1
						}
					} ?: -1

					val velocityTrackerNorm = velocityTracker?.let { hypot(it.xVelocity.toDouble(), it.yVelocity.toDouble()).toFloat() } ?: 1f
					val isVelocityFast = velocityTrackerNorm > 1000

					Logger2.e("++ velocity: ${velocityTracker?.xVelocity}, ${velocityTracker?.yVelocity}, sqrt: ${velocity}, dir: $direction, speed: $velocityTrackerNorm, isFast: $isVelocityFast")

					if (isTab) {
						velocityTracker?.recycle()
						velocityTracker = null
					} else {
						// The snap runs only when the parent is a ViewGroup, because its size
						// bounds the target.
						val parent = parent as? ViewGroup
						parent?.let {
							val parentWidth = parent.width
							val parentHeight = parent.height
							val finalX: Float
							val finalY: Float
							val width = pipWidth
							val height = pipHeight
							// 좌상/우상/좌하/우하
							val left = parentWidth / 2
							val right = parentWidth / 2
							val top = parentHeight / 2
							val bottom = parentHeight / 2
							val currentVideoX = playerViewRect.left + playerViewRect.width() / 2
							val currentVideoY = playerViewRect.top + playerViewRect.height() / 2
							// Twice a 10 dp margin, in pixels: 60 px at density 3.
							val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this.displayMetrics) * 2
							// The targets are translations relative to where the current corner
							// state already places the player. Example: parent 1080×1920, pip
							// 720×405, padding 60, state end, dropped top-left. Then finalX = 720
							// - 1080 + 60 = -300 and finalY = 405 - 1920 + 60 = -1455.
							when {
								currentVideoX < left && currentVideoY < top -> { // 좌측 상단
									when (currentState) {
										R.id.to_left_bottom -> {
											finalX = 0f
											finalY = height - parentHeight + padding
										}

										R.id.to_left_top -> {
											finalX = 0f
											finalY = 0f
										}

										R.id.to_right_top -> {
											finalX = width - parentWidth + padding
											finalY = 0f
										}

										else -> {
											finalX = width - parentWidth + padding
											finalY = height - parentHeight + padding
										}
									}
								}

								// This branch is reached only when the centre is in the left half
								// and not in the top half.
								currentVideoX < right -> { // 좌측 하단
									when (currentState) {
										R.id.to_left_bottom -> {
											finalX = 0f
											finalY = 0f
										}

										R.id.to_left_top -> {
											finalX = 0f
											finalY = parentHeight - height - padding
										}

										R.id.to_right_top -> {
											finalX = width - parentWidth + padding
											finalY = parentHeight - height - padding
										}

										else -> {
											finalX = width - parentWidth + padding
											finalY = 0f
										}
									}
								}

								// This branch is reached only when the centre is in the right half
								// and in the top half.
								currentVideoY < top -> { // 우측 상단
									when (currentState) {
										R.id.to_left_bottom -> {
											finalX = parentWidth - width - padding
											finalY = height - parentHeight + padding
										}

										R.id.to_left_top -> {
											finalX = parentWidth - width - padding
											finalY = 0f
										}

										R.id.to_right_top -> {
											finalX = 0f
											finalY = 0f
										}

										else -> {
											finalX = 0f
											finalY = height - parentHeight + padding
										}
									}
								}

								else -> { // 우측 하단
									when (currentState) {
										R.id.to_left_bottom -> {
											finalX = parentWidth - width - padding
											finalY = 0f
										}

										R.id.to_left_top -> {
											finalX = parentWidth - width - padding
											finalY = parentHeight - height - padding
										}

										R.id.to_right_top -> {
											finalX = 0f
											finalY = parentHeight - height - padding
										}

										else -> {
											finalX = 0f
											finalY = 0f
										}
									}
								}
							}

							// Only the player view is animated here, and layout is requested on
							// each frame of the animation.
							playerView?.animate()?.translationX(finalX)?.translationY(finalY)?.setUpdateListener {
								playerView?.requestLayout()
							}?.start()

							// Clearing these fields ends the gesture, so a stray move before the
							// next press is refused.
							touchStartedInside = false
							velocityTracker?.recycle()
							velocityTracker = null
							if (!isTab) return super.dispatchTouchEvent(event)
						}
					}
				}
			}
		}
		// Reaching here means the event was consumed without being passed to the children.
		return true
	}

	/**
	 * Runs on every completed transition and leaves MotionLayout's own state untouched. It adjusts
	 * orientation, layout and size, and the external listener is called last.
	 */
	override fun onTransitionCompleted(motionController: MotionLayout?, stateId: Int) {
		// A context that is not an Activity gives null, and the orientation steps are then
		// skipped.
		val activity = if (context is Activity) context as Activity else null
		// mode change
		// - 100%
		// - portrait
		if (progress == 1.0f && (currentState == R.id.end || currentState == R.id.to_left_bottom)) {
			activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		} else {
			activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
		}

		// The full-player states get the player height that matches the current orientation.
		if (currentState == R.id.start || currentState == R.id.from_right_top) {
			updateLayoutForOrientation(resources?.configuration?.orientation ?: 0)
		}

		// Arriving at these start states resets the transition to start→end and records it for
		// later rotation handling.
		if (currentState == R.id.from_right_bottom || currentState == R.id.from_left_bottom) {
			setTransition(R.id.start, R.id.end)
			startStateId = R.id.start
			endStateId = R.id.end
		}

		// Each corner state takes the size saved in Prefs. If no size is saved, updateState is
		// still called with the set unchanged.
		if (currentState == R.id.end || currentState == R.id.to_left_top || currentState == R.id.to_left_bottom || currentState == R.id.to_right_top) {
			val constraintSet = getConstraintSet(currentState)
			val width = Prefs.getPipWidth(context)
			val height = Prefs.getPipHeight(context)
			if (width > 0 && height > 0) {
				constraintSet.constrainWidth(R.id.player, width)
				constraintSet.constrainHeight(R.id.player, height)
			}
			updateState(currentState, constraintSet)
		}
		externalTransitionListener?.onTransitionCompleted(motionController, stateId)
	}

	/**
	 * Drag offsets are cleared before MotionLayout animates, so the constraint sets alone position
	 * the views.
	 */
	override fun onTransitionStarted(motionController: MotionLayout?, startId: Int, endId: Int) {
		playerView?.translationX = 0f
		playerView?.translationY = 0f
		closeButton?.translationX = 0f
		closeButton?.translationY = 0f
		gotoScreenButton?.translationX = 0f
		gotoScreenButton?.translationY = 0f
		playButton?.translationX = 0f
		playButton?.translationY = 0f
		adInfoView?.translationX = 0f
		adInfoView?.translationY = 0f
		adSkipButton?.translationX = 0f
		adSkipButton?.translationY = 0f
		dimView?.translationX = 0f
		dimView?.translationY = 0f
		seekBar?.translationX = 0f
		seekBar?.translationY = 0f
		adSeekBar?.translationX = 0f
		adSeekBar?.translationY = 0f
		backwardButton?.translationX = 0f
		backwardButton?.translationY = 0f
		forwardButton?.translationX = 0f
		forwardButton?.translationY = 0f
		nextLoadingView?.translationX = 0f
		nextLoadingView?.translationY = 0f
		externalTransitionListener?.onTransitionStarted(motionController, startId, endId)
	}

	override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
		externalTransitionListener?.onTransitionTrigger(motionLayout, triggerId, positive, progress)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Changes are made only when the layout rests at the start of its transition; during or
		// after a transition to a corner, rotation is ignored here.
		if (progress == 0.0f) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// A transition from the landscape state to itself holds the layout in landscape.
				setTransition(R.id.landscape, R.id.landscape)
				updateLayoutForOrientation(newConfig.orientation)
			} else {
				val currentStartId = startStateId
				val currentEndId = endStateId
				// If no transition was ever recorded, nothing is restored on return to portrait.
				if (currentStartId != null && currentEndId != null) {
					setTransition(currentStartId, currentEndId)
					updateLayoutForOrientation(newConfig.orientation, currentStartId)
				}
			}
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
	}

	// region pip key touch
	override fun onScale(detector: ScaleGestureDetector): Boolean {
		// Resizing happens only when the layout is fully in a corner state. Example: a 1080 px
		// wide layout with 60 px padding gives maxWidth 1020, maxHeight 607, minWidth 510 and
		// minHeight 286. A 720 px player at factor 1.1 becomes 792×445.
		if (progress == 1.0f && (currentState == R.id.end || currentState == R.id.to_left_bottom || currentState == R.id.to_left_top || currentState == R.id.to_right_top)) {
			val view = playerView ?: return false
			val scaleFactor = detector.scaleFactor
			val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this.displayMetrics).toInt() * 2
			val maxWidth = width - padding
			val maxHeight = width * 9 / 16
			val minWidth = maxWidth / 2
			val minHeight = minWidth * 9 / 16
			val newWidth = (view.width * scaleFactor).toInt().coerceIn(minWidth, maxWidth)
			val newHeight = (newWidth * 9 / 16).coerceIn(minHeight, maxHeight)
			val stateIds = intArrayOf(R.id.to_left_top, R.id.to_right_top, R.id.to_left_bottom, R.id.end)
			stateIds.forEach { stateId ->
				val constraintSet = getConstraintSet(stateId)
				constraintSet.constrainWidth(R.id.player, newWidth)
				constraintSet.constrainHeight(R.id.player, newHeight)
				updateState(stateId, constraintSet)
			}
			// Returning true lets the detector take this factor as handled. Returning false makes
			// it keep accumulating movement.
			return true
		}
		return false
	}

	/**
	 * Before any onScale, this refreshes the size and jumps to the corner transition nearest the
	 * player at progress 1, so the progress check in onScale can pass. Returning true accepts the
	 * pinch.
	 */
	override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
		scaling = true
		val savedWidth = Prefs.getPipWidth(context)
		val savedHeight = Prefs.getPipHeight(context)
		val playerViewRect = Rect()
		playerView?.getGlobalVisibleRect(playerViewRect)
		pipWidth = savedWidth.takeIf { it > 0 } ?: playerViewRect.width()
		pipHeight = savedHeight.takeIf { it > 0 } ?: playerViewRect.height()
		resolveCornerTransition(playerViewRect)
		pipController?.showControls()
		return true
	}

	override fun onScaleEnd(detector: ScaleGestureDetector) {
		// The short delay keeps scaling true for the events that follow the pinch, so the finger
		// that remains is not taken as a drag or tap.
		postDelayed({ scaling = false }, 50)
		// Each onScale re-applies the corner state's set, which holds the buttons at alpha 0, so
		// they are shown again once the pinch ends, as LiveMotionLayout does.
		pipController?.showControls()
	}
	// endregion

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// The size is filled only while still unknown; once it is set, later size changes leave it
		// as is.
		if (pipWidth <= 0 || pipHeight <= 0) {
			val savedWidth = Prefs.getPipWidth(context)
			val savedHeight = Prefs.getPipHeight(context)
			val playerViewRect = Rect()
			playerView?.getGlobalVisibleRect(playerViewRect)
			pipWidth = savedWidth.takeIf { it > 0 } ?: playerViewRect.width()
			pipHeight = savedHeight.takeIf { it > 0 } ?: playerViewRect.height()
		}
	}

	fun setExternalTransitionListener(listener: MotionLayout.TransitionListener?) {
		externalTransitionListener = listener
	}

	fun setPipControllerListener(listener: PlaybackControls?) {
		pipController = listener
	}

	/**
	 * Maps the quadrant of the player's centre to a transition: top-left to
	 * from_right_bottom→to_left_top, bottom-left to from_right_top→to_left_bottom, top-right to
	 * from_left_bottom→to_right_top, and bottom-right to start→end. Nothing happens when the
	 * parent is not a ViewGroup.
	 */
	fun resolveCornerTransition(playerViewRect: Rect) {
		val parent = parent as? ViewGroup ?: return
		val parentW = parent.width
		val parentH = parent.height
		val centerX0 = parentW / 2
		val centerY0 = parentH / 2
		val videoCenterX = playerViewRect.left + playerViewRect.width() / 2
		val videoCenterY = playerViewRect.top + playerViewRect.height() / 2
		val startId: Int
		val endId: Int
		when {
			videoCenterX < centerX0 && videoCenterY < centerY0 -> {
				startId = R.id.from_right_bottom
				endId = R.id.to_left_top
			}

			videoCenterX < centerX0 -> {
				startId = R.id.from_right_top
				endId = R.id.to_left_bottom
			}

			videoCenterY < centerY0 -> {
				startId = R.id.from_left_bottom
				endId = R.id.to_right_top
			}

			else -> {
				startId = R.id.start
				endId = R.id.end
			}
		}
		setTransition(startId, endId)
		// Progress 1 places the layout in the chosen corner state at once, with no animation.
		setProgress(1.0f)
		startStateId = startId
		endStateId = endId
	}

	/**
	 * Edits from_right_top if it is the passed start or the current state, and start otherwise.
	 */
	fun updateLayoutForOrientation(orientation: Int, startId: Int? = null) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			val landscapeStateId = if (startId == R.id.from_right_top || currentState == R.id.from_right_top) R.id.from_right_top else R.id.start
			val constraintSet = getConstraintSet(landscapeStateId)
			// A height of 0 means match-constraint, so in landscape the player fills down to the
			// cast mini-controller container.
			constraintSet.constrainHeight(R.id.player, 0)
			constraintSet.getConstraint(R.id.player).layout.bottomToTop = R.id.castMiniController_container
			updateState(landscapeStateId, constraintSet)
		} else {
			val portraitStateId = if (startId == R.id.from_right_top || currentState == R.id.from_right_top) R.id.from_right_top else R.id.start
			val constraintSet = getConstraintSet(portraitStateId)
			// In portrait, the player takes 16:9 of the shorter screen side: a 1080×2340 screen
			// gives 607 px. -1 removes the landscape bottom anchor.
			constraintSet.constrainHeight(R.id.player, (9 * minOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)) / 16)
			constraintSet.getConstraint(R.id.player).layout.bottomToTop = -1
			updateState(portraitStateId, constraintSet)
		}
	}
	// endregion
}
