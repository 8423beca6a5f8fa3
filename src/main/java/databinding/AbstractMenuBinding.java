/*
 * Base binding for a menu with six item containers, a root layout and six text views. It holds one
 * View.OnClickListener field for each item. Subclasses set these from ActionClickListener values
 * through the six abstract setters.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.player2.ActionClickListener;
import binding.BindingInflater;

public abstract class AbstractMenuBinding extends BindingInflater {

    /**
     * Six item containers numbered 1 to 6; each has a matching text field and listener field with
     * the same number.
     */
    public final ConstraintLayout menuItem1;
    public final ConstraintLayout menuItem2;
    public final ConstraintLayout menuItem3;
    public final ConstraintLayout menuItem4;
    public final ConstraintLayout menuItem5;
    public final ConstraintLayout menuItem6;
    /**
     * The menu's outer container, passed between the item containers and the texts.
     */
    public final ConstraintLayout rootLayout;
    public final TextView textItem1;
    public final TextView textItem2;
    public final TextView textItem3;
    public final TextView textItem4;
    public final TextView textItem5;
    public final TextView textItem6;
    /**
     * Listener fields kept for the subclass; the setters below take ActionClickListener, not these
     * types.
     */
    public View.OnClickListener item1ClickListener;
    public View.OnClickListener item2ClickListener;
    public View.OnClickListener item3ClickListener;
    public View.OnClickListener item4ClickListener;
    public View.OnClickListener item5ClickListener;
    public View.OnClickListener item6ClickListener;

    /**
     * The argument order is fixed: the six containers, then rootLayout, then the six texts. The
     * root view and component go to BindingInflater.
     */
    public AbstractMenuBinding(Object bindingComponent, View root, ConstraintLayout menuItem1, ConstraintLayout menuItem2, ConstraintLayout menuItem3, ConstraintLayout menuItem4, ConstraintLayout menuItem5, ConstraintLayout menuItem6, ConstraintLayout rootLayout, TextView textItem1, TextView textItem2, TextView textItem3, TextView textItem4, TextView textItem5, TextView textItem6) {
        super(0, root, bindingComponent);
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.rootLayout = rootLayout;
        this.textItem1 = textItem1;
        this.textItem2 = textItem2;
        this.textItem3 = textItem3;
        this.textItem4 = textItem4;
        this.textItem5 = textItem5;
        this.textItem6 = textItem6;
    }

    /**
     * Each setter covers its own numbered item; all six are supplied by the subclass.
     */
    public abstract void setItem1ClickListener(ActionClickListener listener);

    public abstract void setItem2ClickListener(ActionClickListener listener);

    public abstract void setItem3ClickListener(ActionClickListener listener);

    public abstract void setItem4ClickListener(ActionClickListener listener);

    public abstract void setItem5ClickListener(ActionClickListener listener);

    public abstract void setItem6ClickListener(ActionClickListener listener);
}
