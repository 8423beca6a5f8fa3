/*
 * Shows a full-screen permission guide whose image and height depend on the Android version, and
 * closes with a fade when its button or back is pressed. onCreate sizes the window to the display,
 * sets the layout and records through PreferenceUtil that the guide was shown. It then posts
 * layoutRunnable to a main-looper handler, and the runnable looks up the views, picks the image
 * and height, loads the image and wires the button. onDestroy removes pending handler work and
 * detaches the drawable, its callback and the button listener.
 */
package kr.co.raltalin.videoplayer.permission;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.raltalin.videoplayer.R;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;
import util.PreferenceUtil;

public class PermissionActivity extends AppCompatActivity {

    public static final int zeroValue;
    public Handler handler;
    public ImageView contentImage;
    public TextView button;
    public ScrollView contentScroll;

    /**
     * Only the permission button is handled. It finishes the screen with no enter animation and a
     * fade_out exit.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            int id = view.getId();
            int zeroValue = PermissionActivity.zeroValue;
            PermissionActivity activity = PermissionActivity.this;
            if (id == R.id.permission_button) {
                activity.finish();
                activity.overridePendingTransition(0, R.anim.fade_out);
            }
        }
    };

    /**
     * Runs after onCreate returns because it is posted to the handler. Each view is looked up only
     * while its field is still null and is then kept.
     */
    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public final void run() {
            PermissionActivity permissionActivity = PermissionActivity.this;
            if (permissionActivity.contentImage == null) {
                permissionActivity.contentImage = (ImageView) permissionActivity.findViewById(R.id.permission_content_image);
            }
            if (permissionActivity.button == null) {
                permissionActivity.button = (TextView) permissionActivity.findViewById(R.id.permission_button);
            }
            if (permissionActivity.contentScroll == null) {
                permissionActivity.contentScroll = (ScrollView) permissionActivity.findViewById(R.id.permission_content_scroll);
            }
            // API 33 and above use the tiramisu guide, below API 29 the legacy guide, and API 29
            // to 32 keep the q guide.
            int res = R.drawable.img_permission_guide_q;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                res = R.drawable.img_permission_guide_tiramisu;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                res = R.drawable.img_permission_guide_legacy;
            }

            Resources resources = permissionActivity.getResources();
            // The width is the same on every version, while the height follows the same three-way
            // split as the image; on API 30, for example, the height is dimen_873. The override
            // makes the loader size the image to exactly these dimensions.
            int outWidth = resources.getDimensionPixelSize(R.dimen.dimen_1004);
            int outHeight = resources.getDimensionPixelSize(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? R.dimen.dimen_1071 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.dimen.dimen_873 : R.dimen.dimen_1026);
            RequestOptions imageOptions = RequestOptions.overrideOf(outWidth, outHeight);
            // The image view and, below, the scroll view get the same height, so the scroll area
            // matches the image.
            permissionActivity.contentImage.getLayoutParams().height = outHeight;
            permissionActivity.contentImage.requestLayout();
            ImageLoader.Companion.load(permissionActivity.contentImage, res, imageOptions);
            if (permissionActivity.button != null) {
                permissionActivity.button.setOnClickListener(permissionActivity.clickListener);
            }
            if (permissionActivity.contentScroll != null) {
                permissionActivity.contentScroll.getLayoutParams().height = outHeight;
                permissionActivity.contentScroll.requestLayout();
            }
        }
    };

    static {
        zeroValue = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        Window window = getWindow();
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.flags |= 2;
        p.dimAmount = 0.0f;
        // The window is sized to the display's full pixel width and height, with a dim amount of
        // zero.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        p.width = displayMetrics.widthPixels;
        p.height = displayMetrics.heightPixels;
        window.setAttributes(p);
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_permission);
        // The handler is created once on the main looper. Removing the runnable before posting
        // keeps at most one run queued, and the zero delay still defers it until after onCreate.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.removeCallbacks(this.layoutRunnable);
        this.handler.postDelayed(this.layoutRunnable, 0);
        PreferenceUtil.onPermissionGuideShown(getApplicationContext());
    }

    @Override
    public final void onBackPressed() {
        // Uses the same fade-out exit as the button instead of the default back transition.
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the handler's messages drops layoutRunnable if it has not run yet, so it cannot
        // look up views of a destroyed activity.
        if (this.handler != null) {
            Handler handler2 = this.handler;
            this.handler = null;
            handler2.removeCallbacksAndMessages(null);
        }
        if (this.contentImage != null) {
            Drawable drawable = this.contentImage.getDrawable();
            if (drawable != null) {
                try {
                    // Bitmap drawables are detached from the view, not recycled, since the image
                    // loader's cache may still hand the same bitmap out again.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (!(bitmap == null || bitmap.isRecycled())) {
                            this.contentImage.setImageDrawable(null);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions and OutOfMemoryError while detaching are only logged, so the
                    // callback below is still cleared.
                    Logger.exception(e);
                } catch (OutOfMemoryError e2) {
                    Logger.error(e2);
                }
                // Clearing the callback stops the drawable from referring back to the view of the
                // destroyed activity.
                drawable.setCallback(null);
            }
            this.contentImage = null;
        }
        if (this.button != null) {
            this.button.setOnClickListener(null);
            this.button = null;
        }
    }
}
