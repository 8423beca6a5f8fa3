/*
 * Abstract binding for the dialog_network_error layout. It stores two Suit400View views, two
 * Suit800View views and a LinearLayout passed in by a subclass, and adds no variables, so it only
 * exposes views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * The constructor order is cancelButton, lteButton, container, titleText, descriptionText. Two
 * Suit800View and two Suit400View parameters can be swapped without a compile error.
 */
public abstract class LteSetBinding extends BindingInflater {

    public LteSetBinding(Object bindingComponent, View root, Suit400View cancelButton, Suit800View lteButton, LinearLayout container, Suit800View titleText, Suit400View descriptionText) {
        super(0, root, bindingComponent);
        this.cancelButton = cancelButton;
        this.lteButton = lteButton;
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final Suit400View cancelButton;
    public final Suit800View lteButton;
    public final LinearLayout container;
    public final Suit800View titleText;
    public final Suit400View descriptionText;

    /**
     * Builds the binding through inflateInternal with the default DataBindingComponent. The caller
     * gets this abstract type back and reaches the views through its final fields.
     */
    public static LteSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.dialog_network_error, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
