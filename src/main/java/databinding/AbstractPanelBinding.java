/*
 * Keeps references to the views of a ticket entry row (text lines, alert labels, a thumbnail and
 * its root) and inflates that row through BindingInflater. The static inflate method is the entry
 * point: it picks the item_ticket_entry layout and the default binding component. The subclass
 * that inflateInternal produces then fills the fields through the constructor. The two listener
 * fields are left to the subclass setters.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractPanelBinding extends BindingInflater {

    public final Suit500View dateText;
    public final Suit500View doneText;
    public final Suit500View textView3;
    public final Suit500View expiredAlertView;
    public final Suit400View remainTimeAlertView;
    public final Suit400View errorResultView;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnailImage;
    public final Suit500View titleText;
    public final Suit400View resultAlertView;
    public View.OnClickListener mClickListener1;
    public View.OnClickListener mClickListener2;

    /**
     * Takes each view in the same order as the fields and passes 0, the root and the component to
     * BindingInflater. Nothing is checked, so a view passed as null stays null in its field, and
     * swapping two same-typed arguments silently swaps the fields.
     */
    public AbstractPanelBinding(Object bindingComponent, View root, Suit500View dateText, Suit500View doneText, Suit500View textView3, Suit500View expiredAlertView, Suit400View remainTimeAlertView, Suit400View errorResultView, ConstraintLayout rootLayout, ImageView thumbnailImage, Suit500View titleText, Suit400View resultAlertView) {
        super(0, root, bindingComponent);
        this.dateText = dateText;
        this.doneText = doneText;
        this.textView3 = textView3;
        this.expiredAlertView = expiredAlertView;
        this.remainTimeAlertView = remainTimeAlertView;
        this.errorResultView = errorResultView;
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.resultAlertView = resultAlertView;
    }

    public abstract void setFirstClickListener(View.OnClickListener clickListener1);

    public abstract void setSecondClickListener(View.OnClickListener clickListener2);

    public static AbstractPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_ticket_entry, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
