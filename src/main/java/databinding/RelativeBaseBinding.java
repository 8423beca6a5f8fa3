/*
 * Base binding for a RelativeLayout holding two RecyclerViews, a TextView and a Suit800View title.
 * Its inflate creates it from the item_recommendation_list layout with the default binding
 * component.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class RelativeBaseBinding extends binding.BindingInflater {

    // views
    public final RelativeLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView listFirst;
    public final androidx.recyclerview.widget.RecyclerView listSecond;
    public final TextView textView;
    public final Suit800View titleText;

    /**
     * Fields take other names: mainLayout becomes rootLayout, list1 and list2 become listFirst and
     * listSecond, noDataText becomes textView and textTitle becomes titleText.
     */
    public RelativeBaseBinding(Object bindingComponent, View root, RelativeLayout mainLayout, RecyclerView list1, RecyclerView list2,
                               TextView noDataText, Suit800View textTitle) {
        // Passes BINDING_INDEX, 0, as the first BindingInflater argument.
        super(BINDING_INDEX, root, bindingComponent);
        this.rootLayout = mainLayout;
        this.listFirst = list1;
        this.listSecond = list2;
        this.textView = noDataText;
        this.titleText = textTitle;
    }

    public final static int BINDING_INDEX = 0;

    public static RelativeBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_recommendation_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
