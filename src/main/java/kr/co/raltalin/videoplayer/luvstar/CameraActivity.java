/*
 * Runs the mission photo screen: it gets the camera parameters from saved state, from an intent
 * extra, or by fetching missions from the server for a discovery or deep-link URI. It then checks
 * permissions, lays out a square preview and adds the camera fragment. When the fragment reports
 * the camera ready, run() builds the mission strip and the buttons on the UI thread, and picking a
 * mission loads that mission's overlay image. A finished shot goes through ShotSaveTask, which
 * scales, rotates, mirrors and crops the photo to the preview square, writes it back over the
 * original file and opens FilterActivity with the shared cameraParameters. Setup runs in a fixed
 * order: reorderMissions, checkPermissions, setupViews, addCameraFragment; it resumes in
 * onRequestPermissionsResult or in a task's onPostExecute when it cannot finish in onCreate.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseFilterAdapter;
import adapter.FilterListAdapter;
import base.BaseActivity;
import df.CameraParams;
import camera.DelayedStartRunnable;
import df.DialogUtils;
import camera.MissionErrorListener;
import camera.NoticeConfirmListener;
import camera.PermissionCancelListener;
import camera.PermissionConfirmListener;
import camera.ShotButtonListener;
import camera.SwitchButtonListener;
import camera.TimeOverListener;
import camera.TimerButtonListener;
import cameraconfig.CameraConfiguration;
import camerafragment.BaseCameraFragment;
import camerafragment.CameraFragment;
import cameralistener.CameraCallback;
import cameralistener.CameraListener;
import exif.ExifData;
import filter.FilterItemBase;
import filter.MissionItem;
import image.ImageLoader;
import androidx.core.app.ActivityCompat;
import listener.CompleteListener;
import listener.FilterSelectListener;
import logging.Logger;
import overlay.OverlayImageTarget;
import request.RequestManager;
import task.BackgroundTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarImage;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionInformation;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.CaptureTimerLayout;
import kr.co.raltalin.videoplayer.luvstar.view.OverlayLayout;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.view.SBSTimerLayout;

public class CameraActivity extends BaseActivity implements FilterSelectListener, CompleteListener, SBSTimerLayout.TimeFinishedListener, CameraListener, CameraCallback, Runnable {
	/**
	 * Values stored as the timer button's tag, in seconds; run() starts the button at
	 * TAG_TIMER_OFF.
	 */
	public static final Integer TAG_TIMER_OFF = 0;
	public static final Integer TAG_TIMER_3S = 3;
	public static final Integer TAG_TIMER_5S = 5;
	public static final Integer TAG_TIMER_7S = 7;
	
	public OverlayLayout overlayLayout;
	public CaptureTimerLayout captureTimerLayout;
	
	/**
	 * Screen size read in onCreate; ShotSaveTask uses it to scale and crop the photo.
	 */
	public Point screenSize;
	
	public RecyclerView missionsRecyclerView;
	
	public ImageView shotButton;
	public ImageView timerButton;
	public ImageView switchButton;
	
	/**
	 * Shared state for the whole screen: restored from the saved bundle, read from the intent, or
	 * built by DiscoveryTask or MissionIdTask, and handed on to FilterActivity with the saved
	 * image path.
	 */
	public CameraParams cameraParameters;
	
	/**
	 * Side of the square preview in pixels, set in setupViews; ShotSaveTask gets it as the crop
	 * height.
	 */
	public int previewHeight;
	
	public boolean isCapturing = false;
	
	/**
	 * Shows the mission notice; the user can dismiss it with back.
	 */
	public static void showMissionNotice(CameraActivity where) {
		AlertDialog.Builder builder = DialogUtils.createNoticeDialog(where, where.getString(R.string.luvstar_camera_notice_title), where.getString(R.string.luvstar_camera_notice), new NoticeConfirmListener());
		builder.setCancelable(true);
		builder.show();
	}
	
	/**
	 * Shows the mission error; it cannot be dismissed with back, so only its confirm button, which
	 * receives this activity, closes it.
	 */
	public static void showMissionError(CameraActivity where) {
		AlertDialog.Builder builder = DialogUtils.createConfirmDialog(where, where.getString(R.string.str_confirm_title), where.getString(R.string.luvstar_message_mission_error), new MissionErrorListener(where));
		builder.setCancelable(false);
		builder.show();
	}
	
	/**
	 * Below KitKat the button is just made visible; otherwise it gets the camera_button animation
	 * lasting delay milliseconds, and setFillAfter keeps it at the animation's end state.
	 */
	public static void animateButton(Context context, ImageView button, int delay) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            button.setVisibility(View.VISIBLE);
            return;
        }
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.camera_button);
		animation.setDuration(delay);
		animation.setFillAfter(true);
		button.setAnimation(animation);
	}
	
	/**
	 * called from FilterListAdapter
	 */
	@Override
	public final void onFilterSelected(FilterItemBase info, int position, boolean b) {
		try {
			// Picking the mission that is already selected does nothing, so its overlay is not
			// reloaded.
			if (cameraParameters.selectedIndex == position) return;
			
			cameraParameters.selectedIndex = position;
			cameraParameters.mission = cameraParameters.missions.get(position);
			
			LuvStarImage images = cameraParameters.mission.images;
			// Loads the selected mission's content image into the overlay at the mission's content
			// position; any failure here is only logged, so the selection stays changed even if
			// the overlay does not load.
			ImageLoader.load(overlayLayout.getContext(), images.content_url, new OverlayImageTarget(overlayLayout, images.content_position));
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * Does nothing until run() has created the mission list and its adapter.
	 */
	public final void setAdapterEnabled(boolean enabled) {
		if (missionsRecyclerView == null) return;
		BaseFilterAdapter adapter = (BaseFilterAdapter) missionsRecyclerView.getAdapter();
		if (adapter == null) return;
		adapter.enabled = enabled;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DialogUtils.prepareWindow(this);
		
		setContentView(R.layout.luvstar_activity_camera);
		
		screenSize = DialogUtils.getScreenSize(this);
		
		// A recreated activity takes its parameters from the saved bundle and skips the URI
		// handling.
		if (savedInstanceState != null) {
			cameraParameters = savedInstanceState.getParcelable("extra_camera_intent_parameters");
		} else {
			Intent intent = getIntent();
			Uri data = intent.getData();
			boolean discovery = false;
			// A URI whose last segment is not "internalcamera" means the missions must be fetched
			// first: a missionid query fetches one mission, and any other URI runs the discovery
			// query.
			if (data != null && !"internalcamera".equalsIgnoreCase(data.getLastPathSegment())) {
				//디스커버리
				if (!TextUtils.isEmpty(data.getQueryParameter("missionid"))) {
					//딥링크
					String missionId = data.getQueryParameter("missionid");
					new MissionIdTask(this, missionId).execute(new Void[0]);
				} else {
					new DiscoveryTask(this, data).execute(new Void[0]);
				}
				discovery = true;
			} else {
				CameraParams params = intent.getParcelableExtra("extra_camera_intent_parameters");
				cameraParameters = params;
			}
			// The task's onPostExecute finishes setup once the server answers, so onCreate stops
			// here.
			if (discovery) return;
		}
		
		// On a plain start the order is reorder, permissions, views, fragment; if permissions are
		// missing, onRequestPermissionsResult picks up at setupViews.
		reorderMissions();
		
		boolean cameraPermission = checkPermissions();
		if (!cameraPermission) return;
		
		
		setupViews();
		
		addCameraFragment();
	}
	
	/**
	 * Only acts when selectedIndex is -1: it puts the current mission first and sets selectedIndex
	 * to 0. Example: missions [A, B, C] with mission B gives [B, A, C].
	 */
	public final void reorderMissions() {
		if (cameraParameters == null) return;
		if (cameraParameters.selectedIndex != -1) return;
		
		ArrayList<LuvStarMission> missions = new ArrayList<>();
		
		missions.add(cameraParameters.mission);
		
		cameraParameters.selectedIndex = 0;
		
		ListIterator<LuvStarMission> it = cameraParameters.missions.listIterator();
		while (it.hasNext()) {
			LuvStarMission mission = it.next();
			// Every entry whose id equals the current mission's id is skipped, so that id appears
			// only once, at the front.
			if (mission.id.equals(cameraParameters.mission.id)) continue;
			missions.add(mission);
		}
		
		cameraParameters.missions = missions;
	}
	
	/**
	 * return true if all checked.
	 */
	public final boolean checkPermissions() {
		String[] PERMISSIONS;
		// From Android Q on only the camera permission is needed; older versions also need storage
		// write access.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			PERMISSIONS = new String[]{
					Manifest.permission.CAMERA
			};
		} else {
			PERMISSIONS = new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			};
		}
		
		boolean allGranted = true;
		for (String p : PERMISSIONS) {
			if (!DialogUtils.hasPermission(this, p)) {
				allGranted = false;
				break;
			}
		}
		
		if (!allGranted) {
			// Asks for the whole set again with request code 931 and returns false, so callers
			// stop setup and wait for the result.
			ActivityCompat.requestPermissions(this, PERMISSIONS, 931);
			return false;
		}
		return true;
	}
	
	/**
	 * Finds the first denied permission; if none was denied, it runs the rest of setup that
	 * checkPermissions had stopped.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResult);
		
		boolean denied = false;
		int i = 0;
		for (int result : grantResult) {
			if (result == PackageManager.PERMISSION_DENIED) {
				denied = true;
				break;
			}
			i++;
		}
		
		if (denied) {
			String message = null;
			// Index i points at the first denied entry, and its name chooses the explanation
			// message.
			if (permissions[i] != null) {
				if (permissions[i].equals(Manifest.permission.CAMERA)) {
					message = getString(R.string.title_need_to_camera_permission);
				} else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					message = getString(R.string.title_need_to_storage_permission);
				}
			}
			
			// A denied permission with no matching message ends here silently, without a dialog or
			// further setup.
			if (TextUtils.isEmpty(message)) return;
			
			final CameraActivity activity = this;
			AlertDialog.Builder builder = DialogUtils.createConfirmDialog(activity, getString(R.string.str_confirm_title), message,
					new PermissionConfirmListener(activity)
			);
			
			builder.setOnCancelListener(new PermissionCancelListener(activity));
			
			builder.show();
			
			return;
		}
		
		// Reached only when nothing was denied; the mission notice is not shown on this path.
		setupViews();
		
		addCameraFragment();
	}
	
	public final void setupViews() {
		ImageView back = findViewById(R.id.back_btn_iv);
		back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets the capture timer before closing so a running countdown cannot still
				// fire.
				captureTimerLayout.reset();
				finish();
			}
		});
		
		TextView title = findViewById(R.id.title_tv);
		
		if (cameraParameters.missionInformation != null && !TextUtils.isEmpty(cameraParameters.missionInformation.title)) {
			title.setText(cameraParameters.missionInformation.title);
			title.setSelected(true);
		}
		
		if (cameraParameters.missionInformation != null && !TextUtils.isEmpty(cameraParameters.missionInformation.type)) {
			// Only "time" missions show the countdown, which ends in onTimeFinished.
			if (cameraParameters.missionInformation.type.equals("time")) {
				SBSTimerLayout timerLayout = findViewById(R.id.timer_tl);
				timerLayout.setExpiredTime(cameraParameters.missionInformation.expired_time);
				// Server time is device time minus serverTimeGap; both tasks set the gap to 0, so
				// then the device clock is used.
				timerLayout.setServerTime(System.currentTimeMillis() - cameraParameters.serverTimeGap);
				timerLayout.setVisibility(View.VISIBLE);
				timerLayout.setTimeFinishedListener(this);
			}
		}
		
		captureTimerLayout = findViewById(R.id.capture_timer_cl);
		captureTimerLayout.setCompleteListener(this);
		
		overlayLayout = findViewById(R.id.overlay_mission_ol);
		
		Point point = DialogUtils.getScreenSize(this);
		// Equals the screen width, which makes the preview square. Example: width 720 gives 1080 ×
		// (720 / 1080) = 720.
		previewHeight = (int) (1080f * ((float) point.x / (float) 1080f));
		DialogUtils.setHeight(captureTimerLayout, previewHeight);
		DialogUtils.setHeight(overlayLayout, previewHeight);
		
		// The camera tool bar is pushed below the title bar plus the square preview.
		int toolTopMargin = (int) getResources().getDimension(R.dimen.preview_title_height) + previewHeight;
		RelativeLayout cameraTool = findViewById(R.id.camera_tool_rv);
		FrameLayout.LayoutParams toolLayoutParams = (FrameLayout.LayoutParams) cameraTool.getLayoutParams();
		toolLayoutParams.setMargins(0, toolTopMargin, 0, 0);
		cameraTool.setLayoutParams(toolLayoutParams);
		cameraTool.requestLayout();
	}
	
	public final void addCameraFragment() {
		int cameraOrientation = DialogUtils.getCameraId(this);
		
		CameraConfiguration info = new CameraConfiguration();
		// The camera id is passed as the fragment's starting camera; the other configuration
		// numbers go to the fragment unchanged.
		info.cameraId = cameraOrientation;
		info.videoDuration = 1000;
		info.videoFileSize = 1024 * 1024;
		info.mediaAction = 101;
		info.mediaQuality = 10;
		
		CameraFragment fragment = new CameraFragment();
		Bundle args = new Bundle();
		args.putSerializable("configuration", info);
		fragment.setArguments(args);
		
		FragmentManager manager = getSupportFragmentManager();
		
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		fragmentTransaction.add(R.id.camera_preview_fl, fragment, "camera");
		fragmentTransaction.commit();
		
		// commit() runs the transaction later on the main thread, so this listener is set before
		// the fragment is attached and can report onCameraReady.
		fragment.cameraListener = this;
	}
	
	/**
	 * Sets up the fragment found under tag "camera" with the cache directory path; it needs
	 * shotButton, which run() assigns, so it must come after run().
	 */
	public final void bindCameraFragment() {
		BaseCameraFragment cameraFragment = (BaseCameraFragment) getSupportFragmentManager().findFragmentByTag("camera");
		if (cameraFragment == null) return;
		
		String profile = getApplicationContext().getCacheDir().getAbsolutePath();
		cameraFragment.setup(this, profile);
		
		// Tags the shot button "lock"; ShotSaveTask clears it back to "" when saving fails.
		shotButton.setTag("lock");
	}
	
	/**
	 * Runs on the UI thread via onCameraReady: it turns each mission into a list item with name,
	 * thumbnail and success flag, builds a horizontal list scrolled to the selected mission, and
	 * wires the three buttons.
	 */
	@Override
	public final void run() {
		ArrayList<MissionItem> items = new ArrayList<>();
		for (LuvStarMission mission : cameraParameters.missions) {
			MissionItem item = new MissionItem();
			item.name = mission.person.name;
			item.thumbnailUrl = mission.images.thumbnail_url;
			item.success = mission.achievement.success;
			items.add(item);
		}
		
		missionsRecyclerView = findViewById(R.id.missions_rv);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		layoutManager.scrollToPosition(cameraParameters.selectedIndex);
		missionsRecyclerView.setLayoutManager(layoutManager);
		missionsRecyclerView.setHasFixedSize(true);
		// The adapter starts at the selected index and reports taps back to onFilterSelected.
		FilterListAdapter adapter = new FilterListAdapter(cameraParameters.selectedIndex, items);
		adapter.listener = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			adapter.animated = true;
		else
			adapter.animated = false;
		missionsRecyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		shotButton = findViewById(R.id.shot_btn_iv);
		shotButton.setOnClickListener(new ShotButtonListener(this));
		// The buttons animate in with different durations: 800 ms for the shot button and 1200 ms
		// for the other two.
		animateButton(this, shotButton, 800);

		timerButton = findViewById(R.id.timer_btn_iv);
		timerButton.setOnClickListener(new TimerButtonListener(this));
		timerButton.setTag(TAG_TIMER_OFF);
		animateButton(this, timerButton, 1200);

		switchButton = findViewById(R.id.switch_btn_iv);
		switchButton.setOnClickListener(new SwitchButtonListener(this));
		int cameraId = DialogUtils.getCameraId(this);
		setSwitchButtonDrawable(this, switchButton, cameraId);
		animateButton(this, switchButton, 1200);

        // On KitKat and newer, list touches stay off until DelayedStartRunnable runs 1500 ms
        // later.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? true : false) {
            adapter.touchEnabled = false;
            new Handler().postDelayed(new DelayedStartRunnable(this), 1500);
        }
	}

	/**
	 * The camera preview is open: the mission list and the buttons are set up.
	 */
	@Override
	public final void onCameraReady() {
		// Passes run() to the UI thread because it creates and changes views.
		runOnUiThread(this);
	}

	/**
	 * The timer count ended: the picture is taken.
	 */
	@Override
	public final void onComplete() {
		ShotButtonListener.takePicture(this);
	}

	/**
	 * The picture is saved in the preview's shape and opened in the filter screen.
	 */
	@Override
	public final void onPhotoTaken(String path, int orientation) {
		// Passes the preview height and the reported orientation so the saved picture matches the
		// square preview.
		new ShotSaveTask(this, previewHeight, orientation).execute(path);
	}

	/**
	 * Shown when the "time" mission countdown ends; it cannot be dismissed with back, only through
	 * its button.
	 */
	@Override
	public final void onTimeFinished() {
		AlertDialog.Builder dialog = DialogUtils.createDialogBuilder(CameraActivity.this);
		dialog.setMessage(R.string.luvstar_message_mission_expired);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.luvstar_btn_time_event_over, new TimeOverListener(CameraActivity.this))
				.show();
	}

	/**
	 * Uses Context.getDrawable on Lollipop and newer, and the older Resources call below that.
	 */
	public static Drawable getDrawableCompat(Context context, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			return context.getDrawable(id);
		return context.getResources().getDrawable(id);
	}

	public static void setSwitchButtonDrawable(Context context, ImageView button, int cameraId) {
		if (button == null) return;

		StateListDrawable stateListDrawable = new StateListDrawable();
		// For camera id 6 the plain image is the default and the "_sel" image shows when pressed;
		// for any other id the two are swapped.
		if (cameraId == 6) {
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getDrawableCompat(context, R.drawable.luvstar_camera_switch_btn_sel));
			stateListDrawable.addState(new int[]{}, getDrawableCompat(context, R.drawable.luvstar_camera_switch_btn));
		} else {
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getDrawableCompat(context, R.drawable.luvstar_camera_switch_btn));
			stateListDrawable.addState(new int[]{}, getDrawableCompat(context, R.drawable.luvstar_camera_switch_btn_sel));
		}

		button.setImageDrawable(stateListDrawable);
	}
	
	/**
	 * Runs the discovery query built from the URI's parameters on a background thread, then
	 * finishes activity setup in onPostExecute.
	 */
	public final class DiscoveryTask extends BackgroundTask {
		public final Uri uri;
		
		public final Activity hostActivity;
		public LuvStarMissionList missionList;
		
		/**
		 * Starts with no permits, so doInBackground blocks until a permit is released; missionList
		 * must be set before that release for onPostExecute to see it.
		 */
		public final Semaphore responseReady;
		public boolean cancelled;
		
		public DiscoveryTask(Activity activity, Uri uri) {
			this.uri = uri;
			hostActivity = activity;
			responseReady = new Semaphore(0);
		}
		
		@Override
		public final Object doInBackground(Object[] objects) {
			MetaData.Api.Query queryType = MetaData.Api.Query.TYPE;
			String queryTypeValue = uri.getQueryParameter(queryType.getKey());
			
			String eventQuery = uri.getQueryParameter("eventid".toLowerCase());
			String programQuery = uri.getQueryParameter("programid".toLowerCase());
			String personQuery = uri.getQueryParameter("personid".toLowerCase());
			String groupQuery = uri.getQueryParameter("groupid".toLowerCase());
			
			ArrayList<String> query = new ArrayList<>();
			// The type parameter is always sent, with an empty value when the URI lacks it.
			query.add(MetaData.Api.Query.getQueryString(queryType, TextUtils.isEmpty(queryTypeValue) ? "" : queryTypeValue));
			if (!TextUtils.isEmpty(eventQuery)) {
				query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.EVENT_ID, eventQuery));
			}
			
			if (!TextUtils.isEmpty(programQuery)) {
				query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PROGRAM_ID, programQuery));
			}
			
			if (!TextUtils.isEmpty(groupQuery)) {
				query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.GROUP_ID, groupQuery));
			}
			
			// A person id is sent only when there is no group id, so a group takes precedence.
			if (!TextUtils.isEmpty(personQuery) && TextUtils.isEmpty(groupQuery)) {
				query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PERSON_ID, personQuery));
			}
			
			MetaData.Api.Type type = MetaData.Api.Type.DISCOVERY;
			// The request is tagged with the discovery URL without query parameters.
			new RBARequest.Builder()
					.setURL(MetaData.Api.url(type, query))
					.setTag(MetaData.Api.url(type, null))
					.setShouldCache(false)
					.setListener(new DiscoveryResponseListener(this))
					.request(hostActivity, RequestManager.getInstance());
			
			try {
				// Blocks this background thread until a permit arrives; an interrupt marks the
				// task cancelled, and onPostExecute then shows the error.
				responseReady.acquire();
			} catch (InterruptedException e) {
				cancelled = true;
			}
			
			return null;
		}
		
		@Override
		public final void onPostExecute(Object o) {
			// A cancelled task, a missing list or an empty mission list all lead to the same error
			// dialog.
			boolean invalid = cancelled
					|| missionList == null
					|| missionList.missions == null
					|| missionList.missions.size() == 0;
			
			if (invalid) {
				//ERROR POPUP
				showMissionError(CameraActivity.this);
			} else {
				cameraParameters = new CameraParams();
				//basic
				cameraParameters.serverTimeGap = 0;
				
				// Location is fixed to the default coordinates from DialogUtils rather than a real
				// fix.
				Location currentLocation = new Location("fused");
				double[] seoulUniversitySt = DialogUtils.defaultLocation;
				currentLocation.setLatitude(seoulUniversitySt[0]);
				currentLocation.setLongitude(seoulUniversitySt[1]);
				
				cameraParameters.location = currentLocation;
				
				//mission summary
				cameraParameters.missionInformation = missionList.mission_information;
				cameraParameters.completion = missionList.completion;
				
				//mission list
				cameraParameters.mission = missionList.missions.get(0);
				// With -1, reorderMissions runs; since the first mission is already first, it only
				// drops later entries that share its id.
				cameraParameters.selectedIndex = -1;
				cameraParameters.missions = missionList.missions;
				
				reorderMissions();
				
				//permission
				boolean cameraPermission = checkPermissions();
				// If permissions must be asked, setup continues in onRequestPermissionsResult,
				// which does not show the notice.
				if (!cameraPermission) return;
				
				//layout
				setupViews();
				
				addCameraFragment();
				
				showMissionNotice(CameraActivity.this);
				
			}
		}
		
		@Override
		public final void onCancelled() {
		
		}
	}
	
	/**
	 * Fetches a single mission by id and sets the screen up with a one-item mission list.
	 */
	public final class MissionIdTask extends BackgroundTask {
		public final Activity hostActivity;
		public final String missionId;
		public LuvStarMission mission;
		
		public final Semaphore responseReady;
		public boolean cancelled;
		
		public MissionIdTask(Activity activity, String missionId) {
			hostActivity = activity;
			this.missionId = missionId;
			responseReady = new Semaphore(0);
			cancelled = false;
		}
		
		@Override
		public final Object doInBackground(Object[] objects) {
			MetaData.Api.Type type = MetaData.Api.Type.MISSION;
			// The request URL is the mission endpoint followed by "/" and the mission id.
			String requestURL = String.format(Locale.US, "%s/%s", MetaData.Api.url(type, null), missionId);
			new RBARequest.Builder()
					.setURL(requestURL)
					.setTag(MetaData.Api.url(type, null))
					.setShouldCache(false)
					.setListener(new MissionResponseListener(this))
					.request(hostActivity, RequestManager.getInstance());
			
			try {
				// Same wait as DiscoveryTask: mission must be set before the permit is released,
				// and an interrupt yields the error dialog.
				responseReady.acquire();
			} catch (InterruptedException e) {
				cancelled = true;
			}
			
			return null;
		}
		
		@Override
		public final void onPostExecute(Object o) {
			boolean invalid = cancelled
					|| mission == null;
			
			if (invalid) {
				//ERROR POPUP
				showMissionError(CameraActivity.this);
			} else {
				cameraParameters = new CameraParams();
				//basic
				cameraParameters.serverTimeGap = 0;
				
				Location currentLocation = new Location("fused");
				double[] seoulUniversitySt = DialogUtils.defaultLocation;
				currentLocation.setLatitude(seoulUniversitySt[0]);
				currentLocation.setLongitude(seoulUniversitySt[1]);
				
				cameraParameters.location = currentLocation;
				
				//mission summary
				cameraParameters.missionInformation = new LuvStarMissionInformation();
				// Type "star" is not "time", so setupViews shows no countdown, and the mission's
				// person name becomes the title.
				cameraParameters.missionInformation.type = "star";
				cameraParameters.missionInformation.title = mission.person.name;
				
				//mission list
				cameraParameters.mission = mission;
				// selectedIndex is already 0, so reorderMissions is not needed for the single
				// mission.
				cameraParameters.selectedIndex = 0;
				
				ArrayList<LuvStarMission> missions = new ArrayList<>();
				missions.add(mission);
				
				cameraParameters.missions = missions;
				
				//permission
				boolean cameraPermission = checkPermissions();
				if (!cameraPermission) return;
				
				//layout
				setupViews();
				
				addCameraFragment();
				
				showMissionNotice(CameraActivity.this);
			}
			
		}
		
		@Override
		public final void onCancelled() {
		
		}
	}
	
	/**
	 * Turns the captured file into the square preview image in the background, shows it on the UI
	 * thread, waits, saves it over the same file, and then opens FilterActivity or shows the error
	 * dialog.
	 */
	public final class ShotSaveTask extends BackgroundTask {
		/**
		 * Starts with no permits; the background thread waits on it after posting
		 * ShotPreviewRunnable.
		 */
		public final Semaphore uiReady;
		public final int targetHeight;
		public final int orientation;
		
		public Activity hostActivity;
		/**
		 * The bitmap that gets saved; it must be set before uiReady is released, and it is
		 * recycled after saving.
		 */
		public Bitmap bitmap;
		
		public ShotSaveTask(Activity activity, int height, int orientation) {
			hostActivity = activity;
			targetHeight = height;
			this.orientation = orientation;
			uiReady = new Semaphore(0);
		}
		
		@Override
		public final Object doInBackground(Object[] objects) {
			String path = (String) objects[0];
			// An empty path returns null, which onPostExecute treats as a failed shot.
			if (TextUtils.isEmpty(path)) return null;
			
			int screenX = screenSize.x;
			int screenY = screenSize.y;
			
			Bitmap source = null;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// First pass reads only the image size, without decoding pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				
				int height = options.outHeight;
				int width = options.outWidth;
				
				// Ratio compare
				int h = screenY;
				// h is the width to scale to while the height becomes screenX; when the ratios
				// differ and screenX is not the photo height, the width is scaled by screenX /
				// height. Example: 4032×3024 photo on a 1080×1920 screen gives h = 1080 / 3024 ×
				// 4032 = 1440.
				if ((float) screenY / (float) screenX != (float) height / (float) width) {
					if (screenX == height) {
						h = width;
					} else {
						h = (int) ((float) screenX / (float) height * (float) width);
					}
				}
				
				options.inJustDecodeBounds = false;
				options.inScaled = false;
				// The sample size uses integer division; in the example above max(3024/1080,
				// 4032/1440) = max(2, 2) = 2, so the file decodes at half size before exact
				// scaling to 1440×1080.
				options.inSampleSize = (int) Math.max(height / screenX, width / h);
				
				Bitmap srcOriginal = BitmapFactory.decodeFile(path, options);
				source = Bitmap.createScaledBitmap(srcOriginal, h, screenX, false);
			} catch (Exception e) {
				Logger.logException(e);
			}
			
			if (source == null) return null;
			
			ExifData exif;
			// If the EXIF data cannot be read, the scaled bitmap is freed and the shot fails.
			try {
				exif = new ExifData(path);
			} catch (IOException e) {
				source.recycle();
				return null;
			}
			exif.setOrientation(0);
			
			Matrix matrix = new Matrix();
			matrix.setRotate(-90f);
			// A -90 degree rotation, then orientation 6 mirrors only horizontally and any other
			// value flips both axes; in the example the result is 1080 wide and 1440 high.
			if (orientation == 6) {
				matrix.postScale(-1, 1);
			} else {
				matrix.postScale(-1f, -1f);
			}
			
			Bitmap correctedBitmap = null;
			
			try {
				// An out-of-memory error here is logged and ends in a null result.
				correctedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
				source.recycle();
			} catch (OutOfMemoryError e) {
				Logger.logError(e);
			}
			
			if (correctedBitmap == null) return null;
			
			//crop
			Bitmap croppedBitmap = null;
			try {
				int titleHeight = (int) getResources().getDimensionPixelSize(R.dimen.preview_title_height);
				int width = screenSize.x;
				int width1 = Math.min(width, correctedBitmap.getWidth());
				int height = Math.min(targetHeight, correctedBitmap.getHeight());
				// Crops a previewHeight-high band starting below the title bar height; if that
				// band runs past the bitmap bottom, createBitmap throws, the error is logged and
				// the shot fails.
				croppedBitmap = Bitmap.createBitmap(correctedBitmap, 0, titleHeight, width1, height);
			} catch (Exception e) {
				Logger.logException(e);
			}
			
			// The rotated bitmap is freed whether or not the crop worked.
			if (!correctedBitmap.isRecycled()) correctedBitmap.recycle();
			
			if (croppedBitmap == null) return null;
			
			//show image
			runOnUiThread(new ShotPreviewRunnable(this, croppedBitmap));
			
			//wait
			try {
				// Waits until the UI side releases uiReady after showing the cropped image.
				uiReady.acquire();
			} catch (Exception e) {
				Logger.logException(e);
				return null;
			}
			
			//file save
			boolean fileSaveFailed = false;
			try {
				// Writes at quality 100 over the original file path, and the finally block frees
				// the bitmap even when writing throws.
				DialogUtils.saveBitmap(bitmap, path, 100);
			} catch (Exception e) {
				fileSaveFailed = true;
			} finally {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			
			if (fileSaveFailed) return null;
			
			return path;
		}
		
		@Override
		public final void onPostExecute(Object o) {
			String path = (String) o;
			// An empty result shows the error dialog and unlocks the shot button and mission list
			// so the user can shoot again.
			if (TextUtils.isEmpty(path)) {
				if (hostActivity != null) {
					
					AlertDialog.Builder builder = DialogUtils.createConfirmDialog(hostActivity, getString(R.string.title_notice_common), getString(R.string.luvstar_message_shot_error), new ShotErrorListener(this));
					builder.setCancelable(false);
					builder.show();
				}
				
				shotButton.setTag("");
				setAdapterEnabled(true);
				hostActivity = null;
				if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
				bitmap = null;
			} else {
				hostActivity = null;
				if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
				bitmap = null;
				
				//change activity
				
				Context context = CameraActivity.this;
				Intent intent = new Intent(context, FilterActivity.class);
				
				// Success puts the saved path into the shared parameters, opens FilterActivity
				// with no transition animation and closes this screen.
				cameraParameters.imagePath = path;
				
				intent.putExtra("extra_camera_intent_parameters", cameraParameters);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		}
		
		@Override
		public final void onCancelled() {
			
		}
	}
	
	/**
	 * captureTimerLayout is null until setupViews runs, hence the check before resetting the
	 * countdown.
	 */
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		if (captureTimerLayout != null) {
			captureTimerLayout.reset();
		}
	}
}
