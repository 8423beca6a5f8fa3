package app.aot;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;

/**
 * Receives the loaded artwork of the always-on-top player and puts it into its media session and
 * notification.
 */
public final class ArtworkTarget extends CustomTarget<Bitmap> {
    public final AotPlayerService service;

    public ArtworkTarget(AotPlayerService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        service.updateMediaSession(resource, false);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
