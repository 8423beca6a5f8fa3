/*
 * Web view whose only addition to IAWebView is logging the new and old width and height at debug
 * level each time its size changes.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import logging.Logger;
import kr.co.raltalin.lib.iaweb.IAWebView;

public class MapWebView extends IAWebView {

    public MapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        Logger.logDebug("++ w: [%s]", w);
        Logger.logDebug("++ h [%s]", h);
        Logger.logDebug("++ ow: [%s]", ow);
        Logger.logDebug("++ oh: [%s]", oh);
    }
}
