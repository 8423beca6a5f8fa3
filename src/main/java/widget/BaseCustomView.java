package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A linear layout made from its own layout (getRootViewLayoutId, 0 for none): the layout is
 * inflated first, then initView and initAttributes run.
 */
public class BaseCustomView extends LinearLayout {

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getRootViewLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        initView(context);
        if (attrs != null) {
            initAttributes(context, attrs);
        }
    }

    public int getRootViewLayoutId() {
        return 0;
    }

    public void initView(Context context) {
    }

    public void initAttributes(Context context, AttributeSet attrs) {
    }

    /** Drops what the view holds when its screen goes away. */
    public void destroy() {
    }
}
