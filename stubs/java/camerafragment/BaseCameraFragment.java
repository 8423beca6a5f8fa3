/*
 * Stand-in for the camera library's camera fragment, which no registry serves here, on a device
 * without a camera: the preview is a plain dark view, and a picture is a plain grey 4:3 JPEG as
 * wide as the preview, written to the given folder with the EXIF orientation of a back camera held
 * upright (6).
 */
package camerafragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import cameralistener.CameraCallback;
import cameralistener.CameraListener;

public class BaseCameraFragment extends Fragment {

    public CameraListener cameraListener;
    public CameraCallback cameraCallback;
    public String outputDir;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setup(CameraCallback callback, String outputDir) {
        this.cameraCallback = callback;
        this.outputDir = outputDir;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraListener != null && isResumed()) {
                        cameraListener.onCameraReady();
                    }
                }
            });
        }
    }

    /** Takes a picture; the callback gets the file, or nothing when it cannot be written. */
    public void takePhoto() {
        final CameraCallback callback = cameraCallback;
        View view = getView();
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
        File dir = new File(outputDir != null ? outputDir : requireContext().getCacheDir().getAbsolutePath());
        final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // The sensor image is landscape 4:3, its short side the preview's width.
            Bitmap bitmap = Bitmap.createBitmap(width * 4 / 3, width, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        } catch (Exception e) {
            return;
        }
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPhotoTaken(file.getAbsolutePath(), ExifInterface.ORIENTATION_ROTATE_90);
                }
            });
        }
    }
}
