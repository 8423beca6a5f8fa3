/*
 * Abstract binding for a media clip list item: thumbnail, tag, title, date and view-count views
 * plus one click listener field that a subclass fills through setClickListener. inflate() builds
 * it from item_list_media_clip_new with the default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ListItemDateView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ListItemInfoBinding extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final ListItemDateView dateView;
    public final ImageView thumbnailView;
    public final ThumbnailTagView tagView;
    public final Suit500View titleView;
    public final ListItemViewCountView viewCountView;

    /**
     * Nothing in this class reads or attaches it; that is left to the subclass that implements
     * setClickListener.
     */
    public View.OnClickListener mClickListener;

    public ListItemInfoBinding(Object bc, View rootView, ListItemDateView dateView, ImageView thumbnailView, ThumbnailTagView tagView, Suit500View titleView, ListItemViewCountView viewCountView) {
        // Passes 0 like the other bindings here that hold no nested binding; the component goes
        // last.
        super(0, rootView, bc);

        this.dateView = dateView;
        this.thumbnailView = thumbnailView;
        this.tagView = tagView;
        this.titleView = titleView;
        this.viewCountView = viewCountView;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public static ListItemInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource is fixed; parent and attachToParent are passed straight through.
        return inflateInternal(inflater, R.layout.item_list_media_clip_new, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
