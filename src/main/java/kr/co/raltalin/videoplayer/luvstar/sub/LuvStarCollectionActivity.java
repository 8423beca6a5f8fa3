/*
 * Shows a dialog-themed screen that slides in from the bottom on creation, chooses its exit
 * animation by API level and passes low-memory and trim-memory signals on to Glide. Its other
 * lifecycle hooks do nothing or only call the base class.
 */
package kr.co.raltalin.videoplayer.luvstar.sub;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import df.DialogUtils;

import base.BaseActivity;

import kr.co.raltalin.videoplayer.R;

public final class LuvStarCollectionActivity extends BaseActivity {

	@Override
	public final void onCreateContent(Bundle savedInstanceState) {
		DialogUtils.applyTheme(this);
		super.onCreateContent(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold);
	}

	@Override
	public final void onIntentReceived(Intent intent) {
		super.onIntentReceived(intent);
	}
	@Override
	public final void onFinishAnimation() {
		// Only on KitKat (API 19) does the exit hold and slide out to the bottom. Every other
		// version uses no enter animation and the popup-close exit.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
			overridePendingTransition(0, R.anim.activity_popup_close);
			return;
		}
		overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
	}

	@Override
	public final void onPrepareLayout() {
	}

	@Override
	public final void onSetupViews() {
	}

	@Override
	public final void initViews(){
		super.initViews();
	}

	@Override
	public final void onLoadData() {
	}

	@Override
	public final void onResumeContent() {
		super.onResumeContent();
	}

	@Override
	public final void onPauseContent() {
	}

	@Override
	public final void onStopContent() {
	}

	@Override
	public final void onReloadContent() {
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		// Lets Glide release its memory caches along with the activity.
		Glide.get(this).onLowMemory();
	}

	@Override
	public final void onTrimMemory(int i) {
		super.onTrimMemory(i);
		Glide.get(this).trimMemory(i);
	}



}
