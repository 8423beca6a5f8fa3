/*
 * Shows a video player in a floating overlay window above other apps and keeps it running as a
 * foreground service with a media notification. onStartCommand inflates the overlay, places a
 * PlayerLayout inside a holder view, adds the overlay through WindowManager and registers a local
 * broadcast receiver. The touch listener drags the window with one finger and resizes the holder
 * with a pinch, keeping the window inside bounds that setMaxPosition computes and clampPosition
 * applies. Player state changes are debounced on a main-thread Handler into loadThumbnail, and
 * updateMediaSession publishes session metadata and the foreground notification. Leaving the
 * overlay goes through openIntroActivity or handleControlClick, which store a resume position in
 * PlaybackState and stop the service; onDestroy then removes the window and releases the player,
 * subtitles and session.
 */
package kr.co.raltalin.videoplayer.player.aotplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.co.raltalin.videoplayer.IntroActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.SBSApplication;
import kr.co.raltalin.videoplayer.player.data.OnAirInfo;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.ProgramInfo;
import kr.co.raltalin.videoplayer.player.data.SmrClipInfo;
import kr.co.raltalin.videoplayer.player.data.VodInfo;

import app.player2.PlayerLayout;
import app.player2.ListLayoutType;
import app.player2.ListType;
import app.player2.TimeMachineStatus;


import app.player.callback.PlayerView2;

import app.subtitle.SubtitleManager;

import logging.Logger2;

import app.util.Prefs;
import app.auth.AuthManager;
import app.api.UserProfile;
import app.intent.PlayerHelpers;
import app.player.ui.PlayerController;
import playback.PlaybackState;
import app.aot.PlaybackItem;
import app.aot.ArtworkTarget;

/**
 * Service for AOT player
 */
public class AotPlayerService extends Service implements PlayerView2 {

	/**
	 * Lower bound for showControls2: a negative loading-progress value makes it return before
	 * touching the scheduled progress tick.
	 */
	public static final int zeroCode = 0;

	/**
	 * Bound to the player view only in pip mode in onStartCommand, and disconnected in onDestroy.
	 */
	public final SubtitleManager subtitleHelper = new SubtitleManager();

	/**
	 * Created in onCreate, so it already exists when onStartCommand first calls
	 * updateMediaSession.
	 */
	public MediaSessionCompat mediaSession;

	public WindowManager windowManager;
	/**
	 * Because gravity is LEFT|TOP, x and y are the overlay's offset in pixels from the screen's
	 * top-left corner; drags and clamps change them here, and they take effect only when passed to
	 * updateViewLayout.
	 */
	public WindowManager.LayoutParams overlayParams;
	public FrameLayout overlayView;
	/**
	 * startX/startY hold the window position at ACTION_DOWN and touchDownX/touchDownY the raw
	 * finger position; a drag adds the finger's displacement since then to the start position.
	 */
	public int startX;
	public int startY;
	public float touchDownX;
	public float touchDownY;
	/**
	 * ACTION_MOVE drags only in mode 1 and pinch-resizes only in mode 2. A one-finger drag leaves
	 * the mode at 1, so releasing after a drag also toggles the controller.
	 */
	public int touchMode = 0;			// 1일반 , 2멀티, 0리셋.
	/**
	 * Finger distance at the last resize step; a pinch resizes once each time the distance moves
	 * more than 20 pixels from this value.
	 */
	public float lastSpacing = 1.0F;
	/**
	 * Largest allowed overlay x and y. A maxX of -1 marks the bounds as stale, and the next
	 * ACTION_DOWN recomputes them.
	 */
	public int maxX = -1;
	public int maxY = -1;

	/**
	 * Weak reference to the last artwork published, used by updateMediaSession to skip
	 * republishing an identical bitmap.
	 */
	public WeakReference<Bitmap> artworkRef;
	public PlayerLayout playerLayout = null;
	/**
	 * Holder whose layout-param width and height are changed by pinch resizing and reset on
	 * configuration change; the overlay window wraps its content and follows that size.
	 */
	public RelativeLayout playerHolder = null;
	/**
	 * Read from the "speed" extra, with a non-positive value replaced by 1.0, and passed on as
	 * "speed" when handing playback to IntroActivity.
	 */
	public float playbackSpeed = 1.0F;
	/**
	 * Start intent kept for openIntroActivity, which reads query parameters from its data URI.
	 */
	public Intent launchIntent = null;
	/**
	 * Set by showMessage and forwarded as "aot_restrict_type" by openIntroActivity when it is not
	 * empty.
	 */
	public String restrictType = "";

	/*Touch Listener*/
	public final View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking with ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and
			// POINTER_UP match no matter which finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					Logger2.debug(" # MotionEvent.ACTION_UP");
					// Only a gesture that stayed single-finger toggles the controller, and a
					// locked controller is never toggled; visibility 0 is View.VISIBLE.
					if (touchMode == 1) {
						PlayerController playerController = playerLayout.playerController;
						if (playerController != null) {
							if (playerController.controllerView.getVisibility() == 0) {
								if (!playerController.isLocked()) {
									playerController.hideController();
								}
							} else if (!playerController.isLocked()) {
								playerController.showController();
							}
						}
					}
					// Reset on every release. After a pinch, the finger still down therefore moves
					// nothing until a new ACTION_DOWN.
					touchMode = 0;
					break;
				case MotionEvent.ACTION_DOWN:
					touchMode = 1;
					// Bounds are recomputed from the player's current measured size only when
					// adjustSize has marked them stale or they were never set.
					if (maxX == -1) {
						setMaxPosition(false);
					}
					touchDownX = event.getRawX();
					touchDownY = event.getRawY();
					startX = overlayParams.x;
					startY = overlayParams.y;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					Logger2.debug(" # MotionEvent.ACTION_POINTER_DOWN");
					touchMode = 2;
					// The first result is discarded; the second becomes the baseline that the
					// 20-pixel pinch threshold is measured from.
					spacing(AotPlayerService.this, event);
					lastSpacing = spacing(AotPlayerService.this, event);
					break;
				case MotionEvent.ACTION_MOVE:
					if (touchMode == 1) {
						// Example: finger down at raw (100,200) with the window at (50,60), now at
						// (130,180): offset (30,-20) moves the window to (80,40) before clamping.
						int x = (int) (event.getRawX() - touchDownX);
						int y = (int) (event.getRawY() - touchDownY);

						overlayParams.x = startX + x;
						overlayParams.y = startY + y;

						clampPosition();

						windowManager.updateViewLayout(overlayView, overlayParams);
					} else if (touchMode == 2) {
						float currentSpacing = spacing(AotPlayerService.this, event);
						// Example: spacing rising from 100 to 125 passes the threshold, grows the
						// holder once and moves the baseline to 125; another 20+ pixels are needed
						// for the next step.
						if ((currentSpacing - lastSpacing) > 20F) {
							lastSpacing = currentSpacing;
							adjustSize(AotPlayerService.this, false);
						} else if ((lastSpacing - currentSpacing) > 20F) {
							lastSpacing = currentSpacing;
							adjustSize(AotPlayerService.this, true);
						}
					}
					break;
				default:
					break;
			}
			return true;
		}
	};

	/**
	 * Returns the distance between pointers 0 and 1. If the event is null, or if reading pointer 1
	 * throws IllegalArgumentException before x is assigned, the result is 0.
	 */
	public static float spacing(AotPlayerService service, MotionEvent event) {
		float x = 0.0F, y = 0.0F;
		try {
			if (event != null) {
				x = event.getX(0) - event.getX(1);
				y = event.getY(0) - event.getY(1);
			}
		} catch (IllegalArgumentException e) {
			Logger2.error(e);
		}
		return (float) (Math.sqrt(x * x + y * y));
	}

	/**
	 * A shrink scales the holder by 0.9 but snaps both sides to the dimen_654 x dimen_372 minimum
	 * once either would reach it. A grow scales by 1.1 only if the larger size still fits from the
	 * current x/y. Because of the int compound assignment, a 1000x560 holder shrinks to 900x504.
	 */
	public static void adjustSize(AotPlayerService service, boolean isShrink) {
		DisplayMetrics metrics = new DisplayMetrics();
		service.windowManager.getDefaultDisplay().getMetrics(metrics);

		if (isShrink) {
			if (service.playerHolder.getLayoutParams().width * 0.9 <= (int) service.getResources().getDimension(R.dimen.dimen_654) || service.playerHolder.getLayoutParams().height * 0.9 <= (int) service.getResources().getDimension(R.dimen.dimen_372)) {
				service.playerHolder.getLayoutParams().width = (int) (service.getResources().getDimension(R.dimen.dimen_654));
				service.playerHolder.getLayoutParams().height = (int) (service.getResources().getDimension(R.dimen.dimen_372));
			} else {
				service.playerHolder.getLayoutParams().width *= 0.9;
				service.playerHolder.getLayoutParams().height *= 0.9;
			}
		} else {
			// Checked against the current position before growing. Example: x=300, width 900,
			// screen 1080 pixels wide: 300+990 is not below 1080, so nothing grows.
			if (service.overlayParams.x + service.playerHolder.getLayoutParams().width * 1.1 < metrics.widthPixels && service.overlayParams.y + service.playerHolder.getLayoutParams().height * 1.1 < metrics.heightPixels) {
				service.playerHolder.getLayoutParams().width *= 1.1;
				service.playerHolder.getLayoutParams().height *= 1.1;
			}
		}

		// setMaxPosition reads playerLayout's measured size, which changes only after the
		// requested layout pass has run, so the bounds are marked stale for the next ACTION_DOWN.
		service.playerHolder.requestLayout();
		service.setMaxPosition(false);
		// The clamped x/y are written only into overlayParams and reach the window with the next
		// updateViewLayout call.
		service.clampPosition();
		service.maxX = -1;
	}

	/**
	 * Upper bounds are applied before the floor of 0, so when the player is larger than the screen
	 * and max is negative, the result is 0. Example: maxX -50, x 20 → -50 → 0.
	 */
	public final void clampPosition() {
		if (overlayParams.x > maxX) {
			overlayParams.x = maxX;
		}

		if (overlayParams.y > maxY) {
			overlayParams.y = maxY;
		}

		if (overlayParams.x < 0) {
			overlayParams.x = 0;
		}

		if (overlayParams.y < 0) {
			overlayParams.y = 0;
		}
	}

	/**
	 * When called from onConfigurationChanged, the bounds use the minimum dimen size that has just
	 * been assigned to the holder, because playerLayout's measured size does not show it until
	 * layout runs. Otherwise the measured size is used. Example: a 1080-pixel-wide display and a
	 * 600-pixel-wide player give maxX 480.
	 */
	public final void setMaxPosition(boolean isCalledByConfigurationChange) {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);

		Logger2.debug(" # setMaxPosition_mPlayerLayout.getWidth() = " + playerLayout.getWidth());
		Logger2.debug(" # setMaxPosition_mPlayerLayout.getHeight() = " + playerLayout.getHeight());

		if (isCalledByConfigurationChange) {
			maxX = metrics.widthPixels - (int) (getResources().getDimension(R.dimen.dimen_654));
			maxY = metrics.heightPixels - (int) (getResources().getDimension(R.dimen.dimen_372));
		} else {
			maxX = metrics.widthPixels - playerLayout.getWidth();
			maxY = metrics.heightPixels - playerLayout.getHeight();
		}

		Logger2.debug(" # setMaxPosition_MAX_X = " + maxX);
		Logger2.debug(" # setMaxPosition_MAX_Y = " + maxY);
	}

	/**
	 * Registered through LocalBroadcastManager, so it sees only in-process broadcasts. Both
	 * actions are ignored unless Prefs reports the overlay as running: START_APPLICATION hands
	 * playback to IntroActivity and then stops, and STOP_AOT only stops.
	 */
	public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			final String action = intent.getAction();
			if (action == null) {
				return;
			}

			if (action.equals("kr.co.raltalin.videoplayer.intent.action.START_APPLICATION")) {
				if (!Prefs.isAotRunning(AotPlayerService.this)) {
					return;
				}
				openIntroActivity();
				stopSelf();
			} else if (action.equals("kr.co.raltalin.videoplayer.intent.action.STOP_AOT")) {
				if (!Prefs.isAotRunning(AotPlayerService.this)) {
					return;
				}
				stopSelf();
			}
		}
	};

	/* mediaSession.Callback*/
	public final MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
		@Override
		public void onStop() {
		}

		// Media-button play and pause reach the controller and then refresh artwork and the
		// notification, so the published state follows the change.
		@Override
		public void onPlay() {
			PlayerController playerController = playerLayout.playerController;
			if (playerController != null) {
				playerController.play();
			}
			loadThumbnail();
		}

		@Override
		public void onPause() {
			PlayerController playerController = playerLayout.playerController;
			if (playerController != null) {
				playerController.pause();
			}
			loadThumbnail();
		}
	};

	/**
	 * Posted 800 ms after each player state change. Each new change cancels the pending post, so a
	 * burst of changes triggers one reload.
	 */
	public final Runnable stateRunnable = new Runnable() {
		@Override
		public void run() {
			loadThumbnail();
		}
	};

	/**
	 * Reruns showControls2 once a second while its loading progress stays below 3.
	 */
	public final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			showControls2();
		}
	};

	/**
	 * Main-looper handler, so the runnables and media-session callbacks run on the UI thread with
	 * the overlay views; onDestroy clears everything queued on it.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void showRetry() {

	}

	@Override
	public void showControls2() {
		// Reads the next loading-progress value. Below 3, a live controller's buffering bar
		// advances one step, capped at its max (for example 1 → 2 with max 3), the speed bubble is
		// shown and the tick is rescheduled. At 3 or more, the bar returns to 0, the bubble is
		// hidden and the playback state is reset.
		if (playerLayout == null) return;

		int state = playerLayout.getNextLoadingProgress();
		if (state < zeroCode) return;

		// Cancelling first keeps at most one progress tick pending, whichever path follows.
		handler.removeCallbacks(progressRunnable);

		if (state < 3) {
			if (playerLayout != null) {
				PlayerController playerController = playerLayout.playerController;
				if (playerController != null) {
					boolean isLiveMode = playerController.isLiveMode;

					if (isLiveMode) {
						ProgressBar bufferingIndicator = playerController.bufferingIndicator;
						if (bufferingIndicator != null) {
							int progressMax = bufferingIndicator.getMax();
							int currentProgress = bufferingIndicator.getProgress();
							int nextProgress = Math.min(progressMax, currentProgress + 1);
							if (isLiveMode) {
								ProgressBar bufferingIndicator2 = playerController.bufferingIndicator;
								if (bufferingIndicator2 != null) {
									bufferingIndicator2.setProgress(nextProgress, false);
								}
							}
						}

						View speedBubble = playerController.speedBubble;
						if (speedBubble != null) {
							if (speedBubble.getVisibility() != 0) {
								speedBubble.setVisibility(0);
							}
						}
					}
				}
			}

			handler.postDelayed(progressRunnable, 1000);
		} else {
			if (playerLayout != null) {
				PlayerController playerController = playerLayout.playerController;
				if (playerController != null) {
					boolean isLiveMode = playerController.isLiveMode;

					if (isLiveMode) {
						if (isLiveMode) {
							ProgressBar bufferingIndicator = playerController.bufferingIndicator;
							if (bufferingIndicator != null) {
								bufferingIndicator.setProgress(0, false);
							}
						}

						View speedBubble = playerController.speedBubble;
						if (speedBubble != null) {
							if (speedBubble.getVisibility() == 0) {
								// 8 is View.GONE.
								speedBubble.setVisibility(8);
							}
						}
					}
				}
			}

			playerLayout.resetPlaybackState();
		}
	}

	@Override
	public void hideControls2() {

	}

	@Override
	public void updateProgress(int bufferedPosition, int duration, int position) {

	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public int getVideoDuration() {
		return 0;
	}

	@Override
	public void showTitle() {

	}

	@Override
	public void hideTitle() {

	}

	@Override
	public void showControls() {

	}

	@Override
	public void hideControls() {

	}

	@Override
	public void setPosition(int position) {

	}

	@Override
	public void restartPlayer() {

	}

	@Override
	public void setSource(Uri sourceUri, int type) {

	}

	@Override
	public void setListViewVisibility(boolean visible) {

	}

	@Override
	public void showNext() {

	}

	@Override
	public void showPrevious() {

	}

	@Override
	public void showPopup() {

	}

	@Override
	public void updateLayoutSize(int width, int height, int top, int left, boolean isLandscape) {

	}

	@Override
	public long getCurrentPosition() {
		return 0;
	}

	@Override
	public void play() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void setMuted(boolean muted) {

	}

	@Override
	public void setPlaybackSpeed(float speed) {

	}

	@Override
	public float getPlaybackSpeed() {
		return 0;
	}

	@Override
	public void setRecommendedCount(int count) {

	}

	@Override
	public void release() {

	}

	@Override
	public void showDebugInfo() {

	}

	@Override
	public void setLogInfo(int bitrate, String selectedTrackString, String totalBitrate) {

	}

	@Override
	public void setPlayerVolume(int volume) {

	}

	@Override
	public void setStatusMessage(int bufferDuration, boolean isLiveMode, String playbackUrl) {

	}

	@Override
	public void showError(RuntimeException error) {

	}

	@Override
	public void clearPlayer() {

	}

	@Override
	public void setChannelName(String channelName) {

	}

	@Override
	public void setupPlaylist(ListType listType, ArrayList programList, int listType2, int programIndex, int tabIndex, String currentUri) {

	}

	@Override
	public void setDoubleTapEnabled(boolean isEnabled, boolean isCasting) {

	}

	@Override
	public void showChannelList() {

	}

	@Override
	public void setNotificationVisible(boolean visible) {

	}

	@Override
	public void toggleMute() {

	}

	@Override
	public void hideNotification() {

	}

	@Override
	public void clearNotification() {

	}

	@Override
	public void showSubtitles() {

	}

	@Override
	public void hideSubtitles() {

	}

	@Override
	public void setQualityLabel(int titlesIndex, String qualityLabel) {

	}

	@Override
	public void showSettings() {
		// Stores the resume position and stops the service. In pip mode without the time machine
		// the position is taken as 0 and is not stored; otherwise a positive current position,
		// such as 120000, becomes PlaybackState.resumePosition.
		Prefs.setAotRunning(this, false);
		boolean isLiveDVR = playerLayout.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON;
		int currentPosition = playerLayout.isPipMode() && !isLiveDVR ? 0 : playerLayout.getCurrentPosition();
		if (currentPosition > 0) {
			PlaybackState.resumePosition = currentPosition;
		}
		stopSelf();
	}

	@Override
	public void hideSettings() {

	}

	@Override
	public void showMenu() {

	}

	@Override
	public void hideMenu() {

	}

	@Override
	public void showOverlay() {

	}

	@Override
	public void hideOverlay() {

	}

	@Override
	public void showPip() {

	}

	@Override
	public void hidePip() {

	}

	@Override
	public void showAds() {

	}

	@Override
	public void showSkip() {

	}

	@Override
	public void hideAds() {

	}

	@Override
	public void refreshView() {
		loadThumbnail();
	}

	@Override
	public void startAd() {

	}

	@Override
	public void skipAd() {

	}

	@Override
	public void stopAd() {

	}

	@Override
	public void showProgramInfo(ProgramInfo programInfo, boolean setHistory) {

	}

	@Override
	public void showPlaylist() {

	}

	@Override
	public void hidePlaylist() {

	}

	@Override
	public void showLockScreen() {

	}

	@Override
	public void hideLockScreen() {

	}

	@Override
	public void showPlayerInfo(String programId, String timestamp, String feedKey, String playerId, int mainListId, int tabId, boolean isMasterPlayer) {

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Callbacks are delivered on the main-thread handler, and the session is active before any
		// notification refers to its token.
		mediaSession = new MediaSessionCompat(this, "AotPlayerService", null, null);
		mediaSession.setCallback(sessionCallback, handler);
		mediaSession.setActive(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null) {
			// Sent by the notification's delete intent, so dismissing the notification removes the
			// foreground state and ends the service.
			if (intent.getAction().equals("kr.co.raltalin.videoplayer.intent.action.REMOVE_SELF")) {
				stopForeground(true);
				stopSelf();
				return START_NOT_STICKY;
			}
		}

		// Publishes the foreground notification before the overlay is built. On the first start,
		// playerLayout is null, so the title and text fall back to string resources and the state
		// is paused.
		updateMediaSession(null, true);

		// A repeated start replaces the existing overlay and player rather than adding a second
		// window.
		if (windowManager != null && overlayView != null) {
			windowManager.removeView(overlayView);
		}
		if (playerLayout != null) {
			playerLayout.releasePlayer();
		}

		// The theme wrapper lets the inflated overlay and PlayerLayout resolve AppTheme attributes
		// from the service context.
		ContextThemeWrapper context = new ContextThemeWrapper(this, R.style.AppTheme);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		overlayView = (FrameLayout) inflater.inflate(R.layout.layout_aot_player, null);

		RelativeLayout.LayoutParams presenterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		presenterParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		playerHolder = overlayView.findViewById(R.id.VIDEO_PLAYER_LL_PLAYER_HOLDER);

		// The player receives the start intent and this service as its PlayerView2 callback
		// target. It is inserted at index 0, beneath the holder's other children.
		playerLayout = new PlayerLayout(context, intent, this, true);
		playerLayout.setLayoutParams(presenterParams);
		playerHolder.addView(playerLayout, 0);

		playerLayout.countPlayAttempt();

		if (intent != null) {
			playbackSpeed = intent.getFloatExtra("speed", 1.0F);
			if (playbackSpeed <= 0) {
				playbackSpeed = 1.0F;
			}
		}

		playerLayout.setSpeed(playbackSpeed);

		overlayView.setOnTouchListener(touchListener);

		// TYPE_APPLICATION_OVERLAY is the overlay type on API 26+, with TYPE_SYSTEM_ALERT below
		// that. WRAP_CONTENT makes the window follow the holder's size, and FLAG_NOT_FOCUSABLE
		// leaves key input to whatever is underneath.
		final int overlayLayoutParams;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			overlayLayoutParams = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			overlayLayoutParams = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}

		overlayParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				overlayLayoutParams,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		overlayParams.gravity = Gravity.LEFT | Gravity.TOP;

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, overlayParams);

		launchIntent = intent;

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("kr.co.raltalin.videoplayer.intent.action.START_APPLICATION");
		intentFilter.addAction("kr.co.raltalin.videoplayer.intent.action.STOP_AOT");
		LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);

		// In pip mode the subtitle view is bound, and the subtitle helper connects only when
		// "subtitle_language" is nonzero; openIntroActivity writes that extra as an enum ordinal.
		if (playerLayout.isPipMode()) {
			subtitleHelper.setSubtitleView(playerLayout);
			int subtitlesLanguage = intent.getIntExtra("subtitle_language", 0);
			if (subtitlesLanguage != 0) {
				subtitleHelper.connect();
			}
		}

		// Not recreated by the system after being killed; a new overlay needs a new start intent.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// After a configuration change the holder returns to its minimum size, bounds are computed
		// for that size, and the position is clamped and applied at once.
		playerHolder.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dimen_654);
		playerHolder.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dimen_372);
		playerHolder.requestLayout();
		setMaxPosition(true);
		clampPosition();
		windowManager.updateViewLayout(overlayView, overlayParams);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		// Closes the overlay when the app's task is removed from recents.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		// Teardown order: artwork and pending runnables go first so no queued work touches views
		// being removed, then the receiver, the running flag, the window, the player, subtitles
		// and finally the media session.
		if (artworkRef != null) {
			artworkRef.clear();
			artworkRef = null;
		}

		handler.removeCallbacksAndMessages(null);

		LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);

		if (Prefs.isAotRunning(this)) {
			Prefs.setAotRunning(this, false);
		}

		if (windowManager != null) {
			if (overlayView != null) {
				windowManager.removeView(overlayView);
			}
		}

		if (playerLayout != null) {
			playerLayout.releasePlayer();
		}

		subtitleHelper.disconnect();

		if (mediaSession != null) {
			mediaSession.setActive(false);
			mediaSession.release();
		}

		super.onDestroy();
	}

	public final void loadThumbnail() {
		// Without a thumbnail path the session and notification are republished without artwork.
		// Otherwise Glide loads the bitmap into an ArtworkTarget bound to this service.
		String filePath = playerLayout == null ? null : playerLayout.getEventAnalyticsContentThumbnail();
		if (filePath == null) {
			updateMediaSession(null, false);
			return;
		}

		// A changing signature keeps Glide from serving a cached result.
		Glide.with(this)
				.asBitmap()
				.signature(new ObjectKey(System.currentTimeMillis()))
				.load(filePath)
				.into(new ArtworkTarget(this));
	}

	/**
	 * A non-null artwork that matches the stored one pixel-for-pixel (sameAs) returns early
	 * without republishing; a new or different bitmap replaces the weak reference. A null artwork
	 * always republishes.
	 */
	public void updateMediaSession(Bitmap artwork, boolean fromStartCommand) {
		Bitmap currentArtwork = null;

		if (artwork != null) {
			if (artworkRef != null) {
				currentArtwork = artworkRef.get();
			}
			if (artworkRef == null) {
				artworkRef = new WeakReference<>(artwork);
			} else if (currentArtwork == null || !currentArtwork.sameAs(artwork)) {
				artworkRef.clear();
				artworkRef = new WeakReference<>(artwork);
			} else {
				return;
			}
		}

		boolean playerReady = playerLayout != null && playerLayout.isPlayerReady2();
		boolean ticking = playerReady;

		// Reported as playing only while the player reports ready, otherwise paused, always at
		// position 0 and speed 1.
		int playbackState = ticking ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
		PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder()
				.setState(playbackState, 0, 1, SystemClock.elapsedRealtime())
				.build();

		mediaSession.setPlaybackState(playbackStateCompat);

		String title = playerLayout == null ? getString(R.string.app_name) : playerLayout.getEventAnalyticsProgramTitle();

		String subTitle = playerLayout == null ? getString(R.string.label_notification_pip_text) : playerLayout.getEventAnalyticsContentTitle();

		// Session metadata carries only the display title (the content title) and album art; the
		// program title appears only in the notification.
		mediaSession.setMetadata(new MediaMetadataCompat.Builder()
				.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, subTitle)
				.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
				.build());

		NotificationManagerCompat nm = NotificationManagerCompat.from(this);
		NotificationChannelCompat channel = null;
		int currentApiVersion = Build.VERSION.SDK_INT;

		// On API 26+ the "sbs_play_pip" channel is looked up. If it is missing, or the API is
		// below 26 so the channel stays null, the application is asked to create it.
		if (currentApiVersion >= Build.VERSION_CODES.O) {
			NotificationChannel channelObj = nm.getNotificationChannel("sbs_play_pip");
			if (channelObj != null) {

				channel = nm.getNotificationChannelCompat("sbs_play_pip");
			}
		}

		if (channel == null) {
			SBSApplication application = (SBSApplication) getApplication();
			if (application != null) {
				SBSApplication.createPipNotificationChannel(getApplicationContext());
			}
		}

		// Tapping the notification brings MainActivity forward, reusing an existing instance
		// through CLEAR_TOP and SINGLE_TOP.
		PendingIntent action = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		MediaSessionCompat.Token token = mediaSession.getSessionToken();

		// The action is built but not attached to the notification.
		if (fromStartCommand || ticking) {
			new NotificationCompat.Action.Builder(R.drawable.ico_pause_pip,
					"pip_pause", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE)).build();
		} else {
			new NotificationCompat.Action.Builder(R.drawable.ico_play_pip,
					"pip_play", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY)).build();
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "sbs_play_pip");
		builder.setSmallIcon(R.drawable.ico_notification_new);
		builder.setLargeIcon(artwork);
		builder.setContentTitle(title);
		builder.setContentText(subTitle);
		builder.setContentIntent(action);

		// Dismissing the notification restarts this service with REMOVE_SELF, which the top of
		// onStartCommand handles.
		PendingIntent deleteIntent = PendingIntent.getService(this, 0,
				new Intent(this, AotPlayerService.class).setAction("kr.co.raltalin.videoplayer.intent.action.REMOVE_SELF"),
				PendingIntent.FLAG_IMMUTABLE);

		builder.setDeleteIntent(deleteIntent);

		// MediaStyle with the session token ties the notification to the media session, so system
		// media controls reflect it.
		MediaStyle mediaStyle = new MediaStyle();
		mediaStyle.setMediaSession(token);

		builder.setStyle(mediaStyle);

		Notification notification = builder.build();
		// The notification itself carries no sound or vibration; on API 26+ the channel's settings
		// govern these.
		notification.sound = null;
		notification.audioStreamType = -1;
		notification.audioAttributes = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build();

		notification.vibrate = null;

		Notification notification1 = notification;

		// Every call uses the same id, 0x9999, so each republish replaces one notification. On API
		// 29+ it is declared as a media-playback foreground service through ServiceCompat.
		if (currentApiVersion >= Build.VERSION_CODES.Q) {
			int foregroundServiceType;
			if (currentApiVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
				ServiceCompat.startForeground(this, 0x9999, notification1, foregroundServiceType);
			} else {
				foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
				ServiceCompat.startForeground(this, 0x9999, notification1, foregroundServiceType);
			}
		} else {
			startForeground(0x9999, notification1);
		}

		if (ticking) {
			playerLayout.onPlaybackNotified();
		}
	}

	@Override
	public void onMetadata() {
		subtitleHelper.restartDelay();
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		// Restarting the 800 ms delay on each change means only the last change in a burst reloads
		// artwork.
		handler.removeCallbacks(stateRunnable);
		handler.postDelayed(stateRunnable, 800);
	}

	@Override
	public boolean isPrepared() {
		return false;
	}

	@Override
	public boolean isAdShowing() {
		return false;
	}

	@Override
	public boolean isAdPlaying() {
		return false;
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public boolean isMuted() {
		return false;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public boolean isCasting() {
		return false;
	}

	@Override
	public boolean isLoading() {
		return false;
	}

	@Override
	public boolean isScreenLocked() {
		return false;
	}

	@Override
	public boolean isBackgroundPlay() {
		return false;
	}

	@Override
	public boolean isPortrait() {
		return false;
	}

	@Override
	public boolean isSeeking() {
		return false;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public boolean isSameProgram(String apiType, String featureKey) {
		return false;
	}

	@Override
	public void setShowPlayerControls(boolean show) {

	}

	@Override
	public void setFullScreenMode(boolean isFullscreen) {

	}

	@Override
	public void toggleFullScreen() {

	}

	@Override
	public void seekTo(int position, int fromType, boolean isForce) {

	}

	@Override
	public void showCast() {

	}

	@Override
	public void enableCasting() {

	}

	@Override
	public void disableCasting() {

	}

	@Override
	public void showTimeMachine(int timeDifference, int baseTime, String formattedTime, String serverTime) {

	}

	@Override
	public void launchIntent(Intent intent) {

	}

	@Override
	public boolean isDrmEnabled() {
		return false;
	}

	@Override
	public boolean isAutoPlayEnabled() {
		return false;
	}

	@Override
	public boolean isEnded() {
		return false;
	}

	@Override
	public boolean isAdPlayable2() {
		return false;
	}

	@Override
	public void hideBuffering() {

	}

	@Override
	public void showBuffering() {

	}

	@Override
	public void setControlsVisible(boolean visible, boolean isLive) {

	}

	@Override
	public void showPosterImage() {

	}

	@Override
	public void showVideoQuality() {

	}

	@Override
	public void setAdVisible(boolean visible) {

	}

	@Override
	public void handleActivityResult(int resultCode, Intent data) {
		// With ads enabled, the result is first offered to the ad loader wrapped in a
		// PlaybackItem; it goes to handleControlClick only when that returns false or ads are off.
		if (playerLayout.isAdEnabled()) {
			boolean isAdPlayable = playerLayout.tryLoadAd(new PlaybackItem(AotPlayerService.this, resultCode, data));
			if (!isAdPlayable) {
				handleControlClick(resultCode, data);
			}
		} else {
			handleControlClick(resultCode, data);
		}
	}

	@Override
	public void updateState() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void showMessage(String messageType) {
		// The type is stored before stopping, so a later openIntroActivity can still forward it.
		restrictType = messageType;
		stopSelf();
	}

	@Override
	public void playUri(Uri uri) {

	}

	@Override
	public void applyPlayerState(ListLayoutType layoutType) {

	}

	@Override
	public ViewGroup getPlayerContainer() {
		return null;
	}

	public final void handleControlClick(int resultCode, Intent data) {
		// The result code is mapped to a click name, and unmatched names do nothing. "back" clears
		// the shared PlaybackState and hands off through openIntroActivity, which returns without
		// stopping the service if it builds no URI. "close" clears the state, stores a positive
		// position and stops.
		if (PlayerHelpers.aotClickName(resultCode).equalsIgnoreCase("aot_click_back")) {
			Prefs.setAotRunning(this, false);
			PlaybackState.running = false;
			PlaybackState.transitioning = false;
			PlaybackState.resumePosition = -1;
			PlaybackState.savedData = null;
			PlaybackState.savedExtras = null;
			openIntroActivity();
		} else if (PlayerHelpers.aotClickName(resultCode).equalsIgnoreCase("aot_click_close")) {
			Prefs.setAotRunning(this, false);
			PlaybackState.running = false;
			PlaybackState.transitioning = false;
			PlaybackState.resumePosition = -1;
			PlaybackState.savedData = null;
			PlaybackState.savedExtras = null;
			boolean isLiveDVR = playerLayout.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON;
			int currentPosition = playerLayout.isPipMode() && !isLiveDVR ? 0 : playerLayout.getCurrentPosition();
			if (currentPosition > 0) {
				PlaybackState.resumePosition = currentPosition;
			}
			stopSelf();
		} else if (PlayerHelpers.aotClickName(resultCode).equalsIgnoreCase("aot_click_advertisement")) {
			// The result data is launched as an activity; NEW_TASK is required when starting an
			// activity from a service context.
			data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(data);
		}
	}

	/**
	 * Builds a deep-link URI from the first matching content kind, in this order: ad-enabled VOD,
	 * clip, end-card or caption clip, pip on-air channel, landscape-locked article. If the needed
	 * id is null, nothing is launched and the service keeps running. Otherwise IntroActivity
	 * receives the position, options, speed and subtitle settings, and the service stops.
	 */
	public final void openIntroActivity() {

		String userAgent = AuthManager.INSTANCE.getAccessToken();
		String eventAnalyticsOk = UserProfile.getEventAnalyticsOk();
		String eventAnalyticsProgramId = UserProfile.getEventAnalyticsProgramId();
		String eventAnalyticsJwtToken = UserProfile.getEventAnalyticsJwtToken();

		Uri introData = null;

		String currentRscUse = playerLayout.getCurrentRscUse();
		boolean aotTransaction = playerLayout.isOptionEnabled(1);

		// With no launch intent, the type defaults to "VOD_APP" and the other parameters to empty
		// strings. With one, a missing type becomes "" while the others may be null.
		String curVODtype = "VOD_APP";
		String curCurationid = "";
		String curFrom = "";
		String curProgramhome = "";
		if (launchIntent != null) {
			Uri uri = launchIntent.getData();
			String type = uri.getQueryParameter("type");
			curVODtype = type != null ? type : "";
			curCurationid = uri.getQueryParameter("curationid");
			curFrom = uri.getQueryParameter("from");
			curProgramhome = uri.getQueryParameter("programhome");
		}

		if (playerLayout != null) {
			if (playerLayout.isAdEnabled()) {
				VodInfo vodInfo = playerLayout.getVodInfo();
				String mediaId = vodInfo == null ? null : vodInfo.mediaId;
				if (mediaId != null) {
					introData = UserProfile.buildVodUri(mediaId, curVODtype, eventAnalyticsOk, eventAnalyticsProgramId,
							eventAnalyticsJwtToken, "AOT", null,
							userAgent, curCurationid, curFrom, curProgramhome, currentRscUse);
				}
			} else if (playerLayout.isClip()) {
				VodInfo clipInfo = playerLayout.getClipInfo();
				String mediaId = clipInfo == null ? null : clipInfo.mediaId;
				if (mediaId != null) {
					introData = UserProfile.buildClipUri("clip", mediaId, curVODtype, "AOT", null,
							userAgent, curCurationid, curFrom, curProgramhome, currentRscUse);
				}
			} else if (playerLayout.isEndCardShown() || playerLayout.isCaptionEnabled()) {
				SmrClipInfo smrClipInfo = playerLayout.getSmrClipInfo();
				String mediaId = smrClipInfo == null ? null : smrClipInfo.mediaId;
				if (mediaId != null) {
					// "smr" when the end card is shown, otherwise "newsclip" for the caption case.
					introData = UserProfile.buildClipUri(playerLayout.isEndCardShown() ? "smr" : "newsclip", mediaId, curVODtype, "AOT", null,
							userAgent, curCurationid, curFrom, curProgramhome, currentRscUse);
				}
			} else if (playerLayout.isPipMode()) {
				OnAirInfo onAirInfo = playerLayout.getOnAirInfo();
				String channelId = onAirInfo == null ? null : onAirInfo.channelId;
				if (channelId != null) {
					introData = UserProfile.buildOnAirUri(channelId, eventAnalyticsOk, eventAnalyticsProgramId,
							eventAnalyticsJwtToken, "AOT", userAgent, playerLayout.isOptionEnabled(17), null, currentRscUse);
				}
			} else if (playerLayout.isLandscapeLocked()) {
				SmrClipInfo smrClipInfo = playerLayout.getSmrClipInfo();
				String mediaId = smrClipInfo == null ? null : smrClipInfo.mediaId;
				String programId = playerLayout.getArticleUrl();
				if (mediaId != null && programId != null) {
					introData = UserProfile.buildArticleUri(mediaId, programId, "AOT", userAgent);
				}
			}
		}

		if (introData == null) return;

		// Example: pip mode without the time machine gives 0, so nothing is stored and
		// "seek_position" is 0; with the time machine on, the current position is both stored and
		// sent.
		boolean isLiveDVR = playerLayout.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON;
		int currentPosition = playerLayout.isPipMode() && !isLiveDVR ? 0 : playerLayout.getCurrentPosition();
		if (currentPosition > 0) {
			PlaybackState.resumePosition = currentPosition;
		}

		Intent intent = new Intent(this, IntroActivity.class);
		intent.setData(introData);
		intent.putExtra("seek_position", currentPosition);
		intent.putExtra("aot_transaction", aotTransaction);
		intent.putExtra("aot_finished", true);
		intent.putExtra("mid_point_first", playerLayout.isOptionEnabled(18));
		intent.putExtra("mid_point_second", playerLayout.isOptionEnabled(19));
		intent.putExtra("mid_point_third", playerLayout.isOptionEnabled(20));

		// NEW_TASK is required because the activity is started from a service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("aot_rscuse", currentRscUse);
		intent.putExtra("aot_live_dvr", playerLayout.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON);
		intent.putExtra("aot_is_ratio", playerLayout.isOptionEnabled(8));
		intent.putExtra("speed", playbackSpeed);

		if (restrictType != null && restrictType.length() > 0) {
			intent.putExtra("aot_restrict_type", restrictType);
		}

		intent.putExtra("subtitle_font_size", playerLayout.getSubtitleFontSizeIndex());
		// Sent as the ordinal of the subtitle status; onStartCommand connects subtitles only when
		// this extra is nonzero.
		intent.putExtra("subtitle_language", playerLayout.getPlayerSubTitlesStatus().ordinal());

		intent.putExtra("aot_to_player_resume", true);

		startActivity(intent);

		stopSelf();
	}

	// ---- PlayerView2 calls the floating player answers with the presenter's state ----

	@Override
	public void finishPlayer() {
		// Ending the player ends the service, and onDestroy performs the teardown.
		stopSelf();
	}

	@Override
	public boolean isLive() {
		// These queries and commands pass through to playerLayout and give false or do nothing
		// before it exists.
		return playerLayout != null && playerLayout.isLive();
	}

	@Override
	public void onDestroyView2() {
	}

	@Override
	public void onPauseView() {
		if (playerLayout != null) playerLayout.pause();
	}

	@Override
	public void onResumeView() {
		if (playerLayout != null) playerLayout.play();
	}

	@Override
	public void onStopView() {
	}

	@Override
	public void resetPlayer() {
		if (playerLayout != null) playerLayout.resetPlaybackState();
	}

	@Override
	public void resumePlayback() {
		if (playerLayout != null) playerLayout.play();
	}

	@Override
	public void setLiveMode(boolean enabled) {
	}

	@Override
	public void showSectionTitle() {
	}

	@Override
	public void setMaintainAspectRatio(boolean enabled) {
	}

	@Override
	public void setProgramInfo(ProgramInfo programInfo, boolean flag) {
	}

	@Override
	public void setBackgroundPlay(boolean enabled) {
	}

	@Override
	public boolean isReplayable() {
		return false;
	}

	@Override
	public void completePip() {
	}

	@Override
	public void onPlayerViewCreated() {
	}

	@Override
	public void setSourceUri(Uri uri, int value) {
	}

	@Override
	public void updatePlaylistData(ListType listType, ArrayList<PlayerListItem> items, int first, int second, int third, String text) {
	}

	@Override
	public void setScreenMode(int mode) {
	}

	@Override
	public boolean isControlsShown() {
		return playerLayout != null && playerLayout.playerController.isShowing();
	}

	@Override
	public boolean isLocked() {
		return playerLayout != null && playerLayout.isLocked();
	}

	@Override
	public boolean isSubtitleShown() {
		return playerLayout != null && playerLayout.isCaptionEnabled();
	}

	@Override
	public boolean isListVisible() {
		return false;
	}

	@Override
	public void hideCast() {
	}

	@Override
	public void showProgramInfo() {
	}
}
