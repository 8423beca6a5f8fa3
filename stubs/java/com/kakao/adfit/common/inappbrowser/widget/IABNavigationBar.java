// Stand-in for Kakao AdFit, which no registry serves here: the in-app browser's navigation bar.
// No ad is loaded, so no in-app browser opens: its button handlers (i to p, as the click routers
// in navbar/ call them) do nothing.
package com.kakao.adfit.common.inappbrowser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IABNavigationBar extends LinearLayout {

    public IABNavigationBar(Context context) {
        super(context);
    }

    public IABNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void i(IABNavigationBar bar, View view) {
    }

    public static void j(IABNavigationBar bar, View view) {
    }

    public static void k(IABNavigationBar bar, View view) {
    }

    public static void l(IABNavigationBar bar, View view) {
    }

    public static void m(IABNavigationBar bar, View view) {
    }

    public static void n(IABNavigationBar bar, View view) {
    }

    public static void o(IABNavigationBar bar, View view) {
    }

    public static void p(IABNavigationBar bar, View view) {
    }
}
