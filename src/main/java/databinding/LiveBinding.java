package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.player.view.LiveMotionLayout;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;

/**
 * Base with no observable fields. The two cards, the motion layout, two texts and three images are
 * final and stored as passed.
 */
public abstract class LiveBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;
   public final CardView cardCurrent;
   public final CardView cardNext;
   public final LiveMotionLayout motionLayout;
   public final Suit400View textCurrent;
   public final Suit400View textNext;
   public final ImageView imageCurrent;
   public final ImageView imageNext;
   public final ImageView imageExtra;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Current and next views share a type, so swapped arguments still compile and bind the wrong
    * views.
    */
   public LiveBinding(Object bindingComponent, View root, CardView cardCurrent, CardView cardNext,
         LiveMotionLayout motionLayout, Suit400View textCurrent, Suit400View textNext, ImageView imageCurrent,
         ImageView imageNext, ImageView imageExtra) {
      super(0, root, bindingComponent);
      this.cardCurrent = cardCurrent;
      this.cardNext = cardNext;
      this.motionLayout = motionLayout;
      this.textCurrent = textCurrent;
      this.textNext = textNext;
      this.imageCurrent = imageCurrent;
      this.imageNext = imageNext;
      this.imageExtra = imageExtra;
   }
}
