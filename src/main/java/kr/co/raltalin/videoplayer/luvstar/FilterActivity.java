/*
 * Lets the user pick a colour filter for a captured photo. The image at CameraParams.imagePath is
 * decoded into a GPUImageView, and nine filter items are built off the main thread and shown in a
 * horizontal list. Each selection rebuilds a CurveSet from the item's filter and sub filter and
 * applies it to the preview, and the selected item becomes the tag of both seek bars. The camera
 * and next buttons share a "lock" tag that ignores repeat taps until a failure path clears it.
 * Next captures the filtered preview into a bitmap, while FrameLoadTask fetches frame data for the
 * mission's program and opens FrameActivity.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import task.BackgroundTask;

import dd.CurveSet;

import df.CameraParams;
import df.DialogUtils;
import df.EffectSeekListener;
import df.HideFilterValueRunnable;
import df.SeekBarCompat;
import df.SubFilterSeekListener;

import logging.Logger;

import base.BaseActivity;

import kf.CoffeeFilter;
import kf.CozyFilter;
import kf.FilterParams;
import kf.GrayFilter;
import kf.HazeFilter;
import kf.LovelyFilter;
import kf.NostalgiaFilter;
import kf.OriginalFilter;
import kf.VillageFilter;
import kf.VintageFilter;

import request.RequestManager;

import uf.FilterThumbnailAdapter;

import filter.FilterItem;
import filter.FilterItemBase;

import listener.FilterSelectListener;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

public class FilterActivity extends BaseActivity implements View.OnClickListener, FilterSelectListener
{
	/**
	 * Passed as the value when updateFilterValue hides the overlay, where the value is ignored.
	 */
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Shared with the camera and frame screens; read from the saved bundle first, then the intent,
	 * and saved back under the same key.
	 */
	public CameraParams cameraIntentParameters;

	public BitmapDrawable previewDrawable;

	public RecyclerView mFilterList;

	public RelativeLayout capturedLayout;

	/**
	 * previewView shows the filtered image; after a successful capture it is hidden and
	 * previewImage shows the captured bitmap instead.
	 */
	public GPUImageView previewView;
	public ImageView previewImage;

	public TextView mFilterTitleText;

	/**
	 * Overlay with a filter's title and, when the plus row is visible, a numeric value; driven by
	 * updateFilterValue and onFilterSelected.
	 */
	public RelativeLayout mFilterValueLayout;
	public LinearLayout mFilterPlusLayout;
	public TextView mFilterSubTitleText;
	public TextView mFilterValueText;

	/**
	 * Effect intensity bar, 0 to 100, shown only for filters with points; its tag is the selected
	 * FilterItem.
	 */
	public SeekBar mSeekBar;

	/**
	 * Sub filter bar; unlike the effect bar, its position carries over from one selected filter to
	 * the next.
	 */
	public SeekBar mSubSeekBar;

	/**
	 * This button and mCameraButton carry the tag "lock" while a capture or transition is under
	 * way; failure paths reset both to an empty tag.
	 */
	public TextView mNextButton;

	public ImageView capturedExplodedImage;

	public ImageView mCameraButton;

	public LinearLayout mFilterEditLayout;

	public final int filterStep;

	public FilterActivity ()
	{
		filterStep = 3;
	}

	@Override
	public final void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DialogUtils.initWindow(this);

		setContentView(R.layout.luvstar_activity_filter);

		// The saved bundle wins over the intent so a recreated activity keeps its parameters; the
		// result must not be null because the next line reads imagePath.
		cameraIntentParameters = (CameraParams) (savedInstanceState != null ? savedInstanceState.getParcelable("extra_camera_intent_parameters")
				: getIntent().getParcelableExtra("extra_camera_intent_parameters"));

		previewDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(cameraIntentParameters.imagePath));
		previewView = (GPUImageView) findViewById(R.id.preview_giv);
		previewView.setImage(previewDrawable.getBitmap());

		previewImage = (ImageView) findViewById(R.id.preview_iv);
		capturedLayout = (RelativeLayout) findViewById(R.id.capture_rl);
		capturedLayout.setOnTouchListener(new CaptureTouchListener(this, this));

		mFilterValueLayout = (RelativeLayout) findViewById(R.id.filter_effect_value_rl);
		mFilterPlusLayout = (LinearLayout) findViewById(R.id.filter_plus_ll);
		mFilterSubTitleText = (TextView) findViewById(R.id.filter_sub_title_tv);
		mFilterValueText = (TextView) findViewById(R.id.filter_value_tv);

		mCameraButton = (ImageView) findViewById(R.id.camera_btn_iv);
		mCameraButton.setOnClickListener(this);

		mFilterTitleText = (TextView) findViewById(R.id.filter_title_tv);

		capturedExplodedImage = (ImageView) findViewById(R.id.capture_explode_iv);

		mNextButton = (TextView) findViewById(R.id.next_btn_tv);
		mNextButton.setOnClickListener(this);

		mFilterList = (RecyclerView) findViewById(R.id.filters_rv);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		mLayoutManager.scrollToPosition(0);

		mFilterList.setLayoutManager(mLayoutManager);
		mFilterList.setHasFixedSize(true);

		mFilterEditLayout = (LinearLayout) findViewById(R.id.filter_effect_ll);

		mSeekBar = (SeekBar) findViewById(R.id.filter_effect_sb);
		mSeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this));

		mSubSeekBar = (SeekBar) findViewById(R.id.sub_filter_sb);
		mSubSeekBar.setOnSeekBarChangeListener(new SubFilterSeekListener(this));

		// The seek bars are passed in so the task can give them an initial tag before any
		// selection.
		FilterListLoadTask task = new FilterListLoadTask(this, mSeekBar, mSubSeekBar);
		task.execute(new Void[0]);

		// Dividing by 1080 and multiplying back leaves the width essentially unchanged, e.g. 1440
		// / 1080 × 1080 = 1440, so both views are sized to the display width.
		final int screenWidth = (int) (DialogUtils.getDisplaySize(this).x / 1080F * 1080F);
		DialogUtils.setViewSize(capturedLayout, screenWidth);
		DialogUtils.setViewSize(capturedExplodedImage, screenWidth);
	}

	@Override
	public void onClick (View v)
	{
		switch (v.getId())
		{
		case R.id.camera_btn_iv:
			// Only a tag equal to "lock" blocks the click; a null or empty tag leaves key as ""
			// and the click proceeds.
			String key = "";

			if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag()))
			{
				key = (String) v.getTag();
			}

			if (key.equals("lock"))
			{
				return;
			}

			// Locked before launching so a second tap cannot start CameraActivity twice.
			v.setTag("lock");

			Intent intent = new Intent(this, CameraActivity.class);
			intent.putExtra("extra_camera_intent_parameters", cameraIntentParameters);
			androidx.core.content.ContextCompat.startActivity(this, intent, null);
			overridePendingTransition(0, 0);
			finish();
			break;

		case R.id.next_btn_tv:
			key = "";

			if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag()))
			{
				key = (String) v.getTag();
			}

			if (key.equals("lock"))
			{
				return;
			}

			// Stays locked on success; only the failure paths of CapturePreviewTask and
			// FrameLoadTask clear it.
			v.setTag("lock");

			CapturePreviewTask task = new CapturePreviewTask(this);
			task.execute(new Void[] { });
			break;
		}
	}

	@Override
	public final void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putParcelable("extra_camera_intent_parameters", cameraIntentParameters);
	}

	@Override
	public final void onBackPressed ()
	{
		// Back returns to CameraActivity with the same parameters and no transition, then finishes
		// this screen.
		super.onBackPressed();

		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("extra_camera_intent_parameters", cameraIntentParameters);
		androidx.core.content.ContextCompat.startActivity(this, intent, null);
		overridePendingTransition(0, 0);
		finish();
	}

	/**
	 * A fresh CurveSet is built from the item's filter curve and sub filter curve, with an empty
	 * curve passed as null; the bars are pointed at the item, intensities are set and the set
	 * becomes the preview filter. isDefaultClick suppresses the brief title display. Exceptions
	 * are logged; one thrown before setFilter leaves the previous preview filter in place.
	 */
	@Override
	public final void onFilterSelected (final FilterItemBase filterInfo, int position, boolean isDefaultClick)
	{
		try
		{
			FilterParams base = ((FilterItem)filterInfo).filter;
			FilterParams effect = ((FilterItem)filterInfo).subFilter;

			((FilterItem)filterInfo).curve = new CurveSet();

			// A failure while building curves or setting up the effect bar returns before the sub
			// bar and preview are touched.
			try
			{
				((FilterItem)filterInfo).curve.addCurve(((FilterItem)filterInfo).filter.curve.points.size() == 0 ? null : ((FilterItem)filterInfo).filter.curve);
				((FilterItem)filterInfo).curve.addCurve(((FilterItem)filterInfo).subFilter.curve.points.size() == 0 ? null : ((FilterItem)filterInfo).subFilter.curve);

				// Decided by the base filter's points; with an empty list the bar is made
				// INVISIBLE, which keeps its space in the layout.
				boolean isEffect = base.points.size() == 0 ? false : true;

				if (isEffect)
				{
					mFilterEditLayout.setVisibility(View.VISIBLE);
					mSeekBar.setTag(filterInfo);
					// The position comes from the item's own progress field rather than the bar's
					// current value.
					mSeekBar.setMax(100);

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
					{
						SeekBarCompat.setProgress(mSeekBar, ((FilterItem)filterInfo).progress);
					}
					else
					{
						mSeekBar.setProgress(((FilterItem)filterInfo).progress);
					}

					// The base intensity uses the same progress value so the preview agrees with
					// the bar.
					base.setIntensity(((FilterItem)filterInfo).progress);
				}
				else
				{
					mFilterEditLayout.setVisibility(View.INVISIBLE);
				}
			}
			catch (Exception e)
			{
				Logger.error(e);
				return;
			}

			mSubSeekBar.setTag(filterInfo);
			mSubSeekBar.setMax(100);

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
			{
				SeekBarCompat.setProgress(mSubSeekBar, mSubSeekBar.getProgress());
			}
			else
			{
				mSubSeekBar.setProgress(mSubSeekBar.getProgress());
			}

			// The sub filter takes whatever the sub bar shows now, e.g. 40 left from the previous
			// filter applies to the new one.
			effect.setIntensity(mSubSeekBar.getProgress());

			previewView.setFilter(((FilterItem)filterInfo).curve);

			// Hides the overlay first; for a user tap the title is shown again without the plus
			// row.
			updateFilterValue(DEFAULT_VALUE, View.GONE, "");

			if (!isDefaultClick)
			{
				final String title = ((FilterItem)filterInfo).title;

				mFilterValueLayout.setVisibility(View.VISIBLE);
				mFilterPlusLayout.setVisibility(View.GONE);
				mFilterSubTitleText.setText(title);

				// Scheduled 300 ms later on this thread's looper, so the title shows only briefly.
				Handler handler = new Handler();
				handler.postDelayed(new HideFilterValueRunnable(this), 300L);
			}
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}

	/**
	 * Any visibility other than VISIBLE, including INVISIBLE, hides the overlay with GONE and
	 * ignores value and description; VISIBLE shows the plus row, the description and the value as
	 * text, e.g. 75 becomes "75".
	 */
	public final void updateFilterValue (int value, int visible, String description)
	{
		if (visible != View.VISIBLE)
		{
			mFilterValueLayout.setVisibility(View.GONE);
		}
		else
		{
			mFilterValueLayout.setVisibility(View.VISIBLE);
			mFilterPlusLayout.setVisibility(View.VISIBLE);
			mFilterSubTitleText.setText(description);
			mFilterValueText.setText(String.valueOf(value));
		}
	}

	public final class FilterListLoadTask extends BackgroundTask
	{
		public final Activity activity;

		public final SeekBar effectSeekBar;

		public final SeekBar subSeekBar;

		public FilterListLoadTask (Activity activity, SeekBar effectSeekBar, SeekBar subSeekBar)
		{
			this.activity = activity;
			this.effectSeekBar = effectSeekBar;
			this.subSeekBar = subSeekBar;
		}

		/**
		 * Creates nine items in a fixed order, Original first; each gets a filter, a title and a
		 * drawable thumbnail scaled to thumbnailSize on both sides without bilinear filtering.
		 */
		@Override
		public final Object doInBackground (Object[] params)
		{
			ArrayList<FilterItemBase> filterList = new ArrayList<>();

			FilterItem originalFilterItem = new FilterItem();
			FilterItem coffeeFilterItem = new FilterItem();
			FilterItem villageFilterItem = new FilterItem();
			FilterItem nostalgiaFilterItem = new FilterItem();
			FilterItem lovelyFilterItem = new FilterItem();
			FilterItem cozyFilterItem = new FilterItem();
			FilterItem vintageFilterItem = new FilterItem();
			FilterItem hazeFilterItem = new FilterItem();
			FilterItem grayFilterItem = new FilterItem();

			// The pixel dimension is truncated to an int, e.g. 300.75 becomes 300.
			int thumbnailSize = (int) getResources().getDimension(R.dimen.dimen_300);

			// Original
			originalFilterItem.filter = new OriginalFilter();
			originalFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum_00_original), thumbnailSize, thumbnailSize, false);
			originalFilterItem.title = getString(R.string.luvstar_filter_original);
			// Both bars start tagged with the Original item, so a tag exists before any filter is
			// picked.
			effectSeekBar.setTag(originalFilterItem);
			subSeekBar.setTag(originalFilterItem);
			filterList.add(originalFilterItem);

			// Coffee
			coffeeFilterItem.filter = new CoffeeFilter(activity);
			coffeeFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum01_coffee), thumbnailSize, thumbnailSize, false);
			coffeeFilterItem.title = getString(R.string.luvstar_filter_coffee);
			filterList.add(coffeeFilterItem);

			// Village
			villageFilterItem.filter = new VillageFilter(activity);
			villageFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum02_village), thumbnailSize, thumbnailSize, false);
			villageFilterItem.title = getString(R.string.luvstar_filter_village);
			filterList.add(villageFilterItem);

			// Nostalgia
			nostalgiaFilterItem.filter = new NostalgiaFilter(activity);
			nostalgiaFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum03_nostalgia), thumbnailSize, thumbnailSize, false);
			nostalgiaFilterItem.title = getString(R.string.luvstar_filter_nostalgia);
			filterList.add(nostalgiaFilterItem);

			// Lovely
			lovelyFilterItem.filter = new LovelyFilter(activity);
			lovelyFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum04_lovely), thumbnailSize, thumbnailSize, false);
			lovelyFilterItem.title = getString(R.string.luvstar_filter_lovely);
			filterList.add(lovelyFilterItem);

			// Cozy
			cozyFilterItem.filter = new CozyFilter(activity);
			cozyFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum05_cozy), thumbnailSize, thumbnailSize, false);
			cozyFilterItem.title = getString(R.string.luvstar_filter_cozy);
			filterList.add(cozyFilterItem);

			// Vintage
			vintageFilterItem.filter = new VintageFilter(activity);
			vintageFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum06_vintage), thumbnailSize, thumbnailSize, false);
			vintageFilterItem.title = getString(R.string.luvstar_filter_vintage);
			filterList.add(vintageFilterItem);

			// Haze
			hazeFilterItem.filter = new HazeFilter(activity);
			hazeFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum07_haze), thumbnailSize, thumbnailSize, false);
			hazeFilterItem.title = getString(R.string.luvstar_filter_haze);
			filterList.add(hazeFilterItem);

			// Gray
			grayFilterItem.filter = new GrayFilter(activity);
			grayFilterItem.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.luvstar_filter_thum08_gray), thumbnailSize, thumbnailSize, false);
			grayFilterItem.title = getString(R.string.luvstar_filter_gray);
			filterList.add(grayFilterItem);

			return filterList;
		}

		/**
		 * The adapter calls back onFilterSelected on this activity; the list then animates in over
		 * 300 ms, overriding the resource's duration.
		 */
		@Override
		public final void onPostExecute (Object result)
		{
			final ArrayList<FilterItemBase> filterList = (ArrayList<FilterItemBase>) result;

			final FilterThumbnailAdapter adapter = new FilterThumbnailAdapter(filterList);
			adapter.selectListener = (FilterSelectListener) activity;
			mFilterList.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.filter_thumbnail_list);
			animation.setDuration(300);
			mFilterList.setAnimation(animation);

			if (null != filterList && !filterList.isEmpty())
			{
				FilterItemBase filterInfo = filterList.get(0);
			}
		}
	}

	public final class CapturePreviewTask extends BackgroundTask
	{
		public final Activity activity;

		public Bitmap capturedBitmap;

		public CapturePreviewTask (Activity activity)
		{
			this.activity = activity;
		}

		@Override
		public final Object doInBackground (Object[] params)
		{
			try
			{
				// An interrupted capture is treated like a failed one by leaving the bitmap null.
				capturedBitmap = previewView.capture();
			}
			catch (InterruptedException e)
			{
				capturedBitmap = null;
			}

			return null;
		}

		@Override
		public final void onPostExecute (Object result)
		{
			// Both locks are cleared so the user can retry or return to the camera.
			if (capturedBitmap == null)
			{
				showErrorDialog();
				mCameraButton.setTag("");
				mNextButton.setTag("");
			}
			else
			{
				previewView.setVisibility(View.GONE);
				previewImage.setImageBitmap(capturedBitmap);
				previewImage.setVisibility(View.VISIBLE);

				Handler handler = new Handler();
				// Posted rather than run inline, so it runs after this method returns and the
				// views are swapped.
				handler.post(new CapturePostRunnable(this));
			}
		}

		/**
		 * Non-cancelable notice; only its button, via ErrorDismissListener, closes it.
		 */
		public final void showErrorDialog ()
		{
			final String title = getString(R.string.title_notice_common);
			final String message = getString(R.string.luvstar_message_filter_error);
			final DialogInterface.OnClickListener listener = new ErrorDismissListener();

			androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.createAlertBuilder(activity, title, message, listener);
			builder.setCancelable(false);
			builder.show();
		}
	}

	public final class FrameLoadTask extends BackgroundTask
	{
		/**
		 * Set when the wait is interrupted; the frame result is then not read.
		 */
		public boolean interrupted;

		public ProgressDialog progressDialog;

		public final Activity activity;

		public final ImageView captureImage;

		public final CameraParams cameraParams;

		/**
		 * Starts with zero permits, so the first acquire waits until a release.
		 */
		public final Semaphore semaphore;

		public FrameLoadTask (Activity activity, CameraParams cameraParams, ImageView captureImage)
		{
			this.activity = activity;
			this.captureImage = captureImage;
			this.cameraParams = cameraParams;
			semaphore = new Semaphore(0);
		}

		@Override
		public final void onPreExecute ()
		{
			Context context = FilterActivity.this;

			// Non-cancelable indeterminate dialog shown before the background work; onPostExecute
			// dismisses it on every outcome.
			progressDialog = ProgressDialog.show(context, "", context.getString(R.string.luvstar_frame_download_message), true);
			progressDialog.setCancelable(false);
		}

		@Override
		public final Object doInBackground (Object[] params)
		{
			// Stays null when params, mission or program is missing or the wait is interrupted,
			// which onPostExecute treats as an error.
			String frame = null;
			CameraParams cameraParams = this.cameraParams;

			if (cameraParams != null)
			{
				LuvStarMission mission = cameraParams.mission;

				if (mission != null && mission.program != null)
				{
					ArrayList<String> queries = new ArrayList<>();
					queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PROGRAM_ID, cameraParams.mission.program.id));

					RBARequest.Builder builder = new RBARequest.Builder();
					MetaData.Api.Type type = MetaData.Api.Type.FRAME;
					// The request tag is the frame URL built without queries; the response
					// listener receives this task.
					builder.setURL(MetaData.Api.url(type, queries)).setTag(MetaData.Api.url(type, null))
							.setShouldCache(false).setListener(new FrameResponseListener(this)).request(FilterActivity.this, RequestManager.getInstance());

					// Blocks until the response listener releases the semaphore
					try
					{
						semaphore.acquire();
					}
					catch (InterruptedException e)
					{
						interrupted = true;
					}

					if (!interrupted)
					{
						// The result is read from the shared params object after the wait, not
						// from the request.
						frame = cameraParams.frameResult;
					}
				}
			}

			return frame;
		}

		@Override
		public final void onPostExecute (Object result)
		{
			String frame = (String) result;

			progressDialog.dismiss();

			// Null and empty both count as failure: an error dialog is shown and both locks are
			// cleared.
			if (TextUtils.isEmpty(frame))
			{
				androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.createAlertBuilder(activity,
						getString(R.string.title_notice_common),
						getString(R.string.luvstar_message_frame_error), new FrameErrorDismissListener());
				builder.setCancelable(false);
				builder.show();

				mCameraButton.setTag("");
				mNextButton.setTag("");
			}
			else
			{
				Intent intent = new Intent(FilterActivity.this, FrameActivity.class);
				intent.putExtra("extra_camera_intent_parameters", cameraParams);

				View sharedView = captureImage;

				// A shared element transition named "capture" is used only when captureImage is
				// visible and the device runs Lollipop or later; older devices get basic options.
				if (sharedView.getVisibility() == View.VISIBLE)
				{
					Bundle options = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "capture")
							: androidx.core.app.ActivityOptionsCompat.makeBasic()).toBundle();
					androidx.core.content.ContextCompat.startActivity(activity, intent, options);

					// This activity is not finished here; FrameTransitionRunnable is posted 500 ms
					// after the launch.
					new Handler().postDelayed(new FrameTransitionRunnable(this), 500L);
				}
				else
				{
					// Without a visible shared view, the screen finishes at once and its exit
					// animation is suppressed.
					androidx.core.content.ContextCompat.startActivity(activity, intent, null);
					finish();
					overridePendingTransition(0, 0);
				}
			}
		}
	}
}
