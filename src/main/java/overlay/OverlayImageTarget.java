/*
 * Glide hands the loaded drawable to onResourceReady, which turns the position string into
 * RelativeLayout rules and places the overlay's single image view with them. The view is attached
 * on the first load and only laid out again on later loads. onLoadCleared puts the placeholder
 * into the same view, so it stops showing a drawable that Glide has cleared.
 */
package overlay;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kr.co.raltalin.videoplayer.luvstar.view.OverlayLayout;

/**
 * Puts a mission's image over the camera preview, against the side that content_position names
 * ("top", "bottom", "left", "right"; centred otherwise).
 */
public final class OverlayImageTarget extends CustomTarget<Drawable> {

    public final OverlayLayout overlay;
    public final String position;

    public OverlayImageTarget(OverlayLayout overlay, String position) {
        this.overlay = overlay;
        this.position = position;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Wrap-content keeps the image at its own size, so only the rules below decide where it
        // sits. For example, "Bottom" matches without regard to case and gives ALIGN_PARENT_BOTTOM
        // plus CENTER_HORIZONTAL.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Calling equalsIgnoreCase on the literal means a null position reaches the centred branch
        // instead of throwing.
        if ("top".equalsIgnoreCase(position)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("bottom".equalsIgnoreCase(position)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("left".equalsIgnoreCase(position)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if ("right".equalsIgnoreCase(position)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        overlay.imageView.setImageDrawable(resource);
        // The image view is added only while it has no parent, because adding a view that already
        // has a parent throws. A repeated load reaches the else branch and swaps only the rules.
        if (overlay.imageView.getParent() == null) {
            overlay.addView(overlay.imageView, params);
        } else {
            overlay.imageView.setLayoutParams(params);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        overlay.imageView.setImageDrawable(placeholder);
    }
}
