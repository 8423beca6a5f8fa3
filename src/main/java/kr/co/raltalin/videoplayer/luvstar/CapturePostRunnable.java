package kr.co.raltalin.videoplayer.luvstar;

/**
 * The filtered picture is captured: it goes with the parameters, and the program's frames are
 * loaded for the frame screen.
 */
public final class CapturePostRunnable implements Runnable {

    public final FilterActivity.CapturePreviewTask task;

    public CapturePostRunnable(FilterActivity.CapturePreviewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FilterActivity activity = (FilterActivity) task.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.cameraIntentParameters.photo = task.capturedBitmap;
        activity.new FrameLoadTask(activity, activity.cameraIntentParameters, activity.previewImage).execute();
    }
}
