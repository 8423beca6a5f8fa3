package ie;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A strip of tab views in a container, each known by its tag, in the order added.
 */
public class TabHelperBase {

    public ViewGroup container;
    public View selectedView;
    public ClickCallback callback;
    public final ArrayList<Object> tags = new ArrayList<>();

    public void addTab(View view, Object tag) {
        tags.add(tag);
        if (container != null) {
            container.addView(view);
        }
    }
}
