/*
 * Shows a splash overlay. It records the screen size, registers itself in
 * ApiHolder.splashActivity, wires the do-not-show-today text to its listener and starts a
 * SplashTimerThread with itself. A touch that lands on a transparent pixel of a screen-sized
 * bitmap finishes it, and onDestroy unregisters it and releases the bindings.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import api.ApiHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.a2;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.raltalin.videoplayer.R;

import listeners.DoNotShowTodayClickListener;
import listeners.SplashTimerThread;

public class PointClickSplashActivity extends AppCompatActivity {

	// Java Members
	public int screenWidth;
	public int screenHeight;
	public boolean isDismissing = false;
	public static final int NONE = 0;

	// UI Members
	public Unbinder unbinder;
	@BindView(R.id.tv_total_available_reward_point_value)
	@SuppressLint("NonConstantResourceId")
	public TextView tvTotalAvailableRewardPointValue;
	@BindView(R.id.tv_total_available_reward_point_unit)
	@SuppressLint("NonConstantResourceId")
	public TextView tvTotalAvailableRewardPointUnit;
	@BindView(R.id.tv_do_not_show_today)
	@SuppressLint("NonConstantResourceId")
	public TextView tvDoNotShowToday;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_point_click_splash);

		unbinder = ButterKnife.bind(this);

		// The screen size is read once here and later sizes the touch-test bitmap.
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		ApiHolder.splashActivity = this;

		tvDoNotShowToday.setOnClickListener(new DoNotShowTodayClickListener(this, 0));

		final Thread t = new SplashTimerThread(this);
		t.start();

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Cleared only if it still points here, so a newer splash that registered afterwards keeps
		// its entry.
		if (ApiHolder.splashActivity == this) {
			ApiHolder.splashActivity = null;
		}

		if (unbinder != null) {
			unbinder.unbind();

			a2.q("ButterKnife unbinded successfully.");
		}
	}

	/**
	 * Only ACTION_DOWN with non-negative coordinates is consumed. The bitmap is freshly created
	 * and blank, so its pixels are transparent and the alpha test passes anywhere inside it, which
	 * finishes the activity. Other events return false and get default handling.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
			if (x >= 0 && y >= 0) {
				if (Color.alpha(bitmap.getPixel(x, y)) == Color.TRANSPARENT) {
					finish();
				}
				return true;
			}
		}
		return false;
	}

}
