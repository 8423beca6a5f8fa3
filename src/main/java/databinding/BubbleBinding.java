package databinding;

import android.view.View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;

public abstract class BubbleBinding extends BindingInflater {

    public final Suit500View normalText;
    public final Suit800View selectedText;
    public View.OnClickListener clickListener;

    public BubbleBinding(Object bindingComponent, View root, Suit500View normalText, Suit800View selectedText) {
        super(0, root, bindingComponent);
        this.normalText = normalText;
        this.selectedText = selectedText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
