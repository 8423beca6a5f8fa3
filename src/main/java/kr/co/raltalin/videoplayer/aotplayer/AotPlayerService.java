/*
 * Runs a video player in a floating overlay window owned by a Service. onStartCommand inflates the
 * overlay layout, puts a PlayerController into its holder, applies the speed extra and adds the
 * window at top-left gravity. The touch listener drags the window with one finger, toggles the
 * controller on release, and resizes the holder in pinch steps through AotResize. maxX and maxY
 * are shared by setMaxPosition, AotResize and clampOverlayPosition to keep the window's top-left
 * corner on the display. Most listener callbacks are empty; onActionClick sends back, close and
 * advertisement actions to handleClickAction, which can relaunch a full-screen player and stop the
 * service.
 */
package kr.co.raltalin.videoplayer.aotplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.c0_2;

import bf.PlayerUrlBuilder;

import bh.PlayerEventListener;

import login.LoginManager;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.lib.iaweb.IAWebView;
import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.player.data.PlayerActorItem;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.ProgramInfo;
import kr.co.raltalin.videoplayer.player.data.RankingBallGameInfo;
import kr.co.raltalin.videoplayer.player.data.VodInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xg.ActionEvent;
import xg.BallGameListener;
import xg.PlayerController;
import xg.PlayerInfoListener;
import xg.PlayerState;
import xg.PlaylistInfo;
import xg.VodLoadListener;

public class AotPlayerService extends Service implements PlayerEventListener
{
	/**
	 * Used as the lower bound of 0 for both overlay coordinates in clampOverlayPosition.
	 */
	public static final int NO_ID = 0;

	/* 터치 모드 : 없음, 단일 터치(이동), 멀티 터치(핀치 크기 조절) */
	private static final int TOUCH_NONE = 0;
	private static final int SINGLE_TOUCH = 1;
	private static final int MULTI_TOUCH = 2;

	/**
	 * Root view added to the WindowManager; onStartCommand removes it and builds a new one on
	 * every start.
	 */
	public FrameLayout mOverlayLayout;
	public WindowManager mWindowManager;
	/**
	 * With TOP|LEFT gravity, x and y are the window's offset in pixels from the display's top-left
	 * corner.
	 */
	public WindowManager.LayoutParams mOverlayParams;

	/*터치 조작 관련 변수*/
	public int maxX = -1;
	/**
	 * Both bounds start at -1, meaning not yet computed; ACTION_DOWN checks only maxX and fills
	 * both through setMaxPosition on the first touch.
	 */
	public int maxY = -1;
	/**
	 * Pinch baseline: the distance between the first two pointers at the last resize step. It
	 * changes only when a step fires, so slow pinches add up until they pass the threshold.
	 */
	public float oldDist = 1.0f;

	/**
	 * Raw screen position of the finger at ACTION_DOWN; viewX and viewY hold the window position
	 * at that moment.
	 */
	public float touchX;
	public float touchY;
	public int viewX;
	public int viewY;
	/**
	 * One of TOUCH_NONE, SINGLE_TOUCH or MULTI_TOUCH; it decides how ACTION_MOVE and ACTION_UP are
	 * handled.
	 */
	public int touchMode = TOUCH_NONE;

	public PlayerController mPlayerView = null;
	public RelativeLayout mPlayerHolder = null;
	/**
	 * Playback speed taken from the start intent and passed back in the relaunch intent, so the
	 * full player keeps the same speed.
	 */
	public float speed = 1.0f;

	/**
	 * Start intent kept so handleClickAction can read the query parameters of its data URI.
	 */
	public Intent mIntent = null;

	public final View.OnTouchListener touchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			// ACTION_MASK removes the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
			// matches its case whatever its index.
			switch (event.getAction() & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_POINTER_DOWN:
				{
					Logger.debug(" # MotionEvent.ACTION_POINTER_DOWN");
					// A second finger turns the gesture into a pinch, and its current spread
					// becomes the baseline for later moves.
					touchMode = MULTI_TOUCH;
					float oldDistX = pointerDistance(event);
					oldDist = pointerDistance(event);
					break;
				}
				case MotionEvent.ACTION_POINTER_UP:
				// When a pinch finger lifts, touchMode is MULTI_TOUCH, so the controller does not
				// toggle. The reset to TOUCH_NONE also stops the remaining finger from dragging
				// until a new ACTION_DOWN.
				case MotionEvent.ACTION_UP:
				{
					Logger.debug(" # MotionEvent.ACTION_UP");
					// A single-finger gesture toggles the controller on release, whether or not
					// the window was dragged.
					if (touchMode == SINGLE_TOUCH)
					{
						if (mPlayerView.controllerView.controlLayout.getVisibility() == View.VISIBLE)
						{
							mPlayerView.controllerView.hideController();
						}
						else
						{
							mPlayerView.controllerView.showController();
						}
					}

					touchMode = TOUCH_NONE;
					break;
				}
				case MotionEvent.ACTION_DOWN:
				{
					touchMode = SINGLE_TOUCH;
					// 최대 위치가 아직 계산되지 않은 경우
					if (maxX == -1)
					{
						// Passing false bounds the window by the player view's measured size.
						setMaxPosition(false);
					}
					touchX = event.getRawX();
					touchY = event.getRawY();
					// The start position is saved so each move can be computed from it and not
					// from the previous move.
					viewX = mOverlayParams.x;
					viewY = mOverlayParams.y;
					break;
				}
				case MotionEvent.ACTION_MOVE:
				{
					if (touchMode == MULTI_TOUCH)
					{
						float newDist = pointerDistance(event);

						float currentDeltaDist = newDist - oldDist;
						// Step threshold of 20 px. Example: oldDist 100 and newDist 125 give a
						// delta of 25, so the window grows and oldDist becomes 125; a next newDist
						// of 110 gives -15, so nothing happens.
						float oldDevision = 20f;

						if(currentDeltaDist > oldDevision)
						{
							oldDist = newDist;

							AotResize(false);
						}
						else if(currentDeltaDist < -oldDevision)
						{
							oldDist = newDist;

							AotResize(true);
						}
					}
					else if (touchMode == SINGLE_TOUCH)
					{
						// Example: down at raw x 300 with viewX 50, finger now at 340, so moveX is
						// 40 and the window goes to x 90, then clampOverlayPosition limits it.
						int moveX = (int) (event.getRawX() - touchX);
						int moveY = (int) (event.getRawY() - touchY);

						mOverlayParams.x = viewX + moveX;
						mOverlayParams.y = viewY + moveY;
						// The position is clamped before updateViewLayout, so an out-of-bounds
						// position is never applied to the window.
						clampOverlayPosition();

						mWindowManager.updateViewLayout(mOverlayLayout, mOverlayParams);
					}

					break;
				}
			}
			return true;
		}
	};

	/**
	 * Euclidean distance between pointers 0 and 1. With a null event, or fewer than two pointers,
	 * getX(1) throws; the exception is logged and 0 is returned.
	 */
	public float pointerDistance(MotionEvent event)
	{
		float x = 0;
		float y = 0;
		if (event != null)
		{
			try
			{
				x = event.getX(0) - event.getX(1);
				y = event.getY(0) - event.getY(1);
			}
			catch (IllegalArgumentException ex)
			{
				Logger.error(ex);
			}
		}

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * true shrinks the holder by 0.9 but no smaller than the dimen_654 by dimen_372 size; false
	 * grows it by 1.1 only if the new right and bottom edges stay on the display. The bounds are
	 * then recomputed from the new holder size and the window is clamped to them.
	 */
	public void AotResize(boolean isResizeMain)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(metrics);

		double scaleRatio = 0.9;
		/*축소*/
		if (isResizeMain)
		{
			// Both dimensions must stay above the minimum after scaling; otherwise both snap to
			// it, which keeps the aspect ratio at the floor.
			if (scaleRatio * (double) mPlayerHolder.getLayoutParams().width > (int) getResources().getDimension(R.dimen.dimen_654)
				&& scaleRatio * (double) mPlayerHolder.getLayoutParams().height > (int) getResources().getDimension(R.dimen.dimen_372))
			{
				// The compound assignment casts back to int and truncates: a width of 1001 becomes
				// 900, since 900.9 is cut down.
				mPlayerHolder.getLayoutParams().width *= scaleRatio;
				mPlayerHolder.getLayoutParams().height *= scaleRatio;
			}
			else
			{
				mPlayerHolder.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dimen_654);
				mPlayerHolder.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dimen_372);
			}
		}
		/*확장*/
		else
		{
			scaleRatio = 1.1;
			// Example: x 200, width 800, display width 1080 gives 200 + 880 = 1080, which is not
			// less than 1080, so the window does not grow.
			if (((double) mOverlayParams.x + scaleRatio * (double) mPlayerHolder.getLayoutParams().width) < (double) metrics.widthPixels
				&& ((double) mOverlayParams.y + scaleRatio * (double) mPlayerHolder.getLayoutParams().height) < (double) metrics.heightPixels)
			{
				mPlayerHolder.getLayoutParams().width *= scaleRatio;
				mPlayerHolder.getLayoutParams().height *= scaleRatio;
			}
		}
		mPlayerHolder.requestLayout();
		// The holder's layout width is used here, not a measured width, because requestLayout has
		// not run a layout pass yet.
		maxX = metrics.widthPixels - mPlayerHolder.getLayoutParams().width;
		maxY = metrics.heightPixels - mPlayerHolder.getLayoutParams().height;
		clampOverlayPosition();
		mWindowManager.updateViewLayout(mOverlayLayout, mOverlayParams);
	}

	/**
	 * The rotation path subtracts the default size that onConfigurationChanged has just given the
	 * holder, since the new size is not measured until the pending layout pass. The other path
	 * uses the player view's current measured size.
	 */
	public void setMaxPosition(boolean isRotate)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(metrics);
		Logger.debug(" # setMaxPosition_mPlayerLayout.getWidth() = " + mPlayerView.getWidth());
		Logger.debug(" # setMaxPosition_mPlayerLayout.getHeight() = " + mPlayerView.getHeight());
		if (isRotate)
		{
			maxX = metrics.widthPixels - (int) getResources().getDimension(R.dimen.dimen_654);
			maxY = metrics.heightPixels - (int) getResources().getDimension(R.dimen.dimen_372);
		}
		else
		{
			maxX = metrics.widthPixels - mPlayerView.getWidth();
			maxY = metrics.heightPixels - mPlayerView.getHeight();
		}

		Logger.debug(" # setMaxPosition_MAX_X = " + maxX);
		Logger.debug(" # setMaxPosition_MAX_Y = " + maxY);
	}

	/**
	 * Upper bounds are applied first and the 0 lower bound last. If the window is larger than the
	 * display, so maxX is negative, x ends at 0.
	 */
	public void clampOverlayPosition()
	{
		if (mOverlayParams.x > maxX)
		{
			mOverlayParams.x = maxX;
		}

		if (mOverlayParams.y > maxY)
		{
			mOverlayParams.y = maxY;
		}

		if (mOverlayParams.x < NO_ID)
		{
			mOverlayParams.x = NO_ID;
		}

		if (mOverlayParams.y < NO_ID)
		{
			mOverlayParams.y = NO_ID;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// The service is only started, not bound.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{

		// A new start replaces the existing overlay and player, so only one overlay window exists
		// at a time.
		if (mWindowManager != null && mOverlayLayout != null)
		{
			mWindowManager.removeView(mOverlayLayout);
		}
		if (mPlayerView != null)
		{
			mPlayerView.release();
		}
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mOverlayLayout = (FrameLayout) inflate.inflate(R.layout.layout_aot_player, null);

		// The player fills the holder and is centred in it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		mPlayerHolder = mOverlayLayout.findViewById(R.id.VIDEO_PLAYER_LL_PLAYER_HOLDER);
		mPlayerView = new PlayerController(AotPlayerService.this, intent, AotPlayerService.this, true);
		mPlayerView.setLayoutParams(params);
		mPlayerHolder.addView(mPlayerView, 0);
		// initPlayer runs after the view is attached to the holder.
		mPlayerView.initPlayer();
		speed = intent.getFloatExtra("speed", 1f);

		// A missing extra gives 1; zero or negative speeds also fall back to 1.
		if (speed <= 0.0f)
		{
			speed = 1;
		}
		mPlayerView.setSpeed(speed);

		mOverlayLayout.setOnTouchListener(touchListener);

		int LAYOUT_FLAG;
		// TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on; TYPE_PHONE is
		// used on earlier versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}
		else
		{
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
		}

		// WRAP_CONTENT sizes the window to the holder. FLAG_NOT_FOCUSABLE lets key input reach the
		// windows underneath. x and y start at 0, so the window appears at top-left.
		mOverlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		mOverlayParams.gravity = Gravity.TOP | Gravity.LEFT; // 왼쪽 상단이 기준이 되어라 라는 뜻

		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.addView(mOverlayLayout, mOverlayParams);

		mIntent = intent;

		// START_NOT_STICKY: the system does not recreate the service with a null intent after
		// killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// After a configuration change the holder goes back to the default size, and the bounds
		// are recomputed for the new display metrics before clamping.
		mPlayerHolder.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dimen_654);
		mPlayerHolder.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dimen_372);
		mPlayerHolder.requestLayout();
		setMaxPosition(true);
		clampOverlayPosition();
		mWindowManager.updateViewLayout(mOverlayLayout, mOverlayParams);
	}

	@Override
	public void onDestroy()
	{
		// The overlay is removed before the player is released.
		if (mWindowManager != null)
		{
			if (mOverlayLayout != null)
			{
				mWindowManager.removeView(mOverlayLayout);
			}
		}

		if (mPlayerView != null)
		{
			mPlayerView.release();
		}

		super.onDestroy();
	}

	/**
	 * This and the other empty callbacks make the overlay ignore player events; the work is done
	 * in onActionClick and the touch handling.
	 */
	@Override
	public void onReady()
	{

	}

	@Override
	public void onPlayStarted()
	{

	}

	@Override
	public void onPlaybackChanged(int playbackState)
	{

	}

	@Override
	public void onProgressChanged(int position)
	{

	}

	@Override
	public void onComplete()
	{

	}

	@Override
	public void onError()
	{

	}

	@Override
	public void onStartPlayback()
	{

	}

	@Override
	public void onClose()
	{

	}

	@Override
	public void onLoadingChanged(boolean isLoading)
	{

	}

	@Override
	public void showPlaylist(PlaylistInfo playlistInfo, ArrayList<PlayerListItem> playerList, int category)
	{

	}

	@Override
	public void onItemSelected(PlayerListItem item)
	{

	}

	@Override
	public boolean hasNext()
	{
		return false;
	}

	@Override
	public void onNext()
	{

	}

	@Override
	public void onCategoryChanged(String categoryId, String title)
	{

	}

	@Override
	public void showActors(ArrayList<PlayerActorItem> data)
	{

	}

	@Override
	public void showBallGame(RankingBallGameInfo data, BallGameListener eventListener)
	{

	}

	@Override
	public boolean isFullscreen()
	{
		return false;
	}

	@Override
	public c0_2 getFragmentManager()
	{
		return null;
	}

	@Override
	public void setQuality(int quality)
	{

	}

	@Override
	public void setSubtitle(boolean isOpen)
	{

	}

	@Override
	public void showLoading()
	{

	}

	@Override
	public void hideLoading()
	{

	}

	@Override
	public void setVolume(int volume)
	{

	}

	@Override
	public void setMuted(boolean isMuted)
	{

	}

	@Override
	public boolean isMuted()
	{
		return false;
	}

	@Override
	public void release()
	{

	}

	@Override
	public void setControlsVisible(boolean visible)
	{

	}

	@Override
	public void setLocked(boolean locked)
	{

	}

	@Override
	public RelativeLayout getPlayerHolder()
	{
		return null;
	}

	@Override
	public void onMenuOpen()
	{

	}

	@Override
	public void startPage(int loadPage, Bundle bundle, Class resultListener)
	{

	}

	@Override
	public void setAutoPlay(boolean isOpen)
	{

	}

	@Override
	public void setRepeat(boolean isOpen)
	{

	}

	@Override
	public void setKeepScreenOn(boolean isKeepScreenOn)
	{

	}

	@Override
	public boolean isAdPlaying()
	{
		return false;
	}

	@Override
	public boolean isPaused()
	{
		return false;
	}

	@Override
	public boolean isLive()
	{
		return false;
	}

	@Override
	public boolean isCasting()
	{
		return false;
	}

	@Override
	public boolean isLandscape()
	{
		return false;
	}

	@Override
	public void bindVod(VodInfo data, VodLoadListener listener)
	{

	}
	
	@Override
	public void bindProgram(ProgramInfo data, boolean isAutoPlay)
	{

	}
	
	@Override
	public void reportEvent(String action, int actionIndex, String lastLog, String currentLog)
	{

	}

	@Override
	public void setPlayerInfoListener(PlayerInfoListener listener)
	{

	}
	
	@Override
	public void onSeekStart()
	{

	}
	
	@Override
	public void onSeekEnd()
	{

	}
	
	@Override
	public void onPlayPaused()
	{

	}
	
	@Override
	public void onBufferStart()
	{

	}
	
	@Override
	public void seekTo(int duration, int videoType, boolean isAutoSeek)
	{

	}
	
	@Override
	public void onRetry()
	{

	}
	
	@Override
	public void onRewind()
	{

	}
	
	@Override
	public void onSkip()
	{

	}
	
	@Override
	public void onResume()
	{

	}
	
	@Override
	public void onPause()
	{

	}
	
	@Override
	public void onStop()
	{

	}

	@Override
	public void onMessage(int code, String msg)
	{

	}

	@Override
	public void updateControls(boolean large, boolean enabled)
	{

	}

	@Override
	public void showControls()
	{

	}

	@Override
	public void hideControls()
	{

	}

	@Override
	public void onPlayEnded()
	{

	}

	@Override
	public long getDuration(int videoType)
	{
		return 0;
	}

	@Override
	public void setPip(boolean isClicked)
	{

	}

	@Override
	public boolean isTimeMachine()
	{
		return false;
	}

	@Override
	public void setCaptionVisible(boolean on)
	{

	}

	@Override
	public void appendInfo(boolean includeStateHeader, StringBuilder sb)
	{

	}

	@Override
	public IAWebView getWebView()
	{
		return null;
	}

	@Override
	public void setEnabled(boolean enabled)
	{

	}

	@Override
	public int getPlayerState()
	{
		return 0;
	}

	@Override
	public void onPrepared()
	{

	}

	@Override
	public void onSkipAd()
	{

	}

	@Override
	public void onAdStart()
	{

	}

	@Override
	public void onAdEnd()
	{

	}

	@Override
	public void updateLayout(boolean fullscreen, boolean pip)
	{

	}

	@Override
	public void onTimeChanged(int currentTime)
	{

	}

	@Override
	public void onProgress(int progress, int duration)
	{

	}

	/**
	 * For VOD, the playback report is sent first and the action runs in either callback. If
	 * sendPlaybackReport returns false, the action runs at once, so it still happens when no
	 * request goes out.
	 */
	@Override
	public void onActionClick(ActionEvent action, Intent intent)
	{
		if (mPlayerView.isVod())
		{
			boolean requestResult = mPlayerView.sendPlaybackReport(new Callback<String>()
			{
				@Override
				public void onResponse(Call<String> call, Response<String> response)
				{
					handleClickAction(action, intent);
				}
				
				@Override
				public void onFailure(Call<String> call, Throwable t)
				{
					handleClickAction(action, intent);
				}
			});
			
			if (!requestResult)
			{
				handleClickAction(action, intent);
			}
		}
		else
		{
			handleClickAction(action, intent);
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{

	}

	@Override
	public RBARequest.Listener getRbaListener()
	{
		return null;
	}

	/**
	 * Matches back, close and advertisement event types without regard to case; any other type
	 * does nothing.
	 */
	public void handleClickAction(ActionEvent action, Intent intent)
	{
		if (action.eventType.equalsIgnoreCase("aot_click_back"))
		{
			String optionFrom = "VOD_APP";
			String optionTicket = null;
			String curationid = "";
			String from = "";
			String programhome = "";
			
			LoginManager loginManager = LoginManager.getInstance();
			
			String ticket;
			ticket = loginManager.getAccessToken();
			try
			{
				// The access token is encrypted for the URL; if encryption throws, optionTicket
				// stays null and is passed on as null.
				String encryptedTicket = CryptorUtil.encrypt(getApplicationContext(), ticket);
				optionTicket = encryptedTicket;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			
			String userId = loginManager.userId;
			String deviceId = loginManager.getUserId();
			String amsTicket = loginManager.getGender();
			
			// The data URI's type, curationid, from and programhome parameters replace the
			// defaults; a missing parameter gives null.
			if (mIntent != null)
			{
				Uri uri = mIntent.getData();
				optionFrom = uri.getQueryParameter("type");
				curationid = uri.getQueryParameter("curationid");
				from = uri.getQueryParameter("from");
				programhome = uri.getQueryParameter("programhome");
			}
			
			String url = null;
			// The content type picks the URL builder; if no type matches, url stays null.
			if (mPlayerView.isVod())
			{
				VodInfo vodInfo = mPlayerView.getVodInfo();
				url = PlayerUrlBuilder.buildVodUrl(vodInfo.mediaId,
						optionFrom,
						optionTicket,
						deviceId,
						amsTicket,
						"AOT",
						userId,
						curationid,
						from,
						programhome);
			}
			else if (mPlayerView.isClip())
			{
				String clipId = mPlayerView.getClipInfo().mediaId;
				url = PlayerUrlBuilder.buildClipUrl("clip",
						clipId,
						optionFrom,
						userId,
						curationid,
						from,
						programhome);
				
			}
			else if (mPlayerView.isSmrClip() || mPlayerView.isNewsClip())
			{
				String clipId = mPlayerView.getSmrClipInfo().mediaId;
				String vodType;
				// SMR and news clips share clip info and differ only in the type string given to
				// buildClipUrl.
				if (mPlayerView.isSmrClip())
				{
					vodType = "smr";
				}
				else
				{
					vodType = "news";
				}
				url = PlayerUrlBuilder.buildClipUrl(vodType,
						clipId,
						optionFrom,
						userId,
						curationid,
						from,
						programhome);
				
			}
			else if (mPlayerView.isOnAir())
			{
				String channelID = mPlayerView.getOnAirInfo().channelId;
				url = PlayerUrlBuilder.buildOnAirUrl(channelID,
						optionTicket,
						deviceId,
						amsTicket,
						mPlayerView.getOption(17),
						userId);
			}
			else if (mPlayerView.isArticleClip())
			{
				final String clipId = mPlayerView.getSmrClipInfo().mediaId;
				final String referer = mPlayerView.getArticleUrl();
				final String mainTabID = mPlayerView.getMainTabID();
				
				url = PlayerUrlBuilder.buildArticleUrl(clipId, referer, mainTabID, userId);
			}
			
			
			PlayerState timeMachineStatus = mPlayerView.getPlayerTimeMachineStatus();
			boolean isTimeMachineOn;
			if (PlayerState.PLAYER_TIME_MACHINE_ON == timeMachineStatus)
			{
				isTimeMachineOn = true;
			}
			else
			{
				isTimeMachineOn = false;
			}
			
			// Live playback with time machine off resumes from 0; every other case passes the
			// current position.
			int resumeState = 0;
			
			// 타임머신이 꺼진 생방송은 처음부터 재생
			if (mPlayerView.isOnAir() && !isTimeMachineOn)
			{
			
			}
			else
			{
				resumeState = mPlayerView.getCurrentPosition();
			}
			
			
			// The relaunch intent carries the position, the aot flags, the three option values,
			// the time machine state and the speed to the full player.
			Intent aotIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			aotIntent.putExtra("seek_position", resumeState);
			aotIntent.putExtra("aot_transaction", true);
			aotIntent.putExtra("aot_finished", true);
			
			int midPointFirst = mPlayerView.getOption(18);
			int midPointSecond = mPlayerView.getOption(19);
			int midPointThird = mPlayerView.getOption(20);
			
			aotIntent.putExtra("mid_point_first", midPointFirst);
			aotIntent.putExtra("mid_point_second", midPointSecond);
			aotIntent.putExtra("mid_point_third", midPointThird);
			// NEW_TASK is needed because the activity is started from a Service context and not
			// from an activity.
			aotIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			aotIntent.putExtra("aot_rscuse", mPlayerView.getCurrentRscUse());
			aotIntent.putExtra("aot_live_dvr", mPlayerView.getPlayerTimeMachineStatus() == PlayerState.PLAYER_TIME_MACHINE_ON);
			aotIntent.putExtra("aot_is_ratio", mPlayerView.getOption(8));
			aotIntent.putExtra("speed", speed);

			startActivity(aotIntent);
			// stopSelf leads to onDestroy, which removes the overlay and releases this player.
			stopSelf();
		}
		else if (action.eventType.equalsIgnoreCase("aot_click_close"))
		{
			stopSelf();
		}
		else if (action.eventType.equalsIgnoreCase("aot_click_advertisement"))
		{
			// The advertisement intent from the callback is launched while the service and its
			// overlay keep running.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
}
