/*
 * Rotates a view about the Y axis around a fixed pivot for a card-flip effect, using a Camera that
 * initialize creates and applyTransformation reuses on every frame. The angle comes from
 * PlayerHelpers.scaleAndOffset, given the end and start angles and the interpolated progress.
 */
package app.ticket.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.intent.PlayerHelpers;

public final class FlipAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public final boolean reverse;
    public Camera camera;

    public FlipAnimation(final float fromDegrees, final float toDegrees, final float centerX, final float centerY, final boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 0.0f;
        this.reverse = reverse;
    }

    @Override
    public void applyTransformation(final float interpolatedTime, final Transformation t) {
        final float degrees = PlayerHelpers.scaleAndOffset(this.toDegrees, this.fromDegrees, interpolatedTime, this.fromDegrees);
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        // save and restore bracket this frame's translate and rotate, so the Camera starts
        // unrotated on the next frame.
        camera.save();
        if (this.reverse) {
            camera.translate(0f, 0f, this.depth * interpolatedTime);
        } else {
            camera.translate(0f, 0f, this.depth * (1 - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        // Moves the pivot to the origin before the rotation and back after it, so a view with
        // centerX 100 turns around x = 100 instead of its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Created here because applyTransformation uses camera without a null check, so initialize
        // must run before the first frame.
        this.camera = new Camera();
    }
}
