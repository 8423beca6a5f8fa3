/*
 * Holds final references to a Suit400View title, a Suit800View subtitle and a LinearLayout root,
 * set once in the constructor. It has no listener and no inflate method.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public abstract class ListItemBinding2 extends binding.BindingInflater {

    public final LinearLayout ewRootLayout;

    public final Suit800View ewSubtitleView;

    public final Suit400View ewTitleView;

    public ListItemBinding2(Object _bindingComponent, View _root, Suit400View ewTitleView, Suit800View ewSubtitleView, LinearLayout ewRootLayout) {
        super(0, _root, _bindingComponent);

        this.ewTitleView = ewTitleView;
        this.ewSubtitleView = ewSubtitleView;
        this.ewRootLayout = ewRootLayout;
    }

}
