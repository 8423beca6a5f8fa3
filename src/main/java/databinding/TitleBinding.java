package databinding;

import android.view.View;
import android.widget.LinearLayout;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

/**
 * A title row of two text views in different weights, inside rootLayout.
 */
public abstract class TitleBinding extends BindingInflater {
    public static final int noId = 0;
    public final Suit400View titleText;
    public final Suit800View subtitleText;
    public final LinearLayout rootLayout;

    public TitleBinding(Object _bindingComponent, View _root, Suit400View titleText, Suit800View subtitleText, LinearLayout rootLayout) {
        // Passes 0 as the local field count, the same value noId holds.
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }

}
