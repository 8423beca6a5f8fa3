/*
 * Builds a common title bar by inflating a shared layout into itself and then applying styled
 * attributes: index 2 sets the icon, index 3 the title, index 0 picks which button ("close" or
 * "back") to show, and index 1 names a method to run when that button is clicked. Clicks go
 * through ViewClickHandler, which forwards to a delegate when one is set through
 * setCloseClickListener and otherwise finds the named public method on the view's context chain by
 * reflection, the way android:onClick does. setCloseClickListener has an effect only after the
 * constructor has built a handler. destroy() clears the delegate and removes the listeners from
 * both buttons.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import styles.StyleAttrs;

import lifecycle.Destroyable;

import logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.raltalin.videoplayer.R;

/**
 * @class name： CommonTitleLayout
 * @class Purpose： 공통 타이틀 바
 */
public class CommonTitleLayout extends RelativeLayout implements Destroyable {

    public ViewClickHandler clickHandler;

    /**
     * @see RelativeLayout#RelativeLayout(Context, AttributeSet)
     */
    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        /* 공통 타이틀 바 inflate */
        View layout = View.inflate(getContext(), R.layout.luvstar_layout_title_common, this);
        if (layout != null) {

            View cl = layout.findViewById(R.id.CL_LUVSTAR_COMMON_TITLE_CONTENT);
            if (cl != null) {
                ((LayoutParams) cl.getLayoutParams()).addRule(CENTER_IN_PARENT);
            }

        }

        // Any exception while the attributes are read is logged and swallowed, so bad attributes
        // leave the bar partly set up without failing inflation.
        try {

            if (attrs != null) {
                /* attribute */
                TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrs.COMMON_TITLE_LAYOUT);
                if (attributes != null) {

                    if (attributes.hasValue(2)) {
                        Drawable iconDrawable = attributes.getDrawable(2);
                        if (iconDrawable != null) {
                            ImageView iconView = getIconView();
                            if (iconView != null) {
                                iconView.setImageDrawable(iconDrawable);
                            }
                        }
                    }

                    if (attributes.hasValue(3)) {
                        String title = attributes.getString(3);
                        // A null or empty title is skipped, keeping the text from the layout file.
                        if (!TextUtils.isEmpty(title)) {
                            TextView titleView = getTitleView();
                            if (titleView != null) {
                                titleView.setText(title);
                            }
                        }
                    }

                    // "close" is the default used for click wiring when attribute 0 is absent; in
                    // that case no visibility changes, so the close button gets a handler only if
                    // the layout already shows it.
                    String inactiveViewType = "close";
                    if(attributes.hasValue(0)) {
                        // Values other than "close" or "back" show neither button; a null value
                        // also skips the click wiring below.
                        inactiveViewType = attributes.getString(0);
                        if (!TextUtils.isEmpty(inactiveViewType)) {
                            ImageView backView = getBackButtonView();
                            ImageView closeView = getCloseButtonView();
                            if (inactiveViewType.equals("close")) {
                                if (closeView != null) {
                                    closeView.setVisibility(View.VISIBLE);
                                }
                            } else if (inactiveViewType.equals("back")) {
                                if (backView != null) {
                                    backView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (attributes.hasValue(1)) {
                        String onClickMethodName = attributes.getString(1);
                        if (onClickMethodName != null) {
                            if(!TextUtils.isEmpty(inactiveViewType)) {
                                ImageView backView = getBackButtonView();
                                ImageView closeView = getCloseButtonView();
                                if (inactiveViewType.equals("close")) {
                                    // The visibility check puts the handler only on the button
                                    // shown above or by the layout, e.g. type "back" with both
                                    // buttons hidden in XML: back becomes visible and gets the
                                    // handler, close gets none.
                                    if (closeView != null && closeView.getVisibility() == View.VISIBLE) {
                                        clickHandler = new ViewClickHandler(closeView, onClickMethodName);
                                        closeView.setOnClickListener(clickHandler);
                                    }
                                } else if (inactiveViewType.equals("back")) {
                                    if (backView != null && backView.getVisibility() == View.VISIBLE) {
                                        clickHandler = new ViewClickHandler(backView, onClickMethodName);
                                        backView.setOnClickListener(clickHandler);
                                    }
                                }
                            }
                        }
                    }

                    // The TypedArray goes back to the framework pool here and must not be read
                    // afterwards.
                    attributes.recycle();
                }
            }

        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    /**
     * @see Destroyable#destroy()
     */
    @Override
    public final void destroy() {

        // The delegate is cleared first, then both buttons drop their listeners, so neither view
        // keeps the handler reachable.
        if (clickHandler != null){
            clickHandler.destroy();
            clickHandler = null;
        }

        if (getCloseButtonView() != null){
            getCloseButtonView().setOnClickListener(null);
        }

        if (getBackButtonView() != null){
            getBackButtonView().setOnClickListener(null);
        }
    }

    /**
     * Sets the delegate on whichever handler the constructor built, back or close; without a
     * handler the call does nothing.
     */
    public void setCloseClickListener(View.OnClickListener listener){
        if(clickHandler != null){
            clickHandler.delegate = listener;
        }
    }

    /**
     * @return Back Button view
     */
    private ImageView getBackButtonView() {
        // Looks the view up on each call and returns null when the inflated layout has no view
        // with this id.
        return findViewById(R.id.IV_LUVSTAR_COMMON_BACK);
    }

    /**
     * @return Close Button view
     */
    private ImageView getCloseButtonView() {
        return findViewById(R.id.IV_LUVSTAR_COMMON_CLOSE);
    }

    /**
     * @return 타이틀 앞 아이콘 view
     */
    private ImageView getIconView() {
        return findViewById(R.id.IV_LUVSTAR_COMMON_TITLE_ICON);
    }

    /**
     * 아이콘 설정
     *
     * @param iconId 아이콘 리소스 id
     */
    public void setIconResource(int iconId) {
        ImageView iconView = getIconView();
        if (iconView != null) {
            iconView.setImageResource(iconId);
        }
    }

    /**
     * @return 타이틀 뷰
     */
    private TextView getTitleView() {
        return findViewById(R.id.TV_LUVSTAR_COMMON_TITLE);
    }

    /**
     * 아이템 타이틀 설정
     *
     * @param titleId 문자열 id
     */
    public void setTitleText(@StringRes int titleId) {
        // Resolves the string resource and reuses the String overload, so a missing title view is
        // ignored the same way.
        setTitleText(getContext().getString(titleId));
    }

    /**
     * 타이틀 문자역 설정
     *
     * @param title 타이틀
     */
    public void setTitleText(String title) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Runs a click by either forwarding to a delegate or calling a method found by name, resolving
     * and caching that method on the first click that needs it.
     */
    public static final class ViewClickHandler implements View.OnClickListener, Destroyable{

        public final String methodName;
        public Method handlerMethod;
        public Context handlerContext;
        public final View targetView;
        /**
         * When set, the delegate takes precedence and the named method is never looked up.
         */
        public OnClickListener delegate;

        public ViewClickHandler(ImageView targetView, String methodName) {
            this.targetView = targetView;
            this.methodName = methodName;
        }

        @Override
        public final void destroy() {
            // Clears only the delegate; a method and context already cached stay in place for
            // later clicks.
            if(delegate != null){
                delegate = null;
            }
        }

        @Override
        public final void onClick(View v) {
            if (delegate != null) {
                delegate.onClick(v);
                return;

            } else if (handlerMethod == null) {
                Context c = targetView.getContext();
                while (c != null) {
                    try {
                        if (!c.isRestricted()) {
                            // getMethod matches only public methods, inherited ones included,
                            // whose single parameter is View.
                            Method method = c.getClass().getMethod(methodName, View.class);
                            if (method != null) {
                                handlerMethod = method;
                                handlerContext = c;
                                break;
                            }
                        }
                    } catch (NoSuchMethodException e) {
                        // ignore
                    }

                    // Walks down ContextWrapper base contexts: for a themed wrapper around an
                    // Activity, the wrapper is checked first, then the Activity, then the
                    // Activity's own base context.
                    if (c instanceof ContextWrapper) {
                        c = ((ContextWrapper)c).getBaseContext();
                    } else {
                        c = null;
                    }
                }

                if (handlerMethod == null) {
                    // An id of -1 (View.NO_ID) leaves the resource name out of the message.
                    int id = targetView.getId();
                    String idText = id == -1 ? "" : " with id '"
                            + targetView.getContext().getResources().getResourceEntryName(id) + "'";
                    throw new IllegalStateException("Could not find method "
                            + methodName + "(View) in a parent or ancestor Context for android:onClick "
                            + "attribute defined on view " + targetView.getClass() + idText);
                }
            }

            // Runs the cached method on the context where it was found; access failures and
            // exceptions thrown by the method are both rethrown as IllegalStateException with the
            // cause attached.
            try {
                handlerMethod.invoke(handlerContext, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(
                        "Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(
                        "Could not execute method for android:onClick", e);
            }
        }
    }
}
