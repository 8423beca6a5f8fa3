/*
 * Holds a countdown image view that the constructor builds, sizes from one dimension resource and
 * centers through layout rules, plus public timer state: a running flag, a count value, an index
 * into a table of count drawables and a completion listener. reset() is the one method that
 * changes that state, clearing the running flag and hiding both the image and the whole layout.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kr.co.raltalin.videoplayer.R;

import listener.CompleteListener;

/**
 * @class name：CaptureTimerLayout
 * @class 타이머 Layout
 */
public class CaptureTimerLayout extends RelativeLayout {

    /**
     * 카운트 이미지뷰
     */
    public ImageView countImage;

    /**
     * Running flag
     */
    public boolean running;

    /**
     * 완료 리스너
     */
    public CompleteListener completeListener;

    /**
     * 카운트 값
     */
    public int countValue;

    /**
     * 카운트 drawables
     */
    public final int COUNT_DRAWABLES[] = new int[] {
            0,
            R.drawable.luvstar_timer_count_1,
            R.drawable.luvstar_timer_count_2,
            R.drawable.luvstar_timer_count_3,
            R.drawable.luvstar_timer_count_4,
            R.drawable.luvstar_timer_count_5,
            R.drawable.luvstar_timer_count_6,
            R.drawable.luvstar_timer_count_7
    };

    /**
     * 현재 Drawable index
     */
    public int drawableIndex = 0x00;

    /**
     * @see RelativeLayout#RelativeLayout(Context, AttributeSet)
     */
    public CaptureTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        countImage = new ImageView(context);
        // Width goes through getDimensionPixelSize, which rounds and keeps any non-zero size at
        // least one pixel, while height goes through getDimensionPixelOffset, which truncates, so
        // the two sides can differ by a pixel for a fractional dimension.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dimen_400),
                getResources().getDimensionPixelOffset(R.dimen.dimen_400)
        );
        // CENTER_IN_PARENT is only a rule on the params; it takes effect once the image sits
        // inside a RelativeLayout.
        lp.addRule(CENTER_IN_PARENT);

        countImage.setLayoutParams(lp);

    }

    /**
     * set CallBack
     *
     * @param callBack
     */
    public void setCompleteListener(CompleteListener callBack) {
        // Only stores the listener; nothing in this class calls it.
        this.completeListener = callBack;
    }

    /**
     * Layout reset
     */
    public final void reset() {
        // INVISIBLE keeps the image's space inside the layout, while GONE on the layout itself
        // removes it from its parent's layout pass.
        running = false;
        countImage.setVisibility(View.INVISIBLE);
        setVisibility(View.GONE);
    }

}
