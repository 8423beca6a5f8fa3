/*
 * Receives a built AVTypeRecommendLog and sends it through the RecommendLogController singleton.
 * The context, API and URL type used for the request are captured at construction.
 */
package app.player2;

import android.content.Context;

import kr.co.raltalin.videoplayer.player.data.AVTypeRecommendLog;
import kr.co.raltalin.videoplayer.player.data.RecommendLogController;
import kr.co.raltalin.videoplayer.player.data.RecommendLogUtil;

public final class RecommendLogCreateListener implements RecommendLogUtil.OnCreateDataListener {
    public final Context context;
    public final RecommendLogController.API api;
    public final RecommendLogController.URLType urlType;
    /**
     * Chooses the switch branch in onCreate.
     */
    public final int caseIndex;

    public RecommendLogCreateListener(Context context, RecommendLogController.API api, RecommendLogController.URLType urlType, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.api = api;
        this.urlType = urlType;
    }

    @Override
    public final boolean onCreate(AVTypeRecommendLog avTypeRecommendLog) {
        // Both branches make the same request with null as the last argument, so caseIndex does
        // not change the outcome. The method returns false in every case.
        switch (this.caseIndex) {
            case 0:
                RecommendLogController.getInstance().request(this.context, this.api, this.urlType, avTypeRecommendLog, null);
                return false;
            default:
                RecommendLogController.getInstance().request(this.context, this.api, this.urlType, avTypeRecommendLog, null);
                return false;
        }
    }
}
