/*
 * Toast-like overlay that shows one message at a time by fading it in. A string resource is
 * resolved to text first, then showMessage skips empty or already-shown text, stops any fade still
 * attached, sets the text and attaches a fade-in animation whose ToastAnimationListener receives
 * the duration, this view and the callback.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import kr.co.raltalin.videoplayer.R;

import listener.ToastAnimationListener;

import callback.ToastCallback;

import util.ResourceUtils;

public final class PlayerToastView extends ConstraintLayout {
    public final TextView toastText;
    public Animation inAnimation;
    public Animation outAnimation;

    public PlayerToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_player_toast, this);
        View findView;
        findView = findViewById(R.id.toastText);
        toastText = (TextView) findView;
    }

    public final void showMessageRes(int strId, int duration, ToastCallback callback) {
        String message;
        String string = ResourceUtils.getString(this.getContext(), strId);
        // A null result from ResourceUtils becomes a null message, which showMessage ignores.
        message = string != null ? string.toString() : null;
        showMessage(message, duration, callback);
    }

    public final void showMessage(String message, int duration, ToastCallback callback) {
        if (message == null || message.length() == 0)
            return;

        TextView toastText = this.toastText;
        // Showing the text already in the view does nothing, so repeating a message does not
        // restart its animation.
        if (Objects.equals(toastText.getText(), message))
            return;

        // Any earlier fade is cleared and both stored animations are cancelled and dropped before
        // the new text goes in, so only the new fade-in stays attached.
        this.clearAnimation();
        if (inAnimation != null)
            inAnimation.cancel();
        inAnimation = null;

        if (outAnimation != null)
            outAnimation.cancel();
        outAnimation = null;
        toastText.setText(message);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in_controller);
        this.inAnimation = loadAnimation;
        if (loadAnimation != null) {
            loadAnimation.setAnimationListener(new ToastAnimationListener(duration, this, callback));
        }
        // setAnimation only attaches the fade-in; it plays once the view is drawn, which making it
        // visible brings about.
        this.setAnimation(this.inAnimation);
        this.setVisibility(VISIBLE);
    }
}
