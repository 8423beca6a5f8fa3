/*
 * Binds a media recommendation card from item_list_media_recommendation: a thumbnail, a
 * ThumbnailTagView, separate title and info texts for landscape and portrait, and one click
 * listener for the subclass setter. Callers use inflate, which passes the layout id and
 * DataBindingUtil's default component to inflateInternal. The resulting subclass fills the fields
 * through the constructor. Which of the landscape or portrait pair is shown is not decided in this
 * class.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ItemListMediaRecommendationBinding extends BindingInflater {

    public final Suit500View landscapeInfo;
    public final Suit500View portraitInfo;
    public final CardView cardView;
    public final ImageView thumbnail;
    public final ThumbnailTagView tagView;
    public final Suit500View landscapeTitle;
    public final Suit500View portraitTitle;
    public View.OnClickListener clickListener;

    public ItemListMediaRecommendationBinding(Object bindingComponent, View root, Suit500View landscapeInfo, Suit500View portraitInfo, CardView cardView, ImageView thumbnail, ThumbnailTagView tagView, Suit500View landscapeTitle, Suit500View portraitTitle) {
        // Passes 0 up and stores the seven views in parameter order. The two title and two info
        // views share one type each, so swapped arguments go unnoticed.
        super(0, root, bindingComponent);
        this.landscapeInfo = landscapeInfo;
        this.portraitInfo = portraitInfo;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.tagView = tagView;
        this.landscapeTitle = landscapeTitle;
        this.portraitTitle = portraitTitle;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public static ItemListMediaRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media_recommendation, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
