/*
 * Abstract binding for a screen built around a RecyclerView, with a title, a footer layout and
 * four nested bindings held as final fields, plus two mutable click-handler fields. All view
 * references are fixed at construction; subclasses supply the two abstract setters, and the static
 * inflate builds an instance from the fragment_my_vod layout. Callers get a fully wired object
 * only through a subclass constructor or inflate.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class BaseContentBinding extends BindingInflater  {

    public final RecyclerView recyclerView;
    public final SortMenuLayoutBinding tagView;
    public final Suit500View titleText;
    public final UserCardBaseBinding expandableView;
    public final LteSetBinding headerView;
    public final RelativeLayout footerLayout;
    public final LottieBinding loadingView;
    public View.OnClickListener clickHandler;
    public View.OnClickListener secondClickHandler;

    public BaseContentBinding(Object bindingComponent, View root, RecyclerView recyclerView
        , Suit500View titleText
        , LteSetBinding headerView
        , LottieBinding loadingView
        , SortMenuLayoutBinding tagView
        , UserCardBaseBinding expandableView
        , RelativeLayout footerLayout
        ) {
        // The first argument is 4 here. BaseEmptyBinding's constructor names this slot
        // localFieldCount, and most other base bindings in this package pass 0. Fields are
        // assigned in parameter order, not declaration order, so check the constructor signature
        // rather than the field list when adding a view.
        super(4, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.headerView = headerView;
        this.loadingView = loadingView;
        this.tagView = tagView;
        this.expandableView = expandableView;
        this.footerLayout = footerLayout;
    }
    /**
     * Constant 0 shared by every base binding in this package; nothing here reads it.
     */
    public static final int layoutIndex = 0;

    /**
     * Each subclass decides how a handler passed here reaches its views and whether it is kept in
     * clickHandler or secondClickHandler.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setCastHandler(android.view.View.OnClickListener castHandler);

    public static BaseContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToParent straight through. DataBindingUtil.getDefaultComponent returns null
        // unless a default component was registered, so the binding may be built with a null
        // component.
        return inflateInternal(inflater, R.layout.fragment_my_vod, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
