/*
 * Turns gesture callbacks into player actions. Taps toggle the controller, double taps jump 10
 * seconds, one callback switches to a faster speed with a toast, pinches scale the video view
 * between 1.0 and a fill factor, and scrolls drive brightness, volume or the seek bar by touch
 * mode. Each callback first reads shared PlayerLayout state (adPlayed, isAdPaused, lock, gesture
 * enabled, casting) and returns early when the gesture is not allowed. retryCount holds the
 * accumulated double-tap seconds, and playbackSpeed holds a saved speed that hideSpeedToast
 * restores. busy is set before a TaskRunnable is posted, and nothing in this class clears it.
 */
package app.player2;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.warkiz.tickseekbar.TickSeekBar;

import logging.Logger2;
import app.player.callback.PlayerCallback;
import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import app.playercontroller.PlayerControllerView;
import app.resource.DisplayUtilsKt;
import app.resource.ViewUtilsKt;
import app.task.TaskRunnable;
import app.util.GestureListener;
import app.util.NetworkUtils;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;

/**
 * Gesture callback implementation for player controller.
 */
public final class PlayerGestureHandler implements GestureListener {

    /**
     * This is the shared layout whose fields (retryCount, playbackSpeed, adDismissed,
     * bottomMarginLarge, adTracker) the callbacks read and write.
     */
    public final PlayerLayout player;

    // 제스처 전환 중복 방지 플래그
    public boolean busy;

    /**
     * busy starts false, so single taps are accepted until a pinch-mode change or a long-press end
     * sets it.
     */
    public PlayerGestureHandler(PlayerLayout player) {
        this.player = player;
        this.busy = false;
    }

    /**
     * 싱글탭 핸들러
     */
    @Override
    public final void onSingleTap() {
        // A non-zero retryCount means double-tap seconds are still being counted, and taps are
        // ignored until it returns to 0 (for example in onLongPressEnd).
        if (busy) {
            return;
        }
        if (player.retryCount != 0) {
            return;
        }
        if (player.isAdPaused() && !player.isEmbedded()) {
            return;
        }
        if (PlayerLayout.isCastSessionActive(player)) {
            return;
        }

        final int touchMode = player.adTracker.touchMode;
        // Touch mode 52 (the seek-scroll mode in onScroll) and the range 64–254, which holds the
        // double-tap modes 65 and 66, are ignored. For example, 65 returns here while 16 falls
        // through.
        if (touchMode == 52 || (touchMode >= 64 && touchMode < 255)) {
            // 제스처 진행 중에는 단일 이벤트 무시
            return;
        }

        final View view = player.findViewById(R.id.VIDEO_PLAYER_RL_PLAYER_VIEW);
        final PlayerController controller = player.playerController;
        if (controller != null) {
            // The controller receives the player view and decides how the tap changes the UI.
            controller.onClick(view);
        }
    }

    @Override
    public final void onDoubleTapSeek(int touchMode) {
        // Speed is restored first, so any fast playback ends even when a later check returns.
        hideSpeedToast();
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }

        if (player.isAdPaused()) {
            return;
        }
        if (player.adPlayed && controller.isGestureEnabled() && isPlayable()) {
            if (player.isAdPlayable(2) || controller.isLocked()) {
                return;
            }
            // 10초 점프
            int seek = -1;

            // The counter is reset when the direction flips and then moved by 10, so it counts
            // seconds in one direction. Two forward taps from 0 give 20; a backward tap after that
            // gives 0, then -10.
            if (touchMode == 65) {
                // 10초 앞으로
                if (player.retryCount < 0) {
                    player.retryCount = 0;
                }
                player.retryCount += 10;

                controller.cancelAutoHide();
                final int time = controller.playerView.getCurrentPosition();
                final int duration = controller.playerView.getDuration();
                // With position 50,000 and duration 55,000, seek is 60,000, which is at or past
                // the duration, so it becomes -1; nothing is seeked, but the indicator still shows
                // the count.
                seek = time + (10 * 1000);

                if (seek >= duration) {
                    seek = -1;
                }
                // On live content, a target at or past 60,000 is clamped to 59,000, and the count
                // is backed off by 10. Position 55,000 gives 65,000, so the seek goes to 59,000.
                if (player.isLive() && seek >= (60 * 1000)) {
                    player.retryCount -= 10;
                    seek = 59 * 1000;
                }

                // -1 marks "no seek"; only positive targets move the position and the shown time
                // in whole seconds.
                if (seek > 0) {
                    controller.playerView.setPosition(seek);
                    controller.updateCurrentTime(seek / 1000);
                }

                // The second argument is false for forward and true for backward (see the backward
                // branch).
                controller.showSeekIndicator(player.retryCount, false);

            } else if (touchMode == 66) {
                // 10초 뒤로
                if (player.retryCount > 0) {
                    player.retryCount = 0;
                }
                player.retryCount -= 10;

                controller.cancelAutoHide();
                final int time = controller.playerView.getCurrentPosition();
                seek = time + (-10 * 1000);

                // A target of 0 or below is dropped. Position 10,000 gives 0, so no seek happens
                // and only the indicator updates.
                if (seek <= 0) {
                    seek = -1;
                }

                if (seek > 0) {
                    Logger2.d("     >> [온에어!] currentPosition: %s, next: %s <<", time, seek);
                    controller.playerView.setPosition(seek);
                    controller.updateCurrentTime(seek / 1000);
                }

                controller.showSeekIndicator(player.retryCount, true);
            }

            // 더블탭 시 bottomController가 보이는 경우에만 상태초기화
            boolean isToggleOn = controller.bottomController.getVisibility() == View.VISIBLE;
            // The controller is reset only when the bottom controller is already visible;
            // otherwise it stays as it was after the jump.
            if (isToggleOn) {
                resetSeekState();
            }
        }
    }

    @Override
    public final void onGestureEnd() {
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }

        // Locked, live or isAdPlayable(2) states ignore the gesture without touching speed; before
        // adPlayed, the speed is restored and the call ends.
        if (player.isAdPlayable(2) || controller.isLocked() || player.isLive()) {
            return;
        }
        if (player.isAdPaused()) {
            return;
        }
        if (!player.adPlayed) {
            hideSpeedToast();
            return;
        }

        if (isPlayable()) {
            // All three pending messages are removed and only 3022 is reposted, so at most one
            // 3022 from this path is queued.
            player.removeDelayedMessage(3006);
            player.removeDelayedMessage(3007);
            player.removeDelayedMessage(3022);

            player.sendDelayedMessage(3022);

            controller.cancelAutoHide();

            // If the fast speed is already 2.0, nothing changes. Otherwise it is saved in
            // playbackSpeed for hideSpeedToast to restore, and setVolumeLevel gets 2.0, matching
            // the 2x label. Example: fast 1.0 saves 1.0, and a later hideSpeedToast calls
            // setVolumeLevel(1.0).
            final float fast = player.getFastSpeed();
            if (fast != 2.0f) {
                // 속도전환
                player.playbackSpeed = fast;
                player.setVolumeLevel(2.0f);

                final PlayerController pc = player.playerController;
                if (pc != null) {
                    View clSpeedToast = null;
                    final View container = pc.container;
                    if (container != null) {
                        // 속도 토스트
                        final TextView tvSpeedToast = container.findViewById(R.id.VIDEO_PLAYER_TV_SPEED_TOAST);
                        if (tvSpeedToast != null) {
                            final String speed = tvSpeedToast.getResources().getString(R.string.label_speed_2x);
                            final CharSequence text = tvSpeedToast.getText();
                            // The label is written only when it differs from the current text.
                            if (text == null || !text.equals(speed)) {
                                tvSpeedToast.setText(speed);
                            }
                        }

                        // 토스트 뷰
                        clSpeedToast = container.findViewById(R.id.VIDEO_PLAYER_CL_SPEED_TOAST);
                        if (clSpeedToast != null) {
                            final boolean visible = clSpeedToast.getVisibility() == View.VISIBLE;
                            // A toast that is already visible keeps showing because its pending
                            // hide runnable is cancelled; a hidden one fades in.
                            if (visible) {
                                pc.uiHandler.removeCallbacks(pc.speedToastRunnable);
                            } else {
                                clSpeedToast.setAnimation(AnimationUtils.loadAnimation(clSpeedToast.getContext(), R.anim.fade_in_controller));
                                clSpeedToast.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Vibration and the log happen only when the speed was actually switched.
                ViewUtilsKt.vibrate(player.getContext());
                Logger2.d("[PLAYER] => 롱클릭 재생 속도 2배속");
            }
        }
    }

    @Override
    public final void onPinchStart(int touchMode, ScaleGestureDetector scaleGestureDetector) {
        final View containerView = player;
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }
        // Scaling needs adPlayed, adTracker.isSeeking and gestures enabled, and is blocked while
        // casting, seeking, locked, in an active cast session or when isAdPlayable(2) is true.
        if (player.adPlayed && player.adTracker.isSeeking && controller.isGestureEnabled()) {
            if (player.isCasting() || player.playbackController.isSeeking() ||
                    player.isAdPlayable(2) || controller.isLocked() ||
                    PlayerLayout.isCastSessionActive(player)) {
                return;
            }
            if (scaleGestureDetector == null) {
                return;
            }

            final PlayerControllerView controllerView = controller.playerView;
            final ExoPlayerView exoPlayerView = controllerView == null ? null : controllerView.getExoPlayerView();
            final View playerView = exoPlayerView == null ? null : exoPlayerView.getPlayerView();
            if (playerView != null) {
                // The new scale is the current scale plus the span change divided by the view
                // width. With width 1000 and a span grown by 50 px, 1.0 becomes 1.05.
                float baseScale = playerView.getScaleX();
                // 차이값 계산
                float distance = scaleGestureDetector.getCurrentSpan() - scaleGestureDetector.getPreviousSpan();
                float divider = exoPlayerView.getWidth();
                final PlayerView2 playbackController = player.playbackController;

                // 확대 시 기준 viewGroup 파악
                final View parent;
                // The reference for the fill factor is the playback controller's container in
                // landscape (null if there is no controller), and otherwise the layout's parent,
                // or the layout itself when it has no parent.
                final int orientation = NetworkUtils.getOrientation(containerView.getContext());
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    parent = playbackController == null ? null : playbackController.getPlayerContainer();
                } else {
                    if (containerView.getParent() != null) {
                        parent = (View) containerView.getParent();
                    } else {
                        parent = containerView;
                    }
                }

                // FILL 모드
                float _fill = exoPlayerView.getScaleFactor(parent, true);
                // Mode 81 only grows the scale up to the fill factor, and mode 82 only shrinks it
                // down to 1.0. A step that would cross the limit is not applied at all: with fill
                // 1.3, 1.28 + 0.05 = 1.33, so the scale stays 1.28.
                if (baseScale < _fill && touchMode == 81) {
                    baseScale = baseScale + (distance / divider);
                    if (baseScale <= _fill) {
                        playerView.setScaleX(baseScale);
                        playerView.setScaleY(baseScale);
                    }
                }

                // FIT 모드
                else if (baseScale > 1.0f && touchMode == 82) {
                    baseScale = baseScale + (distance / divider);
                    if (baseScale >= 1.0f) {
                        playerView.setScaleX(baseScale);
                        playerView.setScaleY(baseScale);
                    }
                }
            }
        }
    }

    @Override
    public final void onGestureStart() {
        // The speed toast is cleared before any check. If an ad is paused, the call returns before
        // the current position is stored, in whole seconds, in bottomMarginLarge, which onScroll
        // later overwrites with the dragged position.
        hideSpeedToast();
        if (!player.adPlayed) {
            return;
        }
        if (player.isAdPaused()) {
            return;
        }
        // 화면 탭 시 백업
        player.bottomMarginLarge = player.playerController.playerView.getCurrentPosition() / 1000;

        // This caches the width measured at the start of the gesture in the tracker.
        player.adTracker.viewWidth = player.getMeasuredWidth();

        // 밝기바가 표시된 경우 시크바 스와이프 시작 제외
        View brightness = player.playerController.brightnessSeekBar;
        // The brightness bar's visible rect is written into tmpRect, and its right edge is then
        // pushed out by its own width. Left 0 and right 100 become right 200. If the bar is null,
        // the earlier tmpRect values are widened instead.
        if (brightness != null) {
            brightness.getGlobalVisibleRect(player.adTracker.tmpRect);
        }
        player.adTracker.tmpRect.right += player.adTracker.tmpRect.width();

        // 볼륨바가 표시된 경우 시크바 스와이프 시작 제외
        View volume = player.playerController.volumeSeekBar;
        // The volume rect is widened to the left by its own width. Left 900 and right 1000 become
        // left 800.
        if (volume != null) {
            volume.getGlobalVisibleRect(player.adTracker.visibleRect);
        }
        player.adTracker.visibleRect.left -= player.adTracker.visibleRect.width();
    }

    @Override
    public final void onPinchModeChanged(int mode) {
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }
        hideSpeedToast();
        if (player.isAdPaused()) {
            return;
        }
        if (player.adPlayed && player.adTracker.isSeeking && controller.isGestureEnabled()) {
            if (player.isCasting() || player.isAdPlayable(2) || controller.isLocked()) {
                return;
            }

            final PlayerControllerView controllerView = controller.playerView;
            final ExoPlayerView exoPlayerView = controllerView == null ? null : controllerView.getExoPlayerView();
            final View playerView = exoPlayerView == null ? null : exoPlayerView.getPlayerView();
            if (playerView != null) {
                float scale = -1.0f;

                // 확대 시 기준 viewGroup 파악
                final View parent;
                final int orientation = NetworkUtils.getOrientation(player.getContext());
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    parent = player.playbackController != null ? player.playbackController.getPlayerContainer() : null;
                } else {
                    parent = player.getParent() == null ? player : (View) player.getParent();
                }

                // FILL 모드
                final float fill = exoPlayerView.getScaleFactor(parent, true);
                // Mode 81 snaps to the fill factor and mode 82 to 1.0, each with its own message.
                // Other modes leave the scale at -1, so nothing is applied, but busy and the reset
                // below still run.
                if (mode == 81) {
                    player.showErrorMessage(R.string.ratio_fill);
                    scale = fill;
                }
                // FIT 모드
                else if (mode == 82) {
                    player.showErrorMessage(R.string.ratio_original);
                    scale = 1.0f;
                }

                if (scale > 0) {
                    playerView.setScaleX(scale);
                    playerView.setScaleY(scale);
                    // The second argument is true when the new scale equals the fill factor.
                    player.setSkipVisible(View.GONE, scale == fill);
                }

                // busy blocks single taps until the runnable posted on the main looper (code 29,
                // after 300 ms) runs.
                busy = true;
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 29), 300L);
            }

            // The seek state is reset whenever the guards pass, even if no view was found to
            // scale.
            resetSeekState();
        }
    }

    @Override
    public final void onLongPressEnd() {
        // The counter is cleared before any guard, so double-tap counting always ends with the
        // long press, even when the rest is ignored.
        player.retryCount = 0;
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }
        if (player.isAdPaused()) {
            return;
        }
        if (player.adPlayed && controller.isGestureEnabled() && isPlayable()) {
            if (player.isAdPlayable(2) || controller.isLocked()) {
                return;
            }

            controller.cancelAutoHide();
            // This leaves seek mode with the second flag true, while resetSeekState uses false;
            // the runnable follows after 100 ms instead of 300 ms.
            controller.setSeekMode(false, true);

            busy = true;
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 29), 100L);
        }
    }

    @Override
    public final void onTouchModeChanged(int touchMode) {
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }

        // The speed is read before hideSpeedToast sets it to 0, so the vibrate check sees the
        // speed that was in effect.
        final float speed = player.playbackSpeed;
        hideSpeedToast();

        if (PlayerLayout.isCastSessionActive(player)) {
            if (player.adPlayed && speed > 0) {
                ViewUtilsKt.vibrate(player.getContext());
                Logger2.e("[PLAYER] => 롱클릭 재생 속도 %s배속", speed);
            }
        }

        if (player.isAdPaused()) {
            return;
        }
        controller.cancelAutoHide();

        // 시크모드 초기화
        if (touchMode == 52) {
            // A previous seek scroll set adDismissed. On entering mode 52, the seek bar is rebound
            // (the tick bar in the mini player, otherwise the normal bar), and then the flag is
            // cleared.
            final boolean isMiniPlayer = player.isMiniPlayer();
            if (player.adDismissed) {
                if (isMiniPlayer) {
                    player.bindTickSeekBar(controller.tickSeekBar);
                } else {
                    player.bindSeekBar(controller.seekBar);
                }
            }
            player.adDismissed = false;
        }
    }

    /**
     * 스크롤(스와이프) 액션 핸들러
     */
    @Override
    public final void onScroll(int touchMode, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return;
        }
        final PlayerController controller = player.playerController;
        if (controller == null) {
            return;
        }
        if (player.isAdPaused()) {
            return;
        }
        if (player.playbackController.isCasting() || player.isAdPlayable(2) || controller.isLocked()) {
            return;
        }

        // The preview delta text is cleared on every scroll, before the touch mode is checked.
        final TextView previewDeltaView = controller.previewDeltaView;
        if (previewDeltaView != null) {
            previewDeltaView.setText("");
            previewDeltaView.setVisibility(View.GONE);
        }

        // This is the current Y minus the scroll delta: Y 400 with distanceY 10 gives 390. It is
        // passed to the brightness and volume handlers.
        final float distanceYRaw = e2.getY() - distanceY;
        // On small screens, brightness, volume and seek scrolling all return early.
        final boolean minimum = DisplayUtilsKt.isSmallScreen(player.getResources());

        // 밝기
        if (touchMode == 16) {
            if (!player.adTracker.isSeeking) {
                return;
            }
            if (!controller.isGestureEnabled()) {
                return;
            }
            if (minimum) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.System.canWrite(player.getContext());
            }

            // A zero distanceY calls nothing for brightness, while the volume branch treats zero
            // like a negative delta.
            if (distanceY > 0) {
                controller.handleBrightnessScroll(e2.getY(), distanceYRaw, true);
            } else if (distanceY < 0) {
                controller.handleBrightnessScroll(e2.getY(), distanceYRaw, false);
            }
        }
        // 볼륨
        else if (touchMode == 32) {
            if (!player.adTracker.isSeeking) {
                return;
            }
            if (!controller.isGestureEnabled()) {
                return;
            }
            if (minimum) {
                return;
            }

            if (distanceY > 0) {
                controller.handleVolumeScroll(e2.getY(), distanceYRaw, true);
            } else {
                controller.handleVolumeScroll(e2.getY(), distanceYRaw, false);
            }
        }
        // 시크바
        else if (touchMode == 52) {
            // Seek scrolling runs only when isCastSessionActive is true and the playback
            // controller is not casting; in PiP mode it also needs the time machine on.
            if (!PlayerLayout.isCastSessionActive(player)) {
                return;
            }
            if (player.playbackController.isCasting()) {
                return;
            }
            if (!controller.isGestureEnabled()) {
                return;
            }
            if (minimum) {
                return;
            }

            final boolean timeMachine = player.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON;

            if (player.isPipMode() && !timeMachine) {
                return;
            }

            final int width = player.getWidth();
            int seek = 0;
            if (timeMachine) {
                final TickSeekBar tickSeekBar = controller.tickSeekBar;
                if (tickSeekBar != null && tickSeekBar.getVisibility() == View.VISIBLE) {
                    // The progress moves opposite to distanceX, scaled by max over width. Max
                    // 600,000, width 1,200 and distanceX 12 give a drop of 6,000. A hidden bar
                    // leaves seek at 0, so bottomMarginLarge becomes 0.
                    seek = (int) (tickSeekBar.getProgress() - distanceX * (int) tickSeekBar.getMax() / width);
                    tickSeekBar.setProgress(seek);
                }
                player.bottomMarginLarge = seek / 1000;
            } else {
                controller.userSeeking = true;
                ProgressBar pb = controller.seekBar;
                if (pb != null && pb.getVisibility() == View.VISIBLE) {
                    final int progress = pb.getProgress();
                    // This applies the same formula to the normal bar, and userSeeking marks the
                    // drag. Progress 30,000, max 120,000, width 1,200 and distanceX -6 give
                    // 30,600.
                    seek = (int) (-distanceX * pb.getMax() / width + progress);
                    pb.setProgress(seek);
                }
                player.bottomMarginLarge = seek / 1000;
            }

            // Only the first seek scroll of a drag sets adDismissed and notifies the layout; the
            // flag is cleared by onTouchModeChanged(52) and resetSeekState.
            if (!player.adDismissed) {
                player.adDismissed = true;
                if (timeMachine) {
                    player.isPaused();
                } else {
                    player.onLoadComplete();
                }
            }
            return;
        }

        // 사용자 시그널 상태 클리어
        if (controller.bottomController.getVisibility() == View.VISIBLE) {
            // Brightness, volume and unmatched modes reach this point; the seek branch has already
            // returned.
            player.sendDelayedMessage(3007);
        }
    }

    /**
     * Determine seek enabled for this screen.
     *
     * @return true if seek available
     */
    public final boolean isPlayable() {
        // This dereferences the controller and its view without checks; each caller in this class
        // has already checked playerController.
        final PlayerController controller = player.playerController;
        final PlayerControllerView controllerView = controller.playerView;
        final int mode = controllerView.getPlayMode();

        // 광고, ID3 등의 재생 모드에서는 제스처 차단
        if (mode == 0 || mode == 1 || mode == 5 || mode == 4) {
            // Play modes 0, 1, 4 and 5 always disable seek gestures.
            return false;
        }

        // Any one of these flags enables seeking, or PiP with the time machine on. Mode 2 with a
        // visible seek bar returns true.
        return (player.isAdEnabled() || player.isSeekBarVisible() || player.isPodcastShown() || player.isCasting()
                || (player.isPipMode() && player.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON));
    }

    /**
     * 시크바, 톡톡 썸네일 토글 상태를 초기화
     */
    public final void resetSeekState() {
        final PlayerController controller = player.playerController;

        // Exits seek mode, clears adDismissed, drops a pending 3006, and then hides the
        // controller.
        controller.cancelAutoHide();
        controller.setSeekMode(false, false);

        player.adDismissed = false;
        player.removeDelayedMessage(3006);

        controller.hideController(new PlayerCallback() {
            @Override
            public final void onComplete() {
                // At completion, this reads the layout's current playerController, not the one
                // captured above.
                PlayerGestureHandler.this.player.playerController.onControllerHidden();
            }
        }, true);
    }

    public final void hideSpeedToast() {
        // 속도변경 초기화
        if (player.playbackSpeed > 0) {
            // Restores the saved speed and zeroes it, so repeated calls do not reapply it.
            player.setVolumeLevel(player.playbackSpeed);
            player.playbackSpeed = 0;
        }

        PlayerController controller = player.playerController;
        if (controller != null) {
            Handler handler = controller.uiHandler;
            // A pending hide is cancelled, then reposted after 50 ms when the toast is visible or
            // cannot be found; a hidden toast gets nothing posted.
            handler.removeCallbacks(controller.speedToastRunnable);

            final View toast = controller.container == null ? null : controller.container.findViewById(R.id.VIDEO_PLAYER_CL_SPEED_TOAST);
            if (toast == null || toast.getVisibility() == View.VISIBLE) {
                handler.postDelayed(controller.speedToastRunnable, 50L);
            }
        }
    }
}
