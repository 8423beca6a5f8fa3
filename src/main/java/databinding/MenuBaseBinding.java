/*
 * Holds the views of a six-entry menu, where each entry is a ConstraintLayout with a TextView
 * label. It also holds a root layout, five more TextViews and one View.OnClickListener slot per
 * entry. A subclass supplies every view to the constructor, which stores each in a final field.
 * The subclass must also implement six bind methods, each taking an ActionClickListener for one
 * entry. No code here assigns the listener fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.player2.ActionClickListener;

public abstract class MenuBaseBinding
extends binding.BindingInflater
{
    /**
     * One listener per menu entry, public and non-final, so a caller or subclass may assign them;
     * they are null until one does.
     */
    public View.OnClickListener homeClickListener;
    public View.OnClickListener liveClickListener;
    public View.OnClickListener vodClickListener;
    public View.OnClickListener categoryClickListener;
    public View.OnClickListener myClickListener;
    public View.OnClickListener searchClickListener;

    public final ConstraintLayout menuHome;
    public final ConstraintLayout menuLive;
    public final ConstraintLayout menuVod;
    public final ConstraintLayout menuCategory;
    public final ConstraintLayout menuMy;
    public final ConstraintLayout menuSearch;
    public final ConstraintLayout menuRoot;
    public final TextView textHome;
    public final TextView textLive;
    public final TextView textVod;
    public final TextView textCategory;
    public final TextView textMy;
    public final TextView textSearch;
    public final TextView title;
    public final TextView count;
    public final TextView indicator;
    public final TextView options;
    public final TextView time;

    /**
     * Arguments map one to one onto fields of the same name. Nothing here checks them for null,
     * and the fixed 0 goes with the root and tag to BindingInflater's constructor.
     */
    public MenuBaseBinding(Object $tag, View $root, ConstraintLayout menuHome, ConstraintLayout menuLive, ConstraintLayout menuVod, ConstraintLayout menuCategory, ConstraintLayout menuMy, ConstraintLayout menuSearch, ConstraintLayout menuRoot, TextView textHome, TextView textLive, TextView textVod, TextView textCategory, TextView textMy, TextView textSearch, TextView title, TextView count, TextView indicator, TextView options, TextView time)
    {
        super(0, $root, $tag);

        this.menuHome = menuHome;
        this.menuLive = menuLive;
        this.menuVod = menuVod;
        this.menuCategory = menuCategory;
        this.menuMy = menuMy;
        this.menuSearch = menuSearch;
        this.menuRoot = menuRoot;
        this.textHome = textHome;
        this.textLive = textLive;
        this.textVod = textVod;
        this.textCategory = textCategory;
        this.textMy = textMy;
        this.textSearch = textSearch;
        this.title = title;
        this.count = count;
        this.indicator = indicator;
        this.options = options;
        this.time = time;
    }

    /**
     * Each bind method pairs one menu entry with the given ActionClickListener; how the listener
     * is stored or attached is left to the subclass.
     */
    public abstract void bindHomeItem(ActionClickListener actionClickListener);

    public abstract void bindLiveItem(ActionClickListener actionClickListener);

    public abstract void bindVodItem(ActionClickListener actionClickListener);

    public abstract void bindCategoryItem(ActionClickListener actionClickListener);

    public abstract void bindMyItem(ActionClickListener actionClickListener);

    public abstract void bindSearchItem(ActionClickListener actionClickListener);
}
