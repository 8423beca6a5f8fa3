/*
 * Holds the handles for one thumbnail item: two images, two progress views, a tag view and three
 * text views, plus one click listener field filled through an abstract setter. The constructor
 * stores each view once in parameter order, and inflate builds an instance from
 * R.layout.item_vod_my with the default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Base binding for a thumbnail item with progress, tag and texts.
 */
public abstract class AbstractThumbnailBinding extends BindingInflater {
    public static final int DEFAULT_VALUE = 0;

    /**
     * durationView, positionView and titleText share Suit500View, so the compiler can't catch them
     * being passed in the wrong order; position in the call decides each.
     */
    @NonNull
    public final Suit500View durationView;

    /**
     * thumbnailImage and thumbnailView are both ImageViews with similar names, taken from the
     * second and sixth view arguments.
     */
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final Suit500View positionView;

    /**
     * Two progress views of the same type; only the constructor's argument order decides which one
     * becomes progressView1.
     */
    @NonNull
    public final ThumbnailProgressView progressView1;

    @NonNull
    public final ThumbnailProgressView progressView2;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ThumbnailTagView tagView;

    @NonNull
    public final Suit500View titleText;

    /**
     * Public and mutable; subclasses are meant to fill it through setClickListener, but any caller
     * can also assign it directly.
     */
    public View.OnClickListener clickListener;

    public AbstractThumbnailBinding(Object component,
                                    View view,
                                    Suit500View durationView,
                                    ImageView thumbnailImage,
                                    Suit500View positionView,
                                    ThumbnailProgressView progressView1,
                                    ThumbnailProgressView progressView2,
                                    ImageView thumbnailView,
                                    ThumbnailTagView tagView,
                                    Suit500View titleText) {

        super(0, view, component);
        this.durationView = durationView;
        this.thumbnailImage = thumbnailImage;
        this.positionView = positionView;
        this.progressView1 = progressView1;
        this.progressView2 = progressView2;
        this.thumbnailView = thumbnailView;
        this.tagView = tagView;
        this.titleText = titleText;
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public static AbstractThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_vod_my, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
