package kr.co.raltalin.videoplayer.luvstar;

import android.graphics.Bitmap;

/**
 * On the main thread: the shot, cropped to the preview, is handed to the saving task, which was
 * waiting for it.
 */
public final class ShotPreviewRunnable implements Runnable {

    public final CameraActivity.ShotSaveTask task;
    public final Bitmap bitmap;

    public ShotPreviewRunnable(CameraActivity.ShotSaveTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.bitmap = bitmap;
        task.uiReady.release();
    }
}
