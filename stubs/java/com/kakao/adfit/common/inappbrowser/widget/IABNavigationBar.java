// Stand-in for Kakao AdFit, which no registry serves here: the in-app browser's navigation bar.
// Its button handlers (i to p, as the click routers in navbar/ call them) hand the click to the
// bar's listener with the handler's button number.
package com.kakao.adfit.common.inappbrowser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IABNavigationBar extends LinearLayout {

    public interface OnButtonClickListener {
        void onButtonClick(int button, View view);
    }

    private OnButtonClickListener listener;

    public IABNavigationBar(Context context) {
        super(context);
    }

    public IABNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    private static void dispatch(IABNavigationBar bar, int button, View view) {
        if (bar.listener != null) {
            bar.listener.onButtonClick(button, view);
        }
    }

    public static void i(IABNavigationBar bar, View view) {
        dispatch(bar, 0, view);
    }

    public static void j(IABNavigationBar bar, View view) {
        dispatch(bar, 1, view);
    }

    public static void k(IABNavigationBar bar, View view) {
        dispatch(bar, 2, view);
    }

    public static void l(IABNavigationBar bar, View view) {
        dispatch(bar, 3, view);
    }

    public static void m(IABNavigationBar bar, View view) {
        dispatch(bar, 4, view);
    }

    public static void n(IABNavigationBar bar, View view) {
        dispatch(bar, 5, view);
    }

    public static void o(IABNavigationBar bar, View view) {
        dispatch(bar, 6, view);
    }

    public static void p(IABNavigationBar bar, View view) {
        dispatch(bar, 7, view);
    }
}
