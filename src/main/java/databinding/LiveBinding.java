/*
 * Abstract binding for the fragment_live_mini layout that holds the player card, the pipController
 * card, a LiveMotionLayout and five PiP controls: two Suit400View texts and three ImageViews. The
 * constructor passes 0 and the root to BindingInflater and stores each view unchanged. inflate
 * creates an instance through inflateInternal with the default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.player.view.LiveMotionLayout;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class LiveBinding extends BindingInflater {
   /**
    * Always 0; nothing in this class reads it.
    */
   public static final int DEFAULT_VALUE;
   public final CardView playerContainer;
   public final CardView pipController;
   public final LiveMotionLayout motionLayout;
   public final Suit400View playerVPipAdInfo;
   public final Suit400View playerVPipAdSkip;
   public final ImageView playerVPipClose;
   public final ImageView playerVPipGotoScreen;
   public final ImageView playerVPipPlay;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Several views share a type, so swapped arguments still compile and bind the wrong views.
    */
   public LiveBinding(Object bindingComponent, View root, CardView playerContainer, CardView pipController,
         LiveMotionLayout motionLayout, Suit400View playerVPipAdInfo, Suit400View playerVPipAdSkip, ImageView playerVPipClose,
         ImageView playerVPipGotoScreen, ImageView playerVPipPlay) {
      super(0, root, bindingComponent);
      this.playerContainer = playerContainer;
      this.pipController = pipController;
      this.motionLayout = motionLayout;
      this.playerVPipAdInfo = playerVPipAdInfo;
      this.playerVPipAdSkip = playerVPipAdSkip;
      this.playerVPipClose = playerVPipClose;
      this.playerVPipGotoScreen = playerVPipGotoScreen;
      this.playerVPipPlay = playerVPipPlay;
   }

   /**
    * The parent and attach flag pass straight to inflateInternal along with the layout id and
    * DataBindingUtil's default component.
    */
   public static LiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, R.layout.fragment_live_mini, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
