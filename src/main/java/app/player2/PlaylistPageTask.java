/*
 * Reads the total count and sort order from a list-page response, taking the sort from the request
 * URI when the body has none. It then calls setupPlaylist on the playback view with the player's
 * list type, list, current index and this page number.
 */
package app.player2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import app.player.callback.PlayerView2;

/**
 * Hands one fetched page of the VOD or clip list to the playback view.
 */
public final class PlaylistPageTask implements Runnable {

    public final String data;
    public final PlayerLayout player;

    public final ArrayList list;
    public final int page;

    public final Uri uri;

    public PlaylistPageTask(PlayerLayout player, String json, Uri uri, ArrayList list, int page) {
        this.player = player;
        data = json;
        this.uri = uri;
        this.list = list;
        this.page = page;
    }

    @Override
    public final void run() {
        int page2 = page;
        PlayerLayout presenter = player;
        // The total count must parse as an integer; a non-numeric or null value makes parseInt
        // throw NumberFormatException.
        int totalCount = Integer.parseInt(JsonParser.parsePlayerListTotalCount(data));
        String sort = JsonParser.parsePlayerListSort(data);
        // An empty or null sort falls back to the sort query parameter of the request URI.
        if (TextUtils.isEmpty(sort)) {
            sort = uri.getQueryParameter("sort");
        }
        // Nothing reaches the view while playbackController is null.
        if (presenter.playbackController != null) {
            ArrayList<PlayerListItem> playerList = presenter.playerList;
            // When the passed page carries items, the current index reaches the view through
            // setPlayerVolume before setup.
            if (list != null && list.size() > 0) {
                PlayerView2 playerView = presenter.playbackController;
                playerView.setPlayerVolume(presenter.currentIndex);
            }
            ListType listType = presenter.listType;
            PlayerView2 playerView = presenter.playbackController;
            // The view receives presenter.playerList rather than the list given to the
            // constructor.
            playerView.setupPlaylist(listType, playerList, presenter.currentIndex, page2, totalCount, sort);
        }
    }
}
