package request;

import android.content.Context;

import java.util.HashMap;

import kr.co.raltalin.videoplayer.player.data.NetworkDataListener;
import kr.co.raltalin.videoplayer.player.data.NetworkManager;
import login.LoginManager;

/**
 * The older screens' entry to the player's NetworkManager searches. A logged-in user's search (uid
 * given) carries the login token. Each answer reaches the NetworkCallback with the search's task id
 * (NetworkManager.PARAM_MODE_HTTP_GET_SEARCH_*): the first page or a later one, as asked.
 */
public class NetworkApi {

    private static NetworkApi instance;

    public static synchronized NetworkApi getInstance() {
        if (instance == null) {
            instance = new NetworkApi();
        }
        return instance;
    }

    public void requestVodSearch(Context context, String uid, String keyword, NetworkCallback callback, int page, boolean first) {
        NetworkManager.getInstance().getSearchVodList(context, tokenOf(uid), keyword, new Listener(callback), page, first);
    }

    public void requestClipSearch(Context context, String uid, String keyword, NetworkCallback callback, int page, boolean first) {
        NetworkManager.getInstance().getSearchClipList(context, tokenOf(uid), keyword, new Listener(callback), page, first);
    }

    public void requestPodcastSearch(Context context, String uid, String keyword, NetworkCallback callback, int page, boolean first) {
        NetworkManager.getInstance().getSearchPodCastList(context, tokenOf(uid), keyword, new Listener(callback), page, first);
    }

    private static String tokenOf(String uid) {
        return uid == null ? null : LoginManager.getInstance().getAccessToken();
    }

    /** Hands NetworkManager's answer (body in the third argument) to the callback. */
    private static final class Listener implements NetworkDataListener {

        private final NetworkCallback callback;

        Listener(NetworkCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData) {
            callback.onNetworkCallback(resultCode, from, urlPath, null);
        }

        @Override
        public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData, Object data) {
            callback.onNetworkCallback(resultCode, from, urlPath, data);
        }

        @Override
        public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData, HashMap<String, String> arrExtraParam, Object data) {
            callback.onNetworkCallback(resultCode, from, urlPath, data);
        }
    }
}
