/*
 * Holds the skip controls, root layout and four text views of a TV ad screen, leaving its two
 * listener setters abstract. The constructor stores the views and passes 0, root and the component
 * to BindingInflater.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.player2.ActionClickListener;

import binding.BindingInflater;

public abstract class TvAdBaseBinding extends BindingInflater {

    public final ConstraintLayout skip;
    public final ConstraintLayout skipButton;
    public final ConstraintLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * Typed View.OnClickListener while the setters take ActionClickListener; whether these fields
     * are ever filled depends on the subclass's setters.
     */
    public View.OnClickListener primaryListener;
    public View.OnClickListener secondaryListener;

    public TvAdBaseBinding(Object bindingComponent, View root, ConstraintLayout skip, ConstraintLayout skipButton, ConstraintLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(0, root, bindingComponent);
        this.skip = skip;
        this.skipButton = skipButton;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setSecondaryListener(ActionClickListener secondaryListener);

    public abstract void setPrimaryListener(ActionClickListener primaryListener);
}
