/*
 * One bottom navigation item, an icon plus a title, inflated from the layout named by
 * getRootViewLayoutId and centered in itself. initAttributes applies attribute 0 as the icon
 * drawable and attribute 1 as the title text. Every setter looks up its child view by id and does
 * nothing when the view is missing, so setters are harmless on a layout that lacks one of them.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import styles.StyleAttrs;

import widget.BaseCustomView;

import kr.co.raltalin.videoplayer.R;

/**
 * @class name：LuvStarBottomNavigationItemView
 * @class Purpose： 러브스타 하단 네비게이션 아이템 뷰
 */
public final class LuvStarBottomNavigationItemView extends BaseCustomView {

    /**
     * @see android.widget.LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public LuvStarBottomNavigationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public final void initAttributes(Context context, AttributeSet attrs) {

        // Index 0 holds the icon drawable and index 1 the title string of the item's styleable
        // set.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleAttrs.BOTTOM_NAVIGATION_ITEM_VIEW);
        if (attributes != null && attributes.hasValue(0)) {
            // getDrawable returns a Drawable, so the Drawable overload is chosen; a null result
            // clears the icon.
            setIcon(attributes.getDrawable(0));
        }
        if (attributes != null && attributes.hasValue(1)) {
            setTitle(attributes.getString(1));
        }
        // Recycled only after both reads, since the array must not be used once returned to the
        // pool.
        if (attributes != null) {
            attributes.recycle();
        }

    }

    @Override
    public int getRootViewLayoutId() {
        return R.layout.layout_luvstar_main_bottom_navigation_item;
    }

    /**
     * @return 아이콘뷰
     */
    private ImageView getIconView() {
        ImageView iconView = findViewById(R.id.luvstar_main_bottom_navigation_item_icon);
        // Returns null when the item layout has no icon view; the setters check for that.
        return (iconView == null) ? null : iconView;
    }

    /**
     * set icon id
     *
     * @param iconId
     */
    public final void setIcon(@DrawableRes int iconId) {
        ImageView iconView = getIconView();
        if (iconView != null) {
            // setImageResource loads and decodes the resource when the call is made.
            iconView.setImageResource(iconId);
        }
    }

    /**
     * set icon drawable
     *
     * @param iconDrawable
     */
    public final void setIcon(Drawable iconDrawable) {
        ImageView iconView = getIconView();
        if (iconView != null) {
            iconView.setImageDrawable(iconDrawable);
        }
    }

    /**
     * @return 타이틀뷰
     */
    private TextView getTitleView() {
        TextView titleView = findViewById(R.id.luvstar_main_bottom_navigation_item_title);
        return (titleView == null) ? null : titleView;
    }

    /**
     * set title id
     *
     * @param titleId
     */
    public final void setTitle(@StringRes int titleId) {
        // An unknown string id throws Resources.NotFoundException here, before the title view is
        // looked up.
        setTitle(getResources().getString(titleId));
    }

    /**
     * set title string
     *
     * @param title
     */
    public final void setTitle(String title) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
