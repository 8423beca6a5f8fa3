// Stand-in for Kakao AdFit, which no registry serves here: the biz-board template view the native
// ad is bound to; it shows nothing of its own.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdFitBizBoardAdTemplateLayout extends FrameLayout {

    public AdFitBizBoardAdTemplateLayout(Context context) {
        super(context);
    }

    public AdFitBizBoardAdTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFitBizBoardAdTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
