package page;

import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

/**
 * A tap on a media item of a main-page row.
 */
public interface MediaContentClickListener {
    void onMediaContentClick(MainItemInfo item);
}
