/*
 * Handles touches on the player surface along one of two paths, chosen by whether player.adTracker
 * is null. Without it, a drag is classified once per gesture as brightness, volume or seek, and
 * the player's touchDown fields carry state across one gesture's DOWN, MOVE and UP events. With
 * it, events go to its scale and gesture detectors, and a release notifies its listeners and
 * manages its handler messages. Only the first path can return true.
 */
package kr.co.raltalin.videoplayer.viewmodel

import android.view.MotionEvent
import android.view.View
import app.player2.PlayerCodeRunner
import app.player2.TimeMachineStatus
import cast.CastManager
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import kotlin.math.abs

class PlayerTouchListener(val owner: PlayerViewModel): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        var result = false
        // Without a player or its controller there is nothing to drive, so the event is left to
        // the view.
        val player = owner.player ?: return false
        val playerController = player.playerController ?: return false
        if (player.adPlayed && playerController.isInitialized()) return false
        if (player.adPlayed && (player.isAdEnabled || player.isPodcastShown || player.isSeekBarVisible) && CastManager.instance.isConnected()) return false
        when (val touchController = player.adTracker) {
            null -> {
                // event.action is compared unmasked, so pointer-down, pointer-up and cancel events
                // take the final else branch and are consumed.
                val action = event.action
                val x = event.x
                val y = event.y
                val controllerView = playerController.playerView
                if (controllerView != null) {
                    val motionPosition: Int = controllerView.currentPosition
                    val duration: Int = controllerView.duration
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            player.touchDownX = x // Touch down x
                            player.touchDownY = y // Touch down y
                            // Stored in whole seconds: a position of 65432 ms becomes 65.
                            player.touchDownPosition = motionPosition / 1000 // Touch down position
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val playerContainer = player.playbackController?.playerContainer
                            val playerContainerWidth = playerContainer?.width?.toFloat() ?: 0.0f
                            // A container of width 0 makes the side zones meaningless, so the move
                            // is not consumed.
                            if (playerContainerWidth <= 0) {
                                return false
                            }
                            // Mode 0 means undecided; once travel passes dimen_30 the mode stays
                            // fixed until ACTION_UP. Vertical travel is tested first, so a drag
                            // past both thresholds picks brightness or volume.
                            if (player.touchDownMode == 0) {
                                if (Math.abs(player.touchDownY - y) > player.resources.getDimension(
                                        R.dimen.dimen_30
                                    )) {
                                    if (!player.isLocked) {
                                        // With width 1000, x below 250 selects brightness and x
                                        // above 750 volume; the middle half leaves the mode at 0,
                                        // so a later move may still choose seek.
                                        if (x < playerContainerWidth / 4) {// brightness
                                            player.touchDownMode = 1
                                        } else if (x > playerContainerWidth * 3 / 4) {// volume
                                            player.touchDownMode = 2
                                        }
                                    }
                                } else if (Math.abs(player.touchDownX - x) > player.resources.getDimension(
                                        R.dimen.dimen_30
                                    )
                                ) {
                                    // Requires adPlayed to be true, which after the early return
                                    // above also means the controller is not initialized, plus
                                    // unlocked and either isAdEnabled or isPreviewShown false.
                                    if (!player.isLocked && player.adPlayed && (!player.isAdEnabled || !player.isPreviewShown)) {
                                        player.touchDownMode = 3 // seek
                                    }
                                }
                            }
                            if (player.touchDownMode != 0) {
                                // Sent on every move while a mode is set, not only when the mode
                                // is first chosen.
                                player.sendDelayedMessage(3007)
                            }
                            try {
                                if (player.touchDownMode == 3) {
                                    // In picture-in-picture, seeking works only with time-machine
                                    // mode on; the same condition guards the commit on ACTION_UP.
                                    if (!player.isPipMode ||
                                        player.timeMachineMode === TimeMachineStatus.PLAYER_TIME_MACHINE_ON) {
                                        playerController.seekPreview(
                                            x,
                                            y,
                                            motionPosition,
                                            duration,
                                            player.touchDownPosition,
                                            player.touchDownX,
                                            PlayerCodeRunner(player)
                                        )
                                    }
                                } else if (player.touchDownMode == 1 ||
                                    player.touchDownMode == 2) {
                                    // The seek preview label is cleared and hidden while
                                    // brightness or volume changes.
                                    val previewDeltaView = playerController.previewDeltaView
                                    if (previewDeltaView != null) {
                                        previewDeltaView.text = ""
                                        previewDeltaView.visibility = View.GONE
                                    }
                                    // Upward movement over one pixel passes true, downward false;
                                    // smaller moves leave the anchor so they add up, e.g. from
                                    // anchor 500, moves to 499.5 then 497 give one upward step at
                                    // 497.
                                    if (player.touchDownY - y > 1 &&
                                            abs(player.touchDownY - y) > 1) {
                                        if (player.touchDownMode == 1) {
                                            playerController.adjustBrightness(
                                                y,
                                                player.touchDownY,
                                                true
                                            )
                                        } else if (player.touchDownMode == 2) {
                                            playerController.adjustVolume(
                                                y,
                                                player.touchDownY,
                                                true
                                            )
                                        }
                                        // Moving the anchor to this event makes the next step
                                        // relative to the last applied one rather than the
                                        // touch-down point.
                                        player.touchDownX = x
                                        player.touchDownY = y
                                    } else if (y - player.touchDownY > 1 &&
                                            abs(player.touchDownY - y) > 1) {
                                        if (player.touchDownMode == 1) {
                                            playerController.adjustBrightness(
                                                y,
                                                player.touchDownY,
                                                false
                                            )
                                        } else if (player.touchDownMode == 2) {
                                            playerController.adjustVolume(
                                                y,
                                                player.touchDownY,
                                                false
                                            )
                                        }
                                        player.touchDownX = x
                                        player.touchDownY = y
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                Logger2.logError(e)
                            }
                            result = true
                        }
                        MotionEvent.ACTION_UP -> {
                            // A tap with no chosen mode leaves result false, as ACTION_DOWN does,
                            // so the view's own onTouchEvent still runs.
                            if (player.touchDownMode != 0) {
                                if (player.touchDownMode == 3) {
                                    if (!player.isPipMode ||
                                        player.timeMachineMode === TimeMachineStatus.PLAYER_TIME_MACHINE_ON) {
                                        // touchDownPosition is in seconds, so 65 commits as 65000
                                        // ms and no sub-second precision is kept.
                                        controllerView.setPosition(
                                            player.touchDownPosition * 1000)
                                    }
                                }
                                player.touchDownMode = 0
                                playerController.onGestureEnd()
                                result = true
                            }
                        }
                        else -> result = true
                    }
                }
            }
            else -> {
                // 멀티 터치에서 확대/축소가 처리되면 제스처 감지는 건너뜀
                val scaleHandled = event.pointerCount > 1 && try {
                    touchController.scaleGestureDetector.onTouchEvent(event)
                } catch (e: java.lang.Exception) {
                    false
                }
                if (!scaleHandled) {
                    try {
                        touchController.gestureDetector.onTouchEvent(event)
                    } catch (e: java.lang.Exception) {
                        Logger2.logError(e)
                        // A gesture detector failure ends handling before the release bookkeeping
                        // below runs.
                        return false
                    }
                }
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Read before touchMode is reset so the checks below still see the mode
                        // the gesture ended in.
                        val currentState: Int = touchController.touchMode
                        if (currentState > 0) {
                            // Listeners hear the mode only for values below 64 or at least 255;
                            // values 64 to 254 reset silently.
                            if (currentState < 64 || currentState >= 255) {
                                // Iterated under a lock on the list itself, so code changing the
                                // listeners must synchronize on the same object.
                                touchController.listeners.let { listeners ->
                                    synchronized(listeners) {
                                        if (listeners.isNotEmpty()) {
                                            for (l in listeners) {
                                                l.onTouchModeChanged(currentState)
                                            }
                                        }
                                    }
                                }
                            }
                            touchController.touchMode = 0
                        }
                        // For modes 64 to 79, any pending 257 is removed and a new one carrying
                        // the event is queued 800 ms ahead; other nonzero modes only cancel it,
                        // and mode 0 leaves it queued.
                        if (64 <= currentState && currentState < 80) {
                            touchController.touchHandler.removeMessages(257)
                            touchController.touchHandler.sendMessageDelayed(
                                touchController.touchHandler.obtainMessage(257, event),
                                800L
                            )
                        } else if (currentState > 0) {
                            touchController.touchHandler.removeMessages(257)
                        }
                        // Every release or cancel on this path clears message 256 and the
                        // long-press flag, whatever the mode.
                        touchController.touchHandler.removeMessages(256)
                        touchController.isLongPressing = false
                    }
                }
            }
        }
        // The adTracker path never sets result, so it always returns false.
        return result
    }
}
