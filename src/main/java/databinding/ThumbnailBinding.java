/*
 * Abstract binding for the item_list_media_trend_vod layout that holds title, subtitle and
 * duration texts, an icon ImageView and a ThumbnailTagView. Applying a click listener is left to a
 * subclass through setClickListener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ThumbnailBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;
   /**
    * Public and mutable; a subclass's setClickListener is the declared way to change it.
    */
   public View.OnClickListener clickListener;
   public final Suit500View titleText;
   public final Suit500View subtitleText;
   public final ImageView imageIcon;
   public final ThumbnailTagView tagView;
   public final Suit500View durationText;

   static {
      DEFAULT_VALUE = 0;
   }

   public ThumbnailBinding(Object bindingComponent, View root, Suit500View titleText, Suit500View subtitleText,
         ImageView imageIcon, ThumbnailTagView tagView, Suit500View durationText) {
      // Count 0 goes to BindingInflater, and the five views are stored exactly as passed.
      super(0, root, bindingComponent);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.imageIcon = imageIcon;
      this.tagView = tagView;
      this.durationText = durationText;
   }

   public abstract void setClickListener(View.OnClickListener clickListener);

   /**
    * The parent and attach flag go straight to inflateInternal with DataBindingUtil's default
    * component.
    */
   public static ThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, R.layout.item_list_media_trend_vod, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
