package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

public abstract class ClickableItemBinding extends BindingInflater {

    public final ImageView newAlarmImage;
    public final ImageView thumbnailImage;
    public final ConstraintLayout rootLayout;
    public final Suit500View titleText;
    public final Suit500View timeText;
    public final Suit500View useText;
    public View.OnClickListener mClickListener;

    public ClickableItemBinding(View root, ImageView newAlarmImage, ImageView thumbnailImage,
                                ConstraintLayout rootLayout, Object bindingComponent, Suit500View titleText,
                                Suit500View timeText, Suit500View useText) {
        super(0, root, bindingComponent);
        this.newAlarmImage = newAlarmImage;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.timeText = timeText;
        this.useText = useText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
