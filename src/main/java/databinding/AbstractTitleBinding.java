/*
 * Keeps two Suit800View text handles, titleView and subtitleView, assigned once by the
 * constructor, and offers a static inflate that builds an instance from R.layout.item_badge_header
 * using DataBindingUtil's default component.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Base binding with a title and a subtitle.
 */
public abstract class AbstractTitleBinding extends BindingInflater {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final Suit800View subtitleView;

    @NonNull
    public final Suit800View titleView;

    /**
     * Both text arguments share a type, so only their order (title first, then subtitle) keeps
     * them from being swapped.
     */
    public AbstractTitleBinding(Object component, View view, Suit800View titleView, Suit800View subtitleView) {
        super(0, view, component);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static AbstractTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_badge_header, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
