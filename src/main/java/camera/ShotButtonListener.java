package camera;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import camerafragment.BaseCameraFragment;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;
import kr.co.raltalin.videoplayer.luvstar.view.CaptureTimerLayout;

/**
 * Shot button: with the timer off the picture is taken at once; with a timer the count runs down
 * on the capture timer layout first, and its end takes the picture (CameraActivity.onComplete).
 * A locked button ("lock" tag, set while a shot is saved) does nothing.
 */
public final class ShotButtonListener implements View.OnClickListener {

    public final CameraActivity activity;

    public ShotButtonListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("lock".equals(activity.shotButton.getTag())) {
            return;
        }
        Object timerTag = activity.timerButton != null ? activity.timerButton.getTag() : null;
        int seconds = timerTag instanceof Integer ? (Integer) timerTag : 0;
        final CaptureTimerLayout timer = activity.captureTimerLayout;
        if (seconds <= 0 || timer == null) {
            takePicture(activity);
            return;
        }
        if (timer.running) {
            return;
        }
        timer.running = true;
        timer.countValue = seconds;
        if (timer.countImage.getParent() == null) {
            timer.addView(timer.countImage);
        }
        timer.setVisibility(View.VISIBLE);
        timer.countImage.setVisibility(View.VISIBLE);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!timer.running || activity.isFinishing()) {
                    return;
                }
                if (timer.countValue <= 0) {
                    timer.reset();
                    if (timer.completeListener != null) {
                        timer.completeListener.onComplete();
                    }
                    return;
                }
                timer.drawableIndex = timer.countValue;
                timer.countImage.setImageResource(timer.COUNT_DRAWABLES[timer.countValue]);
                timer.countValue--;
                handler.postDelayed(this, 1000L);
            }
        });
    }

    /** Takes the picture with the camera fragment; the shot button stays locked until it is saved. */
    public static void takePicture(CameraActivity activity) {
        BaseCameraFragment cameraFragment = (BaseCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("camera");
        if (cameraFragment == null || "lock".equals(activity.shotButton.getTag())) {
            return;
        }
        activity.bindCameraFragment();
        activity.setAdapterEnabled(false);
        cameraFragment.takePhoto();
    }
}
