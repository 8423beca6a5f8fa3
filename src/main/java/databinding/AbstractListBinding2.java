/*
 * Keeps the list layout's close, play, thumbnail, title and RecyclerView handles, and declares
 * setters that subclasses implement to attach click handling. The constructor assigns every view
 * once, while the three listener fields stay public and mutable. AbstractPlayerBinding2 holds an
 * instance of this type as its listBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ViewClickDispatcher;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;

import binding.BindingInflater;

/**
 * Base binding for a titled list with close and play buttons.
 */
public abstract class AbstractListBinding2 extends BindingInflater {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Suit400View titleView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView playButton;

    /**
     * closeClickListener has no abstract setter here, unlike itemClickListener and
     * moreClickListener.
     */
    public View.OnClickListener closeClickListener;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener moreClickListener;

    /**
     * closeButton, thumbnailView and playButton are all ImageViews, so only their position in the
     * call keeps them from being swapped.
     */
    public AbstractListBinding2(Object component,
                                View root,
                                ImageView closeButton,
                                Suit400View titleView,
                                ImageView thumbnailView,
                                ImageView playButton,
                                RecyclerView itemList) {

        super(0, root, component);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.playButton = playButton;
        this.itemList = itemList;
    }

    public abstract void setItemClickListener(View.OnClickListener listener);

    public abstract void setMoreClickListener(View.OnClickListener listener);

    /**
     * Takes a ViewClickDispatcher rather than a View.OnClickListener, unlike the other two
     * setters.
     */
    public abstract void setItemListener(ViewClickDispatcher dispatcher);
}
