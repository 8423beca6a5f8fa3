/*
 * Exposes the favorite list's RecyclerView and its title view, and offers a static inflate that
 * builds an instance through the superclass helper with DataBindingUtil's default component.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Base binding for the favorite list screen.
 */
public abstract class AbstractFavoriteBinding extends BindingInflater {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final RecyclerView favoriteList;

    @NonNull
    public final Suit800View topTitle;

    /**
     * Unlike its sibling bindings, this constructor takes the root view first and the component
     * third, so subclasses must keep that order when calling super.
     */
    public AbstractFavoriteBinding(View view, RecyclerView favoriteList, Object component, Suit800View topTitle) {
        super(0, view, component);
        this.favoriteList = favoriteList;
        this.topTitle = topTitle;
    }

    /**
     * The layout id passed here, not the class name, decides which XML is inflated; the caller
     * gets back the abstract type.
     */
    public static AbstractFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_program_ranking_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
