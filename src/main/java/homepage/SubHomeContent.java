package homepage;

import kr.co.raltalin.videoplayer.network.datatype.sub.SubHomeContentInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.SubHomeSubTabInfo;

/**
 * The list URL a sub home tab shows: that of its first sub tab.
 */
public final class SubHomeContent {

    private SubHomeContent() {
    }

    public static String firstListUrl(SubHomeContentInfo content) {
        if (content == null || content.sub_tabs == null) {
            return null;
        }
        for (SubHomeSubTabInfo subTab : content.sub_tabs) {
            if (subTab != null && subTab.sublist_data_url != null) {
                return subTab.sublist_data_url;
            }
        }
        return null;
    }
}
