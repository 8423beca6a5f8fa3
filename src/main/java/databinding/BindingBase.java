/*
 * Abstract base that hands its digit, view and object arguments unchanged to BindingInflater.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class BindingBase extends BindingInflater {

    public BindingBase(int digit, View view, Object object) {
        super(digit, view, object);
    }
}
