/*
 * A Glide target for one mission star. When the thumbnail arrives or fails, it sets the image if
 * there is one, shows the OK mark for an achieved mission and enables the star. Enabled doubles as
 * the ready mark: after each load it checks the first min(missions, stars) star views. Once all of
 * them are enabled, it stops the progress thread and posts the star animation and then the mission
 * start.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.view.StarCircleView;

/**
 * Puts a mission's thumbnail on its star and enables the star. When every mission's star is
 * ready, the stars turn over and the search ends.
 */
public final class StarImageLoadCallback extends CustomTarget<Drawable> {

    public final MissionActivity activity;
    public final StarCircleView starView;
    public final LuvStarMission mission;

    public StarImageLoadCallback(MissionActivity activity, StarCircleView starView, LuvStarMission mission) {
        this.activity = activity;
        this.starView = starView;
        this.mission = mission;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (activity.isFinishing()) {
            return;
        }
        // A non-bitmap drawable, or a null errorDrawable after a failure, leaves the star's
        // current image in place.
        if (resource instanceof BitmapDrawable) {
            starView.setImageBitmap(((BitmapDrawable) resource).getBitmap());
        }
        starView.setMissionOkVisibility(mission.achievement != null && mission.achievement.success);
        starView.setEnabled(true);

        if (allStarsReady()) {
            activity.stopProgressThread();
            activity.postToHandler(0, activity.runStarAnimationTask);
            activity.postToHandler(0, activity.runStartMissionTask);
        }
    }

    private boolean allStarsReady() {
        if (activity.starViews == null || activity.missionList == null || activity.missionList.missions == null) {
            return false;
        }
        // Stars past the mission count are not checked; for example, 3 missions and 5 stars checks
        // indices 0 to 2 only.
        int count = Math.min(activity.missionList.missions.size(), activity.starViews.length);
        for (int i = 0; i < count; i++) {
            StarCircleView star = (StarCircleView) activity.starViews[i];
            if (star == null || !star.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed load still marks the star ready, so one broken thumbnail cannot hold up the
        // animation.
        onResourceReady(errorDrawable, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
