/*
 * Receives a built AVTypeMarketingLog and sends it through the MarketingLogController singleton.
 * The context, API and URL type used for the request are fixed at construction.
 */
package app.player2;

import android.content.Context;

import kr.co.raltalin.videoplayer.player.data.AVTypeMarketingLog;
import kr.co.raltalin.videoplayer.player.data.MarketingLogController;
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil;

public final class MarketingLogCreateListener2 implements MarketingLogUtil.OnCreateDataListener {
    public final Context context;
    public final MarketingLogController.API api;
    public final MarketingLogController.URLType urlType;
    /**
     * Chooses the switch branch in onCreate.
     */
    public final int caseIndex;

    public MarketingLogCreateListener2(Context context, MarketingLogController.API api, MarketingLogController.URLType urlType, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.api = api;
        this.urlType = urlType;
    }

    @Override
    public final boolean onCreate(AVTypeMarketingLog avTypeMarketingLog) {
        // Both branches send the identical request with null as the last argument, so caseIndex
        // has no effect on the result. The method returns false every time.
        switch (this.caseIndex) {
            case 0:
                MarketingLogController.getInstance().request(this.context, this.api, this.urlType, avTypeMarketingLog, null);
                return false;
            default:
                MarketingLogController.getInstance().request(this.context, this.api, this.urlType, avTypeMarketingLog, null);
                return false;
        }
    }
}
