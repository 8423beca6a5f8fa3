/*
 * Abstract binding with no views or listeners; its constructor forwards its three arguments
 * unchanged to BindingInflater.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class ActivityTicketEntryBinding extends BindingInflater {

    public ActivityTicketEntryBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
