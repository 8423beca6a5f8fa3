package kr.co.raltalin.videoplayer.luvstar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Camera button of the result screen: the camera opens on the person's missions.
 */
public final class CameraClickListener implements View.OnClickListener {

    public final MissionResultActivity.LoadStarMissionTask task;

    public CameraClickListener(MissionResultActivity.LoadStarMissionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("siapp://luvstar/camera").buildUpon()
                .appendQueryParameter("type", "star")
                .appendQueryParameter("personid", task.personId)
                .build();
        // The explicit class picks the screen, so the URI serves only as data for CameraActivity.
        Intent intent = new Intent(v.getContext(), CameraActivity.class).setData(uri);
        v.getContext().startActivity(intent);
    }
}
