package og;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;

/**
 * The main tabs there are (from the server) and the user's choice of them, kept in order in the
 * "my_tabs" preferences; without a saved choice the default tabs are chosen.
 */
public final class TabData {

    private static final String PREFS = "my_tabs";
    private static final String KEY_TAB_IDS = "KEY_MY_TAB_IDS";

    public final Context context;
    public final ArrayList<MainTabInfo> allTabs;
    public ArrayList<MainTabInfo> tabs;

    public TabData(Context context, ArrayList<MainTabInfo> data) {
        this.context = context.getApplicationContext();
        this.allTabs = data != null ? data : new ArrayList<>();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Every tab there is, in the server's order (reload is kept for the callers). */
    public ArrayList<MainTabInfo> loadTabs(boolean reload) {
        tabs = new ArrayList<>(allTabs);
        return tabs;
    }

    /** The chosen tabs in their saved order; null when there are no tabs at all. */
    public ArrayList<MainTabInfo> loadSavedTabs(boolean reload) {
        if (allTabs.isEmpty()) {
            return null;
        }
        ArrayList<MainTabInfo> saved = new ArrayList<>();
        String ids = prefs().getString(KEY_TAB_IDS, null);
        if (TextUtils.isEmpty(ids)) {
            for (MainTabInfo tab : allTabs) {
                if (tab.default_tab) {
                    saved.add(tab);
                }
            }
            return saved;
        }
        for (String id : ids.split(",")) {
            MainTabInfo tab = findTab(id);
            if (tab != null) {
                saved.add(tab);
            }
        }
        return saved;
    }

    public MainTabInfo findTab(String id) {
        for (MainTabInfo tab : allTabs) {
            if (tab.id != null && tab.id.equals(id)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Keeps the ids in their order (written at once when commit is set); returns the tabs they
     * name, or null when they could not be written.
     */
    public ArrayList<MainTabInfo> saveTabs(ArrayList<String> ids, boolean commit) {
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_TAB_IDS, TextUtils.join(",", ids));
        if (commit) {
            if (!editor.commit()) {
                return null;
            }
        } else {
            editor.apply();
        }
        ArrayList<MainTabInfo> saved = new ArrayList<>();
        for (String id : ids) {
            MainTabInfo tab = findTab(id);
            if (tab != null) {
                saved.add(tab);
            }
        }
        return saved;
    }
}
