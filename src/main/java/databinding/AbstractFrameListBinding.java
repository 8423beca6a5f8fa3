/*
 * Base binding for a layout with a frame container, a title view and a subtitle view, each stored
 * as a final field. Its inflate method always inflates R.layout.item_tab_view_small_padding with
 * the default binding component.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractFrameListBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public final FrameLayout frameLayout;
    public final Suit800View titleView;
    public final Suit700View subtitleView;

    public AbstractFrameListBinding(Object _bindingComponent, View _root
          , FrameLayout frameLayout
          , Suit800View titleView
          , Suit700View subtitleView
    ) {
        super(sDefaultFlags, _root, _bindingComponent);
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The parent is null and attachToParent is false, so the returned root view belongs to no
     * hierarchy until the caller adds it.
     */
    public static AbstractFrameListBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_tab_view_small_padding, null, false, DataBindingUtil.getDefaultComponent());
    }
}
