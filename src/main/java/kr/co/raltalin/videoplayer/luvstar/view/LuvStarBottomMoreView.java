/*
 * Vertical container view for the "more" entries of the bottom navigation, holding a dialog-style
 * click listener and the index at which its entries start numbering. Both values are filled in by
 * LuvStarBottomNavigationView.setMoreView, and destroy() drops the listener.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import widget.BaseCustomView;

/**
 * @class name：LuvStarBottomMoreView
 * @class Purpose： 러브스타 더보기 버튼 뷰
 */
public final class LuvStarBottomMoreView extends BaseCustomView {

    public static final int DEFAULT_START = 0;

    /**
     * Set to the navigation button count, so more entries continue the button numbering: with five
     * buttons, the first entry has index 5.
     */
    public int moreIndexStart = DEFAULT_START;

    public DialogInterface.OnClickListener buttonClickListener;

    /**
     * @see android.widget.LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public LuvStarBottomMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(Context context) {
        setOrientation(VERTICAL);
    }

    public final void setButtonClickListener(DialogInterface.OnClickListener clickListener){
        buttonClickListener = clickListener;
    }

    public final void setMoreIndexStart(int index) {
        moreIndexStart = index;
    }

    @Override
    public final void destroy() {

        if (buttonClickListener != null){
            buttonClickListener = null;
        }

    }

    /**
     * Plain holder pairing an entry's index with its label.
     */
    public static final class MoreItem {
        public int index;
        public String label;
    }

}
