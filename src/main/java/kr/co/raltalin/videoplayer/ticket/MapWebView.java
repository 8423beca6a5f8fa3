/*
 * A web view built on IAWebView that only adds error-level logging of the new and old width and
 * height after each size change.
 */
package kr.co.raltalin.videoplayer.ticket;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

import logging.Logger2;

public class MapWebView extends IAWebView {

    public MapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger2.e("++ w: [%s]", w);
        Logger2.e("++ h [%s]", h);
        Logger2.e("++ ow: [%s]", oldw);
        Logger2.e("++ oh: [%s]", oldh);
    }
}
