/*
 * A TabLayout subclass that adds nothing beyond the inflation constructor.
 */
package kr.co.raltalin.videoplayer.main.subscriptioncontents;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class SubscriptionTabLayout extends TabLayout {
    public SubscriptionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
