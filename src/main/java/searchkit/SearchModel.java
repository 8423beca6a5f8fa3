package searchkit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.NetworkManager;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.SmrInfo;
import kr.co.raltalin.videoplayer.search.SearchHeaderView;
import kr.co.raltalin.videoplayer.search.SearchPage1_5;
import request.NetworkApi;
import request.NetworkCallback;

/**
 * The search of SearchPage1_5: one query searched in three sections (0 VOD, 1 clip, 2 podcast), 50
 * items a page. Each section keeps the items loaded so far and its total (limitVod...); answers of
 * a cancelled search are dropped. The listener hears the section titles, the items and failures.
 */
public class SearchModel {

    public static final int SECTION_VOD = 0;
    public static final int SECTION_CLIP = 1;
    public static final int SECTION_PODCAST = 2;

    private static final String[] SECTION_NAMES = {"VOD", "클립", "팟캐스트"};

    public WeakReference<SearchPage1_5> activityRef;
    public WeakReference<SearchHeaderView> headerRef;
    public SearchResultListener listener;
    public String query;
    public int sortPosition;
    public String limitVod;
    public String limitClip;
    public String limitPodcast;
    public int vodPage = 1;
    public int clipPage = 1;
    public int podcastPage = 1;

    private final ArrayList<ArrayList<PlayerListItem>> sections = new ArrayList<>();
    /** Raised by cancel; an answer of an earlier search carries an older value and is dropped. */
    private int generation;

    public SearchModel() {
        for (int i = 0; i < SECTION_NAMES.length; i++) {
            sections.add(new ArrayList<PlayerListItem>());
        }
    }

    /** The items of a section loaded so far. */
    public ArrayList<PlayerListItem> getItems(int section) {
        return sections.get(section < 0 || section >= sections.size() ? 0 : section);
    }

    /** The title of a section with its total, e.g. "VOD (12)". */
    public String loadSection(int section, String total) {
        return SECTION_NAMES[section] + " (" + total + ")";
    }

    public synchronized void cancel() {
        generation++;
    }

    /**
     * Searches the query: a sort of 0..2 searches that section, any other value all three. reset
     * starts again from the first page, with empty sections.
     */
    public void fetch(String text, int sort, boolean reset) {
        int current;
        synchronized (this) {
            current = generation;
            if (reset) {
                for (ArrayList<PlayerListItem> list : sections) {
                    list.clear();
                }
                vodPage = 1;
                clipPage = 1;
                podcastPage = 1;
            }
        }
        for (int section = 0; section < sections.size(); section++) {
            if (sort < 0 || sort >= sections.size() || sort == section) {
                request(text, section, reset, current);
            }
        }
    }

    /** The next page of a section (its page number as the page set it). */
    public void fetchPage(int position, boolean reset) {
        if (position < 0 || position >= sections.size()) {
            return;
        }
        int current;
        synchronized (this) {
            current = generation;
        }
        request(query, position, reset, current);
    }

    private void request(String text, int section, boolean first, int current) {
        SearchPage1_5 page = activityRef == null ? null : activityRef.get();
        if (page == null) {
            return;
        }
        Answer answer = new Answer(section, current);
        if (section == SECTION_VOD) {
            NetworkApi.getInstance().requestVodSearch(page, null, text, answer, vodPage, first);
        } else if (section == SECTION_CLIP) {
            NetworkApi.getInstance().requestClipSearch(page, null, text, answer, clipPage, first);
        } else {
            NetworkApi.getInstance().requestPodcastSearch(page, null, text, answer, podcastPage, first);
        }
    }

    private void onAnswer(int section, int current, int errorcode, int requestTaskId, String contents) {
        SearchResultListener target;
        ArrayList<PlayerListItem> items;
        synchronized (this) {
            if (current != generation) {
                return;
            }
            target = listener;
            items = sections.get(section);
            if (errorcode == 0) {
                boolean first = requestTaskId == NetworkManager.PARAM_MODE_HTTP_GET_SEARCH_VOD_LIST_FIRST
                        || requestTaskId == NetworkManager.PARAM_MODE_HTTP_GET_SEARCH_CLIP_LIST_FIRST
                        || requestTaskId == NetworkManager.PARAM_MODE_HTTP_GET_SEARCH_PODCAST_LIST_FIRST;
                if (first) {
                    items.clear();
                    String total = JsonParser.parsePlayerListTotalCount(contents);
                    if (section == SECTION_VOD) {
                        limitVod = total;
                    } else if (section == SECTION_CLIP) {
                        limitClip = total;
                    } else {
                        limitPodcast = total;
                    }
                }
                items.addAll(JsonParser.parsePlayerListInfo(contents));
            }
        }
        if (target == null) {
            return;
        }
        if (errorcode != 0) {
            target.onFailed(section);
            return;
        }
        String total = section == SECTION_VOD ? limitVod : section == SECTION_CLIP ? limitClip : limitPodcast;
        target.onSectionTitle(section, loadSection(section, total == null ? "0" : total));
        target.onItems(section, items);
    }

    /** The answer of one section's request. */
    private final class Answer implements NetworkCallback {

        private final int section;
        private final int current;

        Answer(int section, int current) {
            this.section = section;
            this.current = current;
        }

        @Override
        public void onNetworkCallback(int errorcode, int requestTaskId, String contents, Object o) {
            onAnswer(section, current, errorcode, requestTaskId, contents);
        }

        @Override
        public void onSmrInfoCallback(int errorcode, String reason, HashMap exposeUrlMap, SmrInfo smrInfo) {
        }
    }
}
