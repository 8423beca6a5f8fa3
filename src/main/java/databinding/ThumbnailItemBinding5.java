/*
 * Holds the views of a horizontal media list item: title, subtitle, count, date, duration, view
 * count, progress, tag, divider, image and play icon. It also keeps a public click listener whose
 * abstract setter subclasses implement. inflate builds it from item_list_media_horizontal with
 * DataBindingUtil's default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.player.view.ListItemViewCountView;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import kr.co.raltalin.videoplayer.ui.player.ListItemDateView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ThumbnailItemBinding5 extends BindingInflater {

    public static final int DEFAULT_VARIABLE_ID;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public final Suit400View durationText;

    public final ListItemViewCountView viewCountView;

    public final ImageView playIconView;

    public final Suit500View countText;

    public final ListItemDateView dateView;

    public final View dividerView;

    public final Suit500View subtitleText;

    public final Suit800View titleText;

    public final ImageView imageView;

    public final ThumbnailProgressView progressView;

    public final ThumbnailTagView tagView;

    public View.OnClickListener clickListener;

    /**
     * Parameters come in a different order from the fields. subtitleText and countText are
     * adjacent Suit500View parameters, and imageView and playIconView are both ImageView, so
     * swapping either pair compiles and binds each field to the other view.
     */
    public ThumbnailItemBinding5(
        Object component, View root, Suit800View titleText, ListItemDateView dateView,
        ThumbnailProgressView progressView, View dividerView, Suit500View subtitleText,
        Suit500View countText, ImageView imageView, ThumbnailTagView tagView, Suit400View durationText,
        ListItemViewCountView viewCountView, ImageView playIconView
    ) {
        // Passes 0 and the component to the inherited constructor before the eleven view fields
        // are filled.
        super(0, root, component);
        this.titleText = titleText;
        this.dateView = dateView;
        this.progressView = progressView;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.imageView = imageView;
        this.tagView = tagView;
        this.durationText = durationText;
        this.viewCountView = viewCountView;
        this.playIconView = playIconView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * The default component is null unless one was registered through
     * DataBindingUtil.setDefaultComponent.
     */
    public static ThumbnailItemBinding5 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media_horizontal, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
