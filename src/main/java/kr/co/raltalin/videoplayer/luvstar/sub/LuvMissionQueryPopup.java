/*
 * Runs a translucent mission popup for a star or an event. initViews prepares the background and
 * loading views and routes a "check" request through AuthResultRouter. The request-code-1000
 * result then reads the mission parameters from the activity's launch URI and does one of three
 * things: asks the API for a mission count, goes straight to the camera, or shows the popup text.
 * showPopupContent and requestDiscoveryOrCamera both compare a count with 10 to choose between
 * discovery and the camera. Both pending count calls are kept in fields so finish can cancel them,
 * and a missing parameter also ends in finish.
 */
package kr.co.raltalin.videoplayer.luvstar.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import router.AuthResultRouter;
import navigation.IntentBuilder;

import common.ApiServiceProvider;
import df.DialogUtils;

import base.BaseActivity;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarEventMissionCountModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarMissionCountModel;

import stars.MissionCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import mission.BackgroundClickListener;
import mission.EventMissionCallback;
import mission.LoadingClickListener;
import mission.StarMissionCallback;

import listener.CloseClickListener;
import camera.TakePictureClickListener;
import auth.AuthCallback;
import discovery.DiscoveryCallback;

public final class LuvMissionQueryPopup extends BaseActivity {

	public static final int DEFAULT_ZERO = 0;

	public String type;
	/**
	 * These empty defaults last only until the request-code-1000 result, which overwrites each
	 * field with its URI query value, or with null if that parameter is absent.
	 */
	public String personId = "";
	public String personName = "";
	public String groupName = "";
	public String eventId = "";
	public String programId = "";
	public String groupId = "";
	public String missionId = "";
	/**
	 * Replaced by the "achievement" query parameter. With a mission id, "skip" goes straight to
	 * the camera. Only "true" selects the achieved description text.
	 */
	public String achievement = "skip";

	/**
	 * Compared with 10 for the button label and in requestDiscoveryOrCamera. It is set to 1
	 * whenever a mission id is supplied.
	 */
	public int missionCount;

	public View loadingView;

	/**
	 * In-flight count requests. Each new request cancels the previous one of its kind, so at most
	 * one of each is tracked for finish to cancel.
	 */
	public Call<LuvStarMissionCountModel> starMissionCall;
	public Call<LuvStarEventMissionCountModel> eventMissionCall;

	public RelativeLayout backgroundLayout;
	public LinearLayout popupLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.luvstar_popup_mission;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DialogUtils.applyTheme(this);
	}

	@Override
	public final void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.RL_BACKGROUND);
		if (backgroundLayout != null) {
			backgroundLayout.setOnClickListener(new BackgroundClickListener(this, DEFAULT_ZERO));
		}

		popupLayout = (LinearLayout) findViewById(R.id.LL_POPUP);

		View loading = findViewById(R.id.PB_LOADING);
		if (loading != null) {
			loadingView = loading;

			int loadingColor;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				loadingColor = getColor(R.color.color_44ffffff);
			} else {
				loadingColor = getResources().getColor(R.color.color_44ffffff);
			}
			if (loadingView != null) {
				loadingView.setBackgroundColor(loadingColor);
			}

			View bar = loadingView != null ? loadingView.findViewById(R.id.loading_bar) : null;
			View circle = loadingView != null ? loadingView.findViewById(R.id.loading_circle) : null;

			Integer loadingBarVisibilityInt = bar != null ? bar.getVisibility() : null;
			Integer loadingCircleVisibilityInt = circle != null ? circle.getVisibility() : null;

			// 8 and 0 are View.GONE and View.VISIBLE, so the loading view ends up showing only the
			// circle indicator and never the bar.
			if (loadingBarVisibilityInt == null || (8 != loadingBarVisibilityInt)) {
				if (bar != null) {
					bar.setVisibility(View.GONE);
				}
			}
			if (loadingCircleVisibilityInt == null || (0 != loadingCircleVisibilityInt)) {
				if (circle != null) {
					circle.setVisibility(View.VISIBLE);
				}
			}

			if (loadingView != null) {
				loadingView.setOnClickListener(new LoadingClickListener());
			}
		}

		// Every builder field is set explicitly; this request carries only redirect "check" and
		// type "star".
		IntentBuilder.Builder builder = new IntentBuilder.Builder();
		builder.url = null;
		builder.title = null;
		builder.redirect = "check";
		builder.menu = null;
		builder.section = null;
		builder.type = "star";
		builder.event = null;
		builder.program = null;
		builder.episode = null;
		builder.hotstar = null;
		builder.force = false;
		builder.subHotstar = null;
		builder.subEvent = null;
		builder.group = null;
		builder.subGroup = null;
		builder.mission = null;
		builder.subMission = null;
		builder.tab = null;
		builder.referrer = null;
		builder.version = null;

		AuthResultRouter.route(this, IntentBuilder.build(builder), null, new AuthCallback(this, 3));
	}

	/**
	 * Makes the popup visible, dims the background with semi-transparent black, wires the close
	 * and take-picture buttons and fills both description lines from the fields. Each view lookup
	 * tolerates a missing popup layout.
	 */
	public final void showPopupContent() {
		if (popupLayout != null) {
			popupLayout.setVisibility(View.VISIBLE);
		}
		if (backgroundLayout != null) {
			backgroundLayout.setBackgroundColor(Color.parseColor("#a5000000"));
		}

		ImageView closeButton = popupLayout != null ? (ImageView) popupLayout.findViewById(R.id.IV_CLOSE) : null;
		if (closeButton != null) {
			closeButton.setOnClickListener(new CloseClickListener(this, 1));
		}

		TextView tvTakePicture = popupLayout != null ? (TextView) popupLayout.findViewById(R.id.TV_TAKE_PICTURE) : null;
		if (tvTakePicture != null) {
			tvTakePicture.setOnClickListener(new TakePictureClickListener(this, 2));
		}

		// A count of 12 relabels the button as the discovery mission, matching
		// requestDiscoveryOrCamera, which routes 12 to discovery. A count of 3 keeps the layout's
		// label.
		if (missionCount >= 10 && tvTakePicture != null) {
			tvTakePicture.setText(getString(R.string.button_discovery_mission));
		}

		// "skip", null or any value other than exactly "true" gets the alternate description.
		String description = getString(Intrinsics.areEqual(achievement, "true") ? R.string.luvstar_query_description_top : R.string.luvstar_query_description_top_no);
		TextView goldDescriptionTextView = popupLayout != null
				? (TextView) popupLayout.findViewById(R.id.TV_DESC_TOP)
				: null;
		if (goldDescriptionTextView != null) {
			goldDescriptionTextView.setText(description);
		}

		// For personName "X" and groupName "G" the middle line receives "X(G)"; with no group name
		// it receives just "X".
		String str = "";
		if (!TextUtils.isEmpty(groupName)) {
			str = String.format("%s(%s)", personName, groupName);
		} else {
			str = personName;
		}
		TextView goldDescriptionTextView2 = popupLayout != null
				? (TextView) popupLayout.findViewById(R.id.TV_DESC_MID)
				: null;
		if (goldDescriptionTextView2 != null) {
			goldDescriptionTextView2.setText(getString(R.string.luvstar_query_description_middle, str));
		}
	}


	/**
	 * Sends the person id as both hotstar and subHotstar. Unlike requestDiscoveryOrCamera, it does
	 * not finish the activity.
	 */
	public final void startCameraMission() {

		String type = this.type;
		String personId = this.personId;
		String eventId = this.eventId;
		String programId = this.programId;
		String groupId = this.groupId;
		String missionId = this.missionId;

		IntentBuilder.Builder builder = new IntentBuilder.Builder();
		builder.url = null;
		builder.title = null;
		builder.redirect = "camera";
		builder.menu = null;
		builder.section = null;
		builder.type = type;
		builder.event = eventId;
		builder.program = programId;
		builder.episode = null;
		builder.hotstar = personId;
		builder.force = false;
		builder.subHotstar = personId;
		builder.subEvent = null;
		builder.group = groupId;
		builder.subGroup = null;
		builder.mission = missionId;
		builder.subMission = null;
		builder.tab = null;
		builder.referrer = null;
		builder.version = null;

		AuthResultRouter.route(this, IntentBuilder.build(builder), null, new MissionCallback(this, 1));

	}

	/**
	 * Example: a count of 10 routes to discovery with force set and no mission id, while 9 goes to
	 * startCameraMission.
	 */
	public final void requestDiscoveryOrCamera(int count) {
		if (count >= 10) {
			String type = this.type;
			String personId = this.personId;
			String eventId = this.eventId;
			String programId = this.programId;
			String groupId = this.groupId;
			IntentBuilder.Builder builder = new IntentBuilder.Builder();
			builder.url = null;
			builder.title = null;
			builder.redirect = "discovery";
			builder.menu = null;
			builder.section = null;
			builder.type = type;
			builder.event = eventId;
			builder.program = programId;
			builder.episode = null;
			builder.hotstar = personId;
			builder.force = true;
			builder.subHotstar = personId;
			builder.subEvent = null;
			builder.group = groupId;
			builder.subGroup = null;
			builder.mission = null;
			builder.subMission = null;
			builder.tab = null;
			builder.referrer = null;
			builder.version = "0004";

			AuthResultRouter.route(this, IntentBuilder.build(builder), null, new DiscoveryCallback(this, 2));

		} else {
			//미션하기 바로 카메라 화면으로 이동
			startCameraMission();
		}
		// Runs after either branch, so the popup closes once routing starts, and the overridden
		// finish also cancels any pending count calls.
		finish();
	}

	@Override
	public final void finish() {
		// Clearing the fields after cancelling means a repeated finish has nothing left to cancel.
		super.finish();
		Call<LuvStarEventMissionCountModel> eventCall = this.eventMissionCall;
		if (eventCall != null) {
			eventCall.cancel();
		}
		this.eventMissionCall = null;
		Call<LuvStarMissionCountModel> starCall = this.starMissionCall;
		if (starCall != null) {
			starCall.cancel();
		}
		this.starMissionCall = null;
	}


	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1000:
			{
				if (resultCode != RESULT_OK) {
					finish();
					return;
				}

				Intent intent = getIntent();
				// failed starts true when there is no intent or data URI. Branches below set it
				// when a required parameter is missing, and every such case reaches finish.
				boolean failed = intent == null || intent.getData() == null;
				if (!failed) {
					// The parameters come from this activity's own launch intent, not from the
					// result's data.
					Uri uri = getIntent().getData();
					this.type = uri != null ? uri.getQueryParameter("type") : null;

					Uri data2 = getIntent().getData();
					this.personId = data2 != null ? data2.getQueryParameter("personid") : null;

					Uri data3 = getIntent().getData();
					this.personName = data3 != null ? data3.getQueryParameter("personname") : null;

					Uri data4 = getIntent().getData();
					this.groupName = data4 != null ? data4.getQueryParameter("groupname") : null;

					Uri data5 = getIntent().getData();
					this.eventId = data5 != null ? data5.getQueryParameter("eventid") : null;

					Uri data6 = getIntent().getData();
					this.programId = data6 != null ? data6.getQueryParameter("programid") : null;

					Uri data7 = getIntent().getData();
					this.groupId = data7 != null ? data7.getQueryParameter("groupid") : null;

					Uri data8 = getIntent().getData();
					this.missionId = data8 != null ? data8.getQueryParameter("missionid") : null;

					Uri data9 = getIntent().getData();
					String achievement = data9 != null ? data9.getQueryParameter("achievement") : null;
					this.achievement = achievement;

					// An empty type fails. Type "star" takes the star path, and any other type
					// takes the event path.
					if (!TextUtils.isEmpty(this.type)) {
						boolean starMode = Intrinsics.areEqual("star", this.type);
						if (starMode) {
							// The star path requires person id, person name and achievement; group
							// id and mission id may be empty.
							if (TextUtils.isEmpty(this.personId) || TextUtils.isEmpty(this.personName) || TextUtils.isEmpty(this.achievement)) {
								failed = true;
							} else {
								// Without a mission id the count comes from the server, and the
								// popup stays open while that request is pending.
								if (TextUtils.isEmpty(this.missionId)) {

									// API_STAR_MISSION_COUNT
									Context context = getApplicationContext();
									String hotstarId = this.personId;
									String modelId = this.groupId;
									// An earlier star count request is cancelled first, so only
									// the newest one is tracked.
									Call<LuvStarMissionCountModel> missionCall = this.starMissionCall;
									if (missionCall != null) {
										missionCall.cancel();
									}
									this.starMissionCall = null;
									// The person id is sent only when no group id is given
									Call<LuvStarMissionCountModel> missionCountCall = ApiServiceProvider.Factory.createCloudFront(context, ApiServiceProvider.BASE_URL)
											.getStarMissionCount(TextUtils.isEmpty(modelId) ? hotstarId : null, modelId, "");
									StarMissionCallback starMissionHandler = new StarMissionCallback(this);
									// Stored before enqueue so finish can cancel it while it is
									// still pending.
									this.starMissionCall = missionCountCall;
									missionCountCall.enqueue(starMissionHandler);

								} else {
									// A known mission id fixes the count at 1, below the threshold
									// of 10.
									this.missionCount = 1;
									if (Intrinsics.areEqual(this.achievement, "skip")) {
										startCameraMission();
									} else {
										showPopupContent();
									}
								}
							}
						} else {
							// The event path requires only the event id, which is the sole
							// argument of the count request; an earlier event call is cancelled
							// first.
							if (TextUtils.isEmpty(this.eventId)) {
								failed = true;
							} else { // API_EVENT_MISSION_COUNT

								Context context = getApplicationContext();
								String eventModelId = this.eventId;
								Call<LuvStarEventMissionCountModel> serviceMission = this.eventMissionCall;
								if (serviceMission != null) {
									serviceMission.cancel();
								}
								this.eventMissionCall = null;

								Call<LuvStarEventMissionCountModel> eventResp = ApiServiceProvider.Factory.createCloudFront(context, ApiServiceProvider.BASE_URL).getEventMissionCount(eventModelId);
								EventMissionCallback missionHandler = new EventMissionCallback(this);
								this.eventMissionCall = eventResp;
								eventResp.enqueue(missionHandler);
							}
						}
                    } else {
						failed = true;
                    }
				}

				// Branches that succeed return here, leaving the popup open.
				if (!failed) {
					return;
				}

				finish();
				break;
			}
		}

	}

}
