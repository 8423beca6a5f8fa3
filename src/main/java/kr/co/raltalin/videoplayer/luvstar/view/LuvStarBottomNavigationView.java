/*
 * Bottom navigation bar whose initView gives each of the first five children of the button group
 * its own listener class, built with this view and the child's position. selectButton keeps the
 * child at the given index selected and all others deselected. setMoreView hands the current
 * button listener and the button count to a LuvStarBottomMoreView, and hideMoreView sets that view
 * to GONE. setButtonClickListener must come before setMoreView, because the more view gets the
 * listener value at that moment.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import widget.BaseCustomView;

import kr.co.raltalin.videoplayer.R;

import navigation.FirstButtonClickListener;
import navigation.SecondButtonClickListener;
import navigation.ThirdButtonClickListener;
import navigation.FourthButtonClickListener;
import navigation.FifthButtonClickListener;

/**
 * @class name：LuvStarBottomNavigationView
 * @class Purpose： 러브스타 하단 네비게이션 뷰
 */
public final class LuvStarBottomNavigationView extends BaseCustomView {

    public final static int DEFAULT_INDEX = 0;

    public LuvStarBottomMoreView moreView;

    public DialogInterface.OnClickListener buttonClickListener;

    /**
     * @see android.widget.LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public LuvStarBottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(Context context) {

        ViewGroup buttonGroup = findViewById(R.id.luvstar_bottom_navigation_buttons);
        // A missing button group gives a count of 0, so no listener is attached.
        int count = (buttonGroup != null) ? buttonGroup.getChildCount() : 0;
        for (int i = 0; i < count; i++) {

            View buttonView = (buttonGroup != null) ? buttonGroup.getChildAt(i) : null;
            if (buttonView != null) {

                View.OnClickListener clickListener = null;
                // Positions 0 to 4 each get a different listener class; the second takes its index
                // first, then a 0, then this view, unlike the others.
                switch (i) {

                    case 0:
                       clickListener = new FirstButtonClickListener(LuvStarBottomNavigationView.this, i);
                       break;

                    case 1:
                        clickListener = new SecondButtonClickListener(i, 0, LuvStarBottomNavigationView.this);
                       break;

                    case 2:
                        clickListener = new ThirdButtonClickListener(LuvStarBottomNavigationView.this, i);
                       break;

                    case 3:
                        clickListener = new FourthButtonClickListener(LuvStarBottomNavigationView.this, i);
                       break;

                    case 4:
                        clickListener = new FifthButtonClickListener(LuvStarBottomNavigationView.this, i);
                       break;

                }

                // Children past position 4 keep whatever listener they already had.
                if (clickListener != null){
                    buttonView.setOnClickListener(clickListener);
                }

            }

        }

    }

    @Override
    public int getRootViewLayoutId() {
        return R.layout.layout_luvstar_main_bottom_navigation;
    }

    public final void setButtonClickListener(DialogInterface.OnClickListener clickListener) {
        buttonClickListener = clickListener;
    }

    public final void setMoreView(LuvStarBottomMoreView moreView) {
        if (moreView != null){
            // Copies the listener current at this moment; a later setButtonClickListener does not
            // reach the more view.
            moreView.setButtonClickListener(buttonClickListener);
        }

        ViewGroup buttonGroup = findViewById(R.id.luvstar_bottom_navigation_buttons);
        if (moreView != null){
            // The more entries start after the buttons, e.g. 5 buttons give 5; a missing group
            // gives 0.
            moreView.setMoreIndexStart((buttonGroup != null) ? buttonGroup.getChildCount() : 0);
        }

        this.moreView = moreView;

    }

    /**
     * @param index 선택할 버튼 인덱스
     */
    public final void selectButton(int index) {
        ViewGroup parentView = findViewById(R.id.luvstar_bottom_navigation_buttons);
        int count = (parentView != null) ? parentView.getChildCount() : 0;

        // An index outside 0..count-1, such as -1, leaves every button deselected.
        for (int i = 0; i < count; i++) {
            View buttonView = (parentView != null) ? parentView.getChildAt(i) : null;
            if (buttonView != null){

                if (i == index){
                    if (!buttonView.isSelected()){
                        buttonView.setSelected(true);
                    }

                } else {
                    if (buttonView.isSelected()){
                        buttonView.setSelected(false);
                    }

                }

            }

        }

    }

    /**
     * 하단 네비게이션 Visibility 설정
     *
     * @param visibility 표시 상태
     */
    public final void setRootViewVisibility(int visibility) {
        View rootLayout = findViewById(R.id.luvstar_bottom_navigation_root);
        if (rootLayout != null) {
            rootLayout.setVisibility(visibility);
        }
    }

    @Override
    public final void destroy() {

        // Drops references only; listeners already attached to buttons or the more view stay in
        // place.
        if (moreView != null) {
            moreView = null;
        }

        if (buttonClickListener != null){
            buttonClickListener = null;
        }

    }

    public final void hideMoreView() {
        // -1 stands for a null moreView; real visibility values are 0, 4 and 8, so it cannot
        // collide and the method returns when no more view is set.
        if (((moreView != null) ? moreView.getVisibility() : -1) == -1) return;

        int visibility = (moreView != null) ? moreView.getVisibility() : -1;
        if (visibility != -1) {
            if (moreView != null) {
                // Already GONE returns early; VISIBLE or INVISIBLE becomes GONE.
                if (visibility == View.GONE) return;

                moreView.setVisibility(View.GONE);
            }
        }

    }

}
