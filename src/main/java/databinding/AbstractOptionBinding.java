/*
 * Holds a LinearLayout container and four option text views taken from a subclass's mapped views.
 * The constructor assigns each one once, so the handles stay fixed for the binding's life. The
 * option views are numbered 1 to 4 in the constructor's argument order, and since all four share a
 * type, only that order decides which view becomes which field.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

/**
 * Base binding for a container with four option texts.
 */
public abstract class AbstractOptionBinding extends BindingInflater {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Suit500View optionView1;

    @NonNull
    public final Suit500View optionView2;

    @NonNull
    public final Suit500View optionView3;

    @NonNull
    public final Suit500View optionView4;

    public AbstractOptionBinding(Object component, View view, LinearLayout container, Suit500View optionView1, Suit500View optionView2, Suit500View optionView3, Suit500View optionView4) {
        super(0, view, component);
        this.container = container;
        this.optionView1 = optionView1;
        this.optionView2 = optionView2;
        this.optionView3 = optionView3;
        this.optionView4 = optionView4;
    }
}
