/*
 * Abstract binding holding the views of a thumbnail list item: two ThumbnailProgressViews, four
 * Suit500View texts, an ImageView and a ThumbnailTagView, all set once in the constructor. A
 * single click listener slot comes with an abstract setter that subclasses implement. Its inflate
 * builds it from item_list_media_vod using DataBindingUtil's default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ThumbnailBinding3 extends binding.BindingInflater {

    public static final int DEFAULT_VALUE;
    public View.OnClickListener mClickListener;
    /**
     * progressView and seekProgressView share a type and sit next to each other in the
     * constructor, so swapping those arguments compiles but binds the wrong view; the same holds
     * for the four Suit500View texts.
     */
    public final ThumbnailProgressView progressView;
    public final Suit500View currentTimeText;
    public final ThumbnailProgressView seekProgressView;
    public final Suit500View durationText;
    public final Suit500View totalTimeText;
    public final ImageView thumbnailImage;
    public final ThumbnailTagView tagView;
    public final Suit500View titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThumbnailBinding3(Object _bindingComponent, View _root
        , ThumbnailProgressView progressView
        , Suit500View currentTimeText
        , ThumbnailProgressView seekProgressView
        , Suit500View durationText
        , Suit500View totalTimeText
        , ImageView thumbnailImage
        , ThumbnailTagView tagView
        , Suit500View titleText
    ) {
        super(0, _root, _bindingComponent);
        this.progressView = progressView;
        this.currentTimeText = currentTimeText;
        this.seekProgressView = seekProgressView;
        this.durationText = durationText;
        this.totalTimeText = totalTimeText;
        this.thumbnailImage = thumbnailImage;
        this.tagView = tagView;
        this.titleText = titleText;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * attachToParent is passed through unchanged, so the caller decides whether inflation also
     * adds the root to parent.
     */
    public static ThumbnailBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media_vod, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
