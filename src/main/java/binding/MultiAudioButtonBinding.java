package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_ma_button (the multi-audio mode button): the button and its mode label.
 */
public final class MultiAudioButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout maButton;

    @NonNull
    public final TextView maModeText;

    public MultiAudioButtonBinding(@NonNull ConstraintLayout maButton, @NonNull TextView maModeText) {
        this.maButton = maButton;
        this.maModeText = maModeText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return maButton;
    }
}
