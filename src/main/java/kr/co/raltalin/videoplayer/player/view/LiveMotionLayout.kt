/*
 * Hosts a video player that MotionLayout can shrink into one of four floating corner states (end,
 * to_left_top, to_right_top, to_left_bottom). In those states dispatchTouchEvent takes over touch
 * handling. It feeds the pinch detector, drags the player and its overlay views together by
 * translation, sends taps on overlay buttons to the PlaybackControls listener, and animates the
 * player toward a corner offset on release. A pinch picks a transition from the player's screen
 * quadrant in onScaleBegin, and onScale writes a new 16:9 player size into all four corner
 * constraint sets. The chosen transition pair is kept in savedStartState/savedEndState so that
 * initialize and onConfigurationChanged can restore it in portrait. Transition callbacks are
 * handled here first and then forwarded to an optional external listener.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import app.ui.listener.LayoutAnimationListener
import kotlin.math.abs
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import app.player.ui.PlaybackControls
import app.player.ui.ViewRunnable
import app.resource.displayMetrics
import app.util.Prefs

/**
 * Registers itself as both the transition listener and the scale-gesture listener. Callers that
 * want transition events should use setExternalTransitionListener, because init installs this
 * instance as the MotionLayout listener.
 */
class LiveMotionLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
) : MotionLayout(context, attrs, 0), MotionLayout.TransitionListener, ScaleGestureDetector.OnScaleGestureListener {
    // Set on ACTION_DOWN only when the press lands inside the player's rectangle. It is cleared
    // when a pinch takes over, after the release snap, and on detach.
    private var dragging = false
    // Set in onScaleBegin. While it is true, dispatchTouchEvent consumes every event and does no
    // dragging or tap handling.
    var scaling = false
    // The last raw position gives the per-move delta, and the down position gives the total
    // distance that is tested against the touch slop.
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f

    // Holds the last transition pair chosen by onScaleBegin, or start/end after completing into a
    // from_* state. initialize and onConfigurationChanged reapply it in portrait.
    var savedStartState: Int? = null
    var savedEndState: Int? = null
    // These views are looked up lazily by id in dispatchTouchEvent. The overlay views are dropped
    // on detach and looked up again on the next touch.
    var playerView: View? = null
    var pipCloseView: View? = null
    var pipGotoScreenView: View? = null
    var pipPlayView: View? = null
    var pipAdInfoView: View? = null
    var pipAdSkipView: View? = null
    var pipDimView: View? = null

    private var externalTransitionListener: MotionLayout.TransitionListener? = null
    private var pipControllerListener: PlaybackControls? = null

    // Receives every event in the corner states before the drag logic runs, so isInProgress
    // reflects the current event.
    private val scaleDetector = ScaleGestureDetector(context, this)
    // -1 means the size is not known yet. It is filled on ACTION_DOWN, in onScaleBegin, and in
    // onSizeChanged while still non-positive, and the release snap uses it as the player size.
    private var pipWidth = -1
    private var pipHeight = -1

    init {
        setTransitionListener(this)

        // A stored positive width wins; otherwise two thirds of the screen width is used. For
        // example, 1080 px gives 1080*2/3 = 720, and the height becomes 720*9/16 = 405.
        val width = Prefs.getPipWidth(context)?.takeIf { it > 0 } ?: resources?.displayMetrics?.widthPixels?.times(2)?.div(3) ?: 0
        val height = Prefs.getPipHeight(context)?.takeIf { it > 0 } ?: (width * 9 / 16)

        // The size goes only into the four corner constraint sets; start and landscape are left
        // alone. If no width could be found it is 0 and nothing is changed.
        if (width > 0 && height > 0) {
            val ids =
                intArrayOf(
                    R.id.to_left_top,
                    R.id.to_right_top,
                    R.id.to_left_bottom,
                    R.id.end,
                )
            for (id in ids) {
                val constraintSet = getConstraintSet(id)
                constraintSet.constrainWidth(R.id.player, width)
                constraintSet.constrainHeight(R.id.player, height)
                updateState(id, constraintSet)
            }
        }
    }

    companion object {
        /**
         * Flag passed to ViewRunnable when the post-pinch runnable is scheduled in onScaleEnd.
         */
        const val DEFAULT_FLAG = 0
    }

    // Any state other than the four corner states falls through to MotionLayout's normal dispatch.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (currentState != R.id.end &&
            currentState != R.id.to_left_bottom &&
            currentState != R.id.to_left_top &&
            currentState != R.id.to_right_top
        ) {
            return super.dispatchTouchEvent(event)
        }
        // The rectangle is in screen coordinates, matching rawX/rawY. If the player view is not
        // found, the rectangle stays empty and no touch counts as inside the player.
        val playerRect =
            Rect().apply {
                if (playerView == null) {
                    playerView = findViewById(R.id.player)
                    playerView?.getGlobalVisibleRect(this)
                } else {
                    playerView?.getGlobalVisibleRect(this)
                }
            }

        // Each lookup is repeated on every event until the view is found.
        if (pipCloseView == null) pipCloseView = findViewById(R.id.player_v_pip_close)
        if (pipGotoScreenView == null) pipGotoScreenView = findViewById(R.id.player_v_pip_goto_screen)
        if (pipPlayView == null) pipPlayView = findViewById(R.id.player_v_pip_play)
        if (pipAdInfoView == null) pipAdInfoView = findViewById(R.id.player_v_pip_ad_info)
        if (pipAdSkipView == null) pipAdSkipView = findViewById(R.id.player_v_pip_ad_skip)
        if (pipDimView == null) pipDimView = findViewById(R.id.player_fl_pip_dim)

        val isPipCloseView = Rect()
        val isPipGotoScreenView = Rect()
        val isPipPlayView = Rect()
        val isPipAdInfoView = Rect()
        val isPipAdSkipView = Rect()
        // These locals shadow the mutable properties, so the rest of this call works with one
        // fixed reference for each view.
        val pipCloseView = pipCloseView
        val pipGotoScreenView = pipGotoScreenView
        val pipPlayView = pipPlayView
        val pipAdInfoView = pipAdInfoView
        val pipAdSkipView = pipAdSkipView
        val pipDimView = pipDimView
        pipCloseView?.getGlobalVisibleRect(isPipCloseView)
        pipGotoScreenView?.getGlobalVisibleRect(isPipGotoScreenView)
        pipPlayView?.getGlobalVisibleRect(isPipPlayView)
        pipAdInfoView?.getGlobalVisibleRect(isPipAdInfoView)
        pipAdSkipView?.getGlobalVisibleRect(isPipAdSkipView)

        val detector = scaleDetector

        // The detector must see the event before the checks below read isInProgress.
        detector.onTouchEvent(event)

        val isPlayerView = playerRect.contains(event.rawX.toInt(), event.rawY.toInt())

        return when {
            // This reads as (inside player and pinch in progress) or scaling. The event is
            // consumed, and dragging is dropped so the release path will not snap the player.
            isPlayerView && detector.isInProgress || scaling -> {
                if (dragging) dragging = false
                true
            }
            else -> {
                when (event.action) {
                    // ACTION_DOWN decides whether this gesture drags. It also captures the player
                    // size: the stored value if positive, otherwise the on-screen rectangle's
                    // size.
                    MotionEvent.ACTION_DOWN -> {
                        dragging = isPlayerView
                        val width = Prefs.getPipWidth(context).takeIf { (it ?: 0) > 0 } ?: playerRect.width()
                        val height =
                            Prefs.getPipHeight(context).takeIf { (it ?: 0) > 0 } ?: playerRect.height()
                        pipWidth = width
                        pipHeight = height
                    }
                }

                // When not dragging, the method returns false without calling super, so in the
                // corner states child views do not receive the event.
                if (dragging.not()) {
                    return false
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        downRawX = event.rawX
                        downRawY = event.rawY
                    }

                    // Each move adds only its own delta to the current translation. All seven
                    // views get the same translation, so the overlay stays aligned with the
                    // player.
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.rawX - lastRawX
                        val deltaY = event.rawY - lastRawY
                        lastRawX = event.rawX
                        lastRawY = event.rawY

                        val totalDeltaX = event.rawX - downRawX
                        val totalDeltaY = event.rawY - downRawY
                        // Movements within the touch slop do not drag the PIP views
                        if (!(abs(totalDeltaX) < ViewConfiguration.getTouchSlop() && abs(totalDeltaY) < ViewConfiguration.getTouchSlop())) {
                            val isLayoutX = playerView?.translationX ?: 0f
                            val isLayoutY = playerView?.translationY ?: 0f
                            val newX = isLayoutX + deltaX
                            val newY = isLayoutY + deltaY

                            playerView?.translationX = newX
                            playerView?.translationY = newY

                            pipCloseView?.translationX = newX
                            pipCloseView?.translationY = newY

                            pipGotoScreenView?.translationX = newX
                            pipGotoScreenView?.translationY = newY

                            pipPlayView?.translationX = newX
                            pipPlayView?.translationY = newY

                            pipAdInfoView?.translationX = newX
                            pipAdInfoView?.translationY = newY

                            pipAdSkipView?.translationX = newX
                            pipAdSkipView?.translationY = newY

                            pipDimView?.translationX = newX
                            pipDimView?.translationY = newY
                        }
                    }
                    // Release and cancel both lead to the snap below. Only ACTION_UP within the
                    // slop on both axes counts as a tap.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val totalDeltaX = event.rawX - downRawX
                        val totalDeltaY = event.rawY - downRawY
                        if (event.action == MotionEvent.ACTION_UP && abs(totalDeltaX) < ViewConfiguration.getTouchSlop() && abs(totalDeltaY) < ViewConfiguration.getTouchSlop()) {
                            // Buttons are checked in order (close, go-to-screen, play, ad info, ad
                            // skip), and the first rectangle containing the point wins. Its view
                            // id is passed to setVolumeLevel; a tap outside all of them calls
                            // hideControls.
                            when {
                                // Edges are inclusive, so a point on the right or bottom edge
                                // still matches.
                                event.rawX >= isPipCloseView.left &&
                                    event.rawX <= isPipCloseView.right &&
                                    event.rawY >= isPipCloseView.top &&
                                    event.rawY <= isPipCloseView.bottom -> {
                                    pipControllerListener?.setVolumeLevel(R.id.player_v_pip_close)
                                }

                                event.rawX >= isPipGotoScreenView.left &&
                                    event.rawX <= isPipGotoScreenView.right &&
                                    event.rawY >= isPipGotoScreenView.top &&
                                    event.rawY <= isPipGotoScreenView.bottom -> {
                                    pipControllerListener?.setVolumeLevel(R.id.player_v_pip_goto_screen)
                                }

                                event.rawX >= isPipPlayView.left &&
                                    event.rawX <= isPipPlayView.right &&
                                    event.rawY >= isPipPlayView.top &&
                                    event.rawY <= isPipPlayView.bottom -> {
                                    pipControllerListener?.setVolumeLevel(R.id.player_v_pip_play)
                                }

                                event.rawX >= isPipAdInfoView.left &&
                                    event.rawX <= isPipAdInfoView.right &&
                                    event.rawY >= isPipAdInfoView.top &&
                                    event.rawY <= isPipAdInfoView.bottom -> {
                                    pipControllerListener?.setVolumeLevel(R.id.player_v_pip_ad_info)
                                }

                                event.rawX >= isPipAdSkipView.left &&
                                    event.rawX <= isPipAdSkipView.right &&
                                    event.rawY >= isPipAdSkipView.top &&
                                    event.rawY <= isPipAdSkipView.bottom -> {
                                    pipControllerListener?.setVolumeLevel(R.id.player_v_pip_ad_skip)
                                }

                                else -> {
                                    pipControllerListener?.hideControls()
                                }
                            }
                        }

                        // Snapping and the reset of dragging happen only when the parent is a
                        // ViewGroup.
                        parent.let {
                            val root = it as? ViewGroup
                            if (root != null) {
                                val rootW = root.width
                                val rootH = root.height
                                val playerW = pipWidth
                                val playerH = pipHeight

                                // The quadrant comes from the player's center in screen
                                // coordinates, compared with half of the parent's size.
                                val centerX = rootW / 2
                                val centerY = rootH / 2
                                val pivotX = playerRect.width() / 2
                                val pivotY = playerRect.height() / 2

                                val targetX: Float
                                val targetY: Float
                                // This is 10 dp doubled. At density 3 that gives 30 px times 2 =
                                // 60 px.
                                val margin10 =
                                    TypedValue
                                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this@LiveMotionLayout.displayMetrics)
                                        .times(2)

                                // The quadrant and the current corner state together select the
                                // player's target translation. For example, with root 1080x1920,
                                // player 720x405 and margin 60, the top-left quadrant in state end
                                // gives targetX = 720-1080+60 = -300 and targetY = 405-1920+60 =
                                // -1455.
                                if (playerRect.left + pivotX < centerX && playerRect.top + pivotY < centerY) {
                                    when (this@LiveMotionLayout.currentState) {
                                        R.id.to_left_top -> {
                                            targetX = 0f
                                            targetY = 0f
                                        }

                                        R.id.to_left_bottom -> {
                                            targetX = 0f
                                            targetY = (playerH - rootH + margin10)
                                        }

                                        R.id.to_right_top -> {
                                            targetX = (playerW - rootW + margin10)
                                            targetY = 0f
                                        }

                                        else -> {
                                            targetX = (playerW - rootW + margin10)
                                            targetY = (playerH - rootH + margin10)
                                        }
                                    }
                                } else if (playerRect.left + pivotX < centerX) {
                                    when (this@LiveMotionLayout.currentState) {
                                        R.id.to_left_top -> {
                                            targetX = 0f
                                            targetY = (rootH - playerH - margin10)
                                        }

                                        R.id.to_left_bottom -> {
                                            targetX = 0f
                                            targetY = 0f
                                        }

                                        R.id.to_right_top -> {
                                            targetX = (playerW - rootW + margin10)
                                            targetY = (rootH - playerH - margin10)
                                        }

                                        else -> {
                                            targetX = (playerW - rootW + margin10)
                                            targetY = 0f
                                        }
                                    }
                                } else if (playerRect.top + pivotY < centerY) {
                                    when (this@LiveMotionLayout.currentState) {
                                        R.id.to_left_top -> {
                                            targetX = (rootW - playerW - margin10)
                                            targetY = 0f
                                        }

                                        R.id.to_left_bottom -> {
                                            targetX = (rootW - playerW - margin10)
                                            targetY = (playerH - rootH + margin10)
                                        }

                                        R.id.to_right_top -> {
                                            targetX = 0f
                                            targetY = 0f
                                        }

                                        else -> {
                                            targetX = 0f
                                            targetY = (playerH - rootH + margin10)
                                        }
                                    }
                                } else {
                                    when (this@LiveMotionLayout.currentState) {
                                        R.id.to_left_top -> {
                                            targetX = (rootW - playerW - margin10)
                                            targetY = (rootH - playerH - margin10)
                                        }

                                        R.id.to_left_bottom -> {
                                            targetX = (rootW - playerW - margin10)
                                            targetY = 0f
                                        }

                                        R.id.to_right_top -> {
                                            targetX = 0f
                                            targetY = (rootH - playerH - margin10)
                                        }

                                        else -> {
                                            targetX = 0f
                                            targetY = 0f
                                        }
                                    }
                                }

                                // Only playerView is animated here. A LayoutAnimationListener
                                // built with this layout and 1 receives each animation frame.
                                playerView?.animate()
                                    ?.translationX(targetX)
                                    ?.translationY(targetY)
                                    ?.setUpdateListener(LayoutAnimationListener(this, 1))
                                    ?.start()

                                // Dragging ends only after the snap animation has been started.
                                dragging = false
                            }
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * TransitionListener : change
     */
    override fun onTransitionChange(
        layout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float,
    ) {
        externalTransitionListener?.onTransitionChange(layout, startId, endId, progress)
    }

    /**
     * TransitionListener : completed
     */
    override fun onTransitionCompleted(
        layout: MotionLayout?,
        currentId: Int,
    ) {
        // The branch for the start state does nothing.
        when {
            currentState == R.id.start -> {
                Unit
            }
        }
        // Completing into a from_* state resets the transition to start→end and saves that pair,
        // so a later portrait restore uses start/end.
        if (currentState == R.id.from_right_bottom || currentState == R.id.from_left_bottom || currentState == R.id.from_right_top) {
            setTransition(R.id.start, R.id.end)
            savedStartState = R.id.start
            savedEndState = R.id.end
        }

        // On reaching end, the stored size is reapplied only when both stored values are positive.
        // updateState runs either way.
        if (currentState == R.id.end) {
            val constraintSet = getConstraintSet(currentState)
            val width = Prefs.getPipWidth(context)
            val height = Prefs.getPipHeight(context)
            if ((width ?: 0) > 0 && (height ?: 0) > 0) {
                constraintSet.constrainWidth(R.id.player, width ?: 0)
                constraintSet.constrainHeight(R.id.player, height ?: 0)
            }
            updateState(currentState, constraintSet)
        }
        // The external listener is told after the transition and size updates above.
        externalTransitionListener?.onTransitionCompleted(layout, currentId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * TransitionListener : started
     */
    override fun onTransitionStarted(
        layout: MotionLayout?,
        startId: Int,
        endId: Int,
    ) {
        // Drag translation is cleared when a transition starts so its end position is not offset
        // by an earlier drag. All PIP views are reset here.
        playerView?.translationX = 0f
        playerView?.translationY = 0f
        pipCloseView?.translationX = 0f
        pipCloseView?.translationY = 0f
        pipGotoScreenView?.translationX = 0f
        pipGotoScreenView?.translationY = 0f
        pipPlayView?.translationX = 0f
        pipPlayView?.translationY = 0f
        pipAdInfoView?.translationX = 0f
        pipAdInfoView?.translationY = 0f
        pipAdSkipView?.translationX = 0f
        pipAdSkipView?.translationY = 0f
        pipDimView?.translationX = 0f
        pipDimView?.translationY = 0f
        externalTransitionListener?.onTransitionStarted(layout, startId, endId)
    }

    /**
     * TransitionListener : trigger
     */
    override fun onTransitionTrigger(
        layout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float,
    ) {
        externalTransitionListener?.onTransitionTrigger(layout, triggerId, positive, progress)
    }

    fun setExternalTransitionListener(listener: MotionLayout.TransitionListener?) {
        externalTransitionListener = listener
    }

    // This listener receives button ids on taps, hide/show requests, and toggleFullscreen on each
    // accepted pinch step.
    fun setPipControllerListener(listener: PlaybackControls?) {
        pipControllerListener = listener
    }

    /** Before the first use: the layout takes the transition of the current orientation. */
    fun initialize() {
        // Landscape always uses the landscape→landscape transition. In portrait, the saved pair is
        // applied only when both values are set; otherwise the current transition stays.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTransition(R.id.landscape, R.id.landscape)
        } else {
            val savedStartState = savedStartState
            val savedEndState = savedEndState
            if (savedStartState != null && savedEndState != null) {
                setTransition(savedStartState, savedEndState)
            }
        }
    }

    // Applies the same orientation rule as initialize, reading the new configuration.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTransition(R.id.landscape, R.id.landscape)
        } else {
            val savedStartState = savedStartState
            val savedEndState = savedEndState
            if (savedStartState != null && savedEndState != null) {
                setTransition(savedStartState, savedEndState)
            }
        }
    }

    // Listeners and cached overlay views are dropped, so no callbacks reach the old owners.
    // playerView is kept.
    override fun onDetachedFromWindow() {
        Logger2.debug(">> onDetachedFromWindow()")
        super.onDetachedFromWindow()
        dragging = false
        externalTransitionListener = null
        pipControllerListener = null
        pipPlayView = null
        pipGotoScreenView = null
        pipCloseView = null
        pipAdInfoView = null
        pipAdSkipView = null
        pipDimView = null
    }

    /**
     * OnScaleGestureListener : start
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Resizing works only when the layout is fully settled (progress 1) in a corner state.
        // Returning false tells ScaleGestureDetector not to treat the event as handled, so the
        // scale factor keeps accumulating.
        if (progress == 1f &&
            (
                currentState == R.id.end ||
                    currentState == R.id.to_left_bottom ||
                    currentState == R.id.to_left_top ||
                    currentState == R.id.to_right_top
            )
        ) {
            return playerView?.let {
                val scaleFactor = detector.scaleFactor
                val margin10 =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this@LiveMotionLayout.displayMetrics)
                // For example, layout width 1080 at density 3 gives maxWidth 1080-60 = 1020,
                // maxHeight 1080*9/16 = 607, minWidth 510, and minHeight 510*9/16 = 286.
                val maxWidth = (this@LiveMotionLayout.width - margin10.toInt().times(2))
                val maxHeight = (this@LiveMotionLayout.width * 9) / 16
                val minWidth = maxWidth / 2
                val minHeight = (minWidth * 9) / 16

                // Width is clamped first, and height follows at 16:9 within its own bounds. With
                // width 720 and factor 1.2, the width becomes 864 and the height 864*9/16 = 486.
                val newWidth = (it.width * scaleFactor).toInt().coerceIn(minWidth, maxWidth)
                val newHeight = ((newWidth * 9) / 16).coerceIn(minHeight, maxHeight)

                // These are the same four corner sets that init sizes, so every corner state
                // shares the new size.
                val ids = intArrayOf(R.id.to_left_top, R.id.to_right_top, R.id.to_left_bottom, R.id.end)
                for (id in ids) {
                    val constraintSet = getConstraintSet(id)
                    constraintSet.constrainWidth(R.id.player, newWidth)
                    constraintSet.constrainHeight(R.id.player, newHeight)
                    updateState(id, constraintSet)
                }

                pipControllerListener?.toggleFullscreen()
                true
            } ?: false
        }
        return false
    }

    // Marks scaling, refreshes the stored player size, then picks a transition from the player's
    // quadrant. Top-left maps to from_right_bottom→to_left_top, left-lower to
    // from_right_top→to_left_bottom, right-upper to from_left_bottom→to_right_top, and the rest to
    // start→end.
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scaling = true

        val rect = Rect()
        playerView?.getGlobalVisibleRect(rect)
        val width = Prefs.getPipWidth(context).takeIf { (it ?: 0) > 0 } ?: rect.width()
        val height = Prefs.getPipHeight(context).takeIf { (it ?: 0) > 0 } ?: rect.height()
        pipWidth = width
        pipHeight = height
        parent.let {
            val root = it as? ViewGroup
            if (root != null) {
                val rootW = root.width
                val rootH = root.height
                val centerX = rootW / 2
                val centerY = rootH / 2
                val pivotX = rect.width() / 2
                val pivotY = rect.height() / 2

                val startState: Int
                val endState: Int

                if (rect.left + pivotX < centerX && rect.top + pivotY < centerY) {
                    startState = R.id.from_right_bottom
                    endState = R.id.to_left_top
                } else if (rect.left + pivotX < centerX) {
                    startState = R.id.from_right_top
                    endState = R.id.to_left_bottom
                } else if (rect.top + pivotY < centerY) {
                    startState = R.id.from_left_bottom
                    endState = R.id.to_right_top
                } else {
                    startState = R.id.start
                    endState = R.id.end
                }
                setTransition(startState, endState)
                // Jumping to progress 1 puts the layout at the chosen end state, which onScale
                // requires before it will resize.
                progress = 1f
                savedStartState = startState
                savedEndState = endState
            }
        }
        pipControllerListener?.showControls()
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        pipControllerListener?.showControls()
        // After 50 ms, posts a ViewRunnable built with this layout and DEFAULT_FLAG.
        postDelayed(ViewRunnable(this, DEFAULT_FLAG), 50L)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Fills the size only while it is still unknown, using the stored value when positive and
        // otherwise the player's on-screen rectangle.
        if ((pipWidth <= 0 || pipHeight <= 0)) {
            val rect = Rect()
            playerView?.getGlobalVisibleRect(rect)
            val width = Prefs.getPipWidth(context).takeIf { (it ?: 0) > 0 } ?: rect.width()
            val height = Prefs.getPipHeight(context).takeIf { (it ?: 0) > 0 } ?: rect.height()
            pipWidth = width
            pipHeight = height
        }
    }
}
