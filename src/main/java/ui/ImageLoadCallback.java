/*
 * Glide target with empty callbacks: a request into it fetches and caches the image, and nothing
 * is drawn when it arrives.
 */
package ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * Preloads a mission's content image into the image cache; nothing is shown.
 */
public final class ImageLoadCallback extends CustomTarget<Drawable> {

    public final MissionActivity activity;

    public ImageLoadCallback(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

    /**
     * No view holds the resource or placeholder, so a cleared load leaves nothing to release.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
