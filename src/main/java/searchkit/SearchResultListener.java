package searchkit;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;

/**
 * What a SearchModel reports: the query searched, each section's title (with its total), the items
 * of a section, programs or actors found, and a section that failed. Sections: 0 VOD, 1 clip,
 * 2 podcast.
 */
public interface SearchResultListener {

    void onQuery(String query);

    void onSectionTitle(int section, String title);

    void onItems(int section, ArrayList<PlayerListItem> items);

    void onProgramOrActorItems(int section, ArrayList<ProgramOrActorInfo> list);

    void onFailed(int section);
}
