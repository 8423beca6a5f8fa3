/*
 * Holds final references to three images, a Suit800View title and left and right
 * ConstraintLayouts, all set once in the constructor. It has no listener field and no static
 * inflate method, so instances come only through a subclass constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public abstract class ControlBarBinding extends binding.BindingInflater {

    public final ImageView ewFirstImage;

    public final ConstraintLayout ewLeftLayout;

    public final ConstraintLayout ewRightLayout;

    public final ImageView ewSecondImage;

    public final ImageView ewThirdImage;

    public final Suit800View ewTitleView;

    public ControlBarBinding(Object _bindingComponent, View _root, ImageView ewFirstImage, ImageView ewSecondImage, ImageView ewThirdImage, Suit800View ewTitleView, ConstraintLayout ewLeftLayout, ConstraintLayout ewRightLayout) {
        // Passes 0 as a literal, the same value that the other bindings pass as sDefaultIndex.
        super(0, _root, _bindingComponent);

        this.ewFirstImage = ewFirstImage;
        this.ewSecondImage = ewSecondImage;
        this.ewThirdImage = ewThirdImage;
        this.ewTitleView = ewTitleView;
        this.ewLeftLayout = ewLeftLayout;
        this.ewRightLayout = ewRightLayout;
    }

}
