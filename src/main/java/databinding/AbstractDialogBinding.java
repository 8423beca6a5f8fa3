/*
 * Holds the views of a dialog layout as public final fields so callers can reach them directly
 * once the binding is built. A subclass maps the inflated layout, casts each slot and passes it to
 * the constructor, which stores each reference once; the fields can't be reassigned afterward. The
 * loading area is kept as a nested LottieBinding rather than a plain view.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

/**
 * Base binding for the dialog with a "don't show again" check and two buttons.
 */
public abstract class AbstractDialogBinding extends BindingInflater {
    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView content;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout hidden;

    @NonNull
    public final Suit500View left;

    public final LottieBinding loadingInclude;

    @NonNull
    public final Suit500View notice;

    @NonNull
    public final Suit500View right;

    /**
     * Parameters follow the fields' alphabetical order, not the slot numbers a subclass maps, so
     * each cast must be lined up with this order.
     */
    public AbstractDialogBinding(Object component,
                                 View view,
                                 LinearLayout buttons,
                                 CheckBox check,
                                 ImageView close,
                                 ImageView content,
                                 View divider,
                                 LinearLayout hidden,
                                 Suit500View left,
                                 LottieBinding loadingInclude,
                                 Suit500View notice,
                                 Suit500View right) {
        super(1, view, component);
        this.buttons = buttons;
        this.check = check;
        this.close = close;
        this.content = content;
        this.divider = divider;
        this.hidden = hidden;
        this.left = left;
        this.loadingInclude = loadingInclude;
        this.notice = notice;
        this.right = right;
    }
}
