/*
 * Base binding for a panel of five ConstraintLayouts and four TextViews with four listener slots,
 * primary through quaternary. Subclasses implement the four setters. The setters accept
 * ActionClickListener, while the fields are typed View.OnClickListener.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.player2.ActionClickListener;

public abstract class PanelBaseBinding extends binding.BindingInflater {

    // views
    public final ConstraintLayout panelFirst;
    public final ConstraintLayout panelSecond;
    public final ConstraintLayout panelThird;
    public final ConstraintLayout panelFourth;
    public final ConstraintLayout panelFifth;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;

    // listeners
    public View.OnClickListener primaryListener;
    public View.OnClickListener secondaryListener;
    public View.OnClickListener tertiaryListener;
    public View.OnClickListener quaternaryListener;

    /**
     * Only stores the views, mapping panel1 to panelFirst through panel5 to panelFifth and text1
     * to textFirst through text4 to textFourth; it marks nothing dirty and attaches no listener.
     */
    public PanelBaseBinding(Object bindingComponent, View root, ConstraintLayout panel1, ConstraintLayout panel2,
                            ConstraintLayout panel3, ConstraintLayout panel4, ConstraintLayout panel5, TextView text1,
                            TextView text2, TextView text3, TextView text4) {
        // Passes 0 directly, since this class declares no BINDING_INDEX constant.
        super(0, root, bindingComponent);
        this.panelFirst = panel1;
        this.panelSecond = panel2;
        this.panelThird = panel3;
        this.panelFourth = panel4;
        this.panelFifth = panel5;
        this.textFirst = text1;
        this.textSecond = text2;
        this.textThird = text3;
        this.textFourth = text4;
    }

    /**
     * Primary 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setPrimaryListener(ActionClickListener listener);

    /**
     * Secondary 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setSecondaryListener(ActionClickListener listener);

    /**
     * Tertiary 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setTertiaryListener(ActionClickListener listener);

    /**
     * Quaternary 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setQuaternaryListener(ActionClickListener listener);

}
