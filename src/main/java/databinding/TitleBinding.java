/*
 * Abstract binding that holds a title text, a subtitle text and a root LinearLayout, all fixed at
 * construction, plus a static inflate helper.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class TitleBinding extends BindingInflater {
    public static final int noId = 0;
    public final Suit400View titleText;
    public final Suit800View subtitleText;
    public final LinearLayout rootLayout;

    public TitleBinding(Object _bindingComponent, View _root, Suit400View titleText, Suit800View subtitleText, LinearLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates dialog_lte_blocked with the default binding component. inflateInternal builds the
     * binding, and this method returns it typed as TitleBinding.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.dialog_lte_blocked, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
