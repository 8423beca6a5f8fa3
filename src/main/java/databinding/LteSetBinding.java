package databinding;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import binding.BindingInflater;

/**
 * The constructor order is cancelButton, goButton, row, titleText, descriptionText. Two
 * Suit800View and two Suit400View parameters can be swapped without a compile error.
 */
public abstract class LteSetBinding extends BindingInflater {

    public LteSetBinding(Object bindingComponent, View root, Suit400View cancelButton, Suit800View goButton, LinearLayout row, Suit800View titleText, Suit400View descriptionText) {
        super(0, root, bindingComponent);
        this.cancelButton = cancelButton;
        this.goButton = goButton;
        this.row = row;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final Suit400View cancelButton;
    public final Suit800View goButton;
    public final LinearLayout row;
    public final Suit800View titleText;
    public final Suit400View descriptionText;

}
