/*
 * Base binding for a media list item that shows a thumbnail with a progress bar and tag, plus
 * title, sub-info, commentary, date and view count views. Every view is a final field fixed in the
 * constructor, while the click listener stays mutable and is applied by the subclass through
 * setClickListener. The static inflate method inflates R.layout.item_list_media into the given
 * parent with the default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ListItemDateView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractThumbnailItemBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public View.OnClickListener clickListener;
    public final ListItemDateView dateView;
    public final ThumbnailProgressView progressView;
    /**
     * Typed as a plain View, so only generic View operations apply to the progress background.
     */
    public final View progressBackground;
    /**
     * Three fields share the Suit500View type, so the constructor argument order alone decides
     * which view becomes title, sub-info or commentary.
     */
    public final Suit500View titleView;
    public final Suit500View subInfoView;
    public final ImageView thumbnailImage;
    public final ThumbnailTagView tagView;
    public final Suit500View commentaryView;
    public final ListItemViewCountView viewCountView;
    public final ImageView viewCountArrow;

    public AbstractThumbnailItemBinding(Object _bindingComponent, View _root
          , ListItemDateView dateView
          , ThumbnailProgressView progressView
          , View progressBackground
          , Suit500View titleView
          , Suit500View subInfoView
          , ImageView thumbnailImage
          , ThumbnailTagView tagView
          , Suit500View commentaryView
          , ListItemViewCountView viewCountView
          , ImageView viewCountArrow
    ) {
        // Passes 0 as the first BindingInflater constructor argument.
        super(sDefaultFlags, _root, _bindingComponent);
        this.dateView = dateView;
        this.progressView = progressView;
        this.progressBackground = progressBackground;
        this.titleView = titleView;
        this.subInfoView = subInfoView;
        this.thumbnailImage = thumbnailImage;
        this.tagView = tagView;
        this.commentaryView = commentaryView;
        this.viewCountView = viewCountView;
        this.viewCountArrow = viewCountArrow;
    }

    /**
     * ThumbnailItemBinding3 sets this listener on its root layout when executeBindings next runs.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public static AbstractThumbnailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
