/*
 * Parses curation-tab JSON into data objects with Jackson and org.json, and decides the order of
 * the tab's content list and header cover list. reorderContentList reads the tab's random flag
 * through isAbleToRandomize and catches its argument exceptions. It then either keeps the first
 * main-formation entry in place and shuffles the rest, or shuffles every entry.
 * shuffleHeaderCoverList builds the cover list from a header object made by parseHeaderJSONObject,
 * and shuffles a copy only when the header's displaydata random_yn flag is "y". Parse failures are
 * logged and become null or false instead of being thrown.
 */
package kr.co.raltalin.videoplayer.main.curationlist;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.CurationContentInfo;
import kr.co.raltalin.videoplayer.network.datatype.CurationItemInfo;
import kr.co.raltalin.videoplayer.network.datatype.CurationTabDisplayInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CurationContentUtil {

    /**
     * Single shared instance through which the static printError and printDebug calls reach the
     * logger.
     */
    public static final Companion Companion = new Companion(null);
    public static final void printError(Throwable th) {
        Companion.printError(th);
    }

    public static final void printDebug(String str) {
        Companion.printDebug(str);
    }

    /**
     * Maps a JSON string onto CurationContentInfo; null input gives null, and a Jackson failure is
     * logged and also gives null.
     */
    public final CurationContentInfo getCurationContentInfo(String str) {

        if (str == null) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();

        CurationContentInfo info = null;
        try {
            info = mapper.readValue(str, CurationContentInfo.class);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return info;
    }

    /**
     * Does the same parsing as getCurationContentInfo, into the same type and with the same null
     * results.
     */
    public final CurationContentInfo getCurationContentItemInfo(String str) {

        if (str == null) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();

        CurationContentInfo info = null;
        try {
            info = mapper.readValue(str, CurationContentInfo.class);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return info;
    }

    /**
     * Builds item objects from the header's "list" array. A missing key, an unreadable value or an
     * empty array gives null. Entries that are not objects or fail to map are logged and skipped,
     * so a non-empty array can still give an empty list.
     */
    public final ArrayList<CurationItemInfo> getHeaderCoverList(JSONObject element) {
        boolean lacksList = false;
        // Only a present object without "list" is rejected here; a null element falls through to
        // the null check on the array below.
        if (!(element == null || element.has("list"))) {
            lacksList = true;
        }
        if (lacksList) {
            return null;
        }

        JSONArray jsonArray;

        if (element != null) {
            try {
                jsonArray = element.getJSONArray("list");
            } catch (JSONException e) {
                Logger.logException(e);
                return null;
            }
        } else {
            jsonArray = null;
        }

        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        if (length <= 0) {
            return null;
        }

        ArrayList<CurationItemInfo> list = new ArrayList<>();

        // One mapper serves every entry; each entry is turned back into text with toString and
        // read as CurationItemInfo.
        ObjectMapper mapper = new ObjectMapper();
        for (int i = 0; i < length; i++) {
            CurationItemInfo info = null;
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject == null) {
                    continue;
                }

                CurationItemInfo itemInfo = mapper.readValue(jsonObject.toString(), CurationItemInfo.class);
                if (itemInfo == null) {
                    continue;
                }

                info = itemInfo;
            } catch (Exception e2) {
                Logger.logException(e2);
                continue;
            }

            list.add(info);
        }

        return list;
    }

    /**
     * Throws IllegalArgumentException when the info, its tab display data or tab_auto_yn is
     * missing. Otherwise the flag is compared after lowercasing, so "Y" and "y" give true, while
     * "n" or "yes" give false.
     */
    public final boolean isAbleAutoPaging(CurationContentInfo curationContentInfo) {
        if (curationContentInfo == null) {
            throw new IllegalArgumentException("No argument!");
        } else if (curationContentInfo.getTabdisplaydata() == null) {
            throw new IllegalArgumentException("No argument for tab display data!");
        } else if ((curationContentInfo.getTabdisplaydata() != null ? curationContentInfo.getTabdisplaydata().tab_auto_yn : null) == null) {
            throw new IllegalArgumentException("No argument for auto paging in tab display data!");
        }

        String lowerCase = (curationContentInfo.getTabdisplaydata() != null ? curationContentInfo.getTabdisplaydata().tab_auto_yn : null).toLowerCase();

        // Throws if lowercasing gave null, so the comparison below never runs on null.
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");

        return lowerCase.equals("y");
    }

    /**
     * Applies the same checks and "y" rule as isAbleAutoPaging to tab_random_yn;
     * reorderContentList turns these exceptions into "leave the order alone".
     */
    public final boolean isAbleToRandomize(CurationContentInfo curationContentInfo) {
        if (curationContentInfo == null) {
            throw new IllegalArgumentException("No argument!");
        } else if (curationContentInfo.getTabdisplaydata() == null) {
            throw new IllegalArgumentException("No argument for tab display data!");
        } else if ((curationContentInfo.getTabdisplaydata() != null ? curationContentInfo.getTabdisplaydata().tab_random_yn : null) == null) {
            throw new IllegalArgumentException("No argument for randomization in tab display data!");
        }

        String lowerCase = (curationContentInfo.getTabdisplaydata() != null ? curationContentInfo.getTabdisplaydata().tab_random_yn : null).toLowerCase();

        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");

        return lowerCase.equals("y");
    }

    /**
     * True only when displaydata is present and its random_yn equals "y" in any case. A missing
     * key, a displaydata value that is not an object, or any read failure gives false instead of
     * an exception.
     */
    public final boolean isHeaderCoverRandomize(JSONObject element) {
        // A null element passes this check and returns false at the displaydata null check.
        if (!(element == null || element.has("displaydata"))) {
            return false;
        }

        JSONObject displaydata;
        if (element != null) {
            try {
                displaydata = element.getJSONObject("displaydata");
            } catch (JSONException e) {
                Logger.logException(e);
                return false;
            }
        } else {
            displaydata = null;
        }

        if (displaydata == null) {
            return false;
        }

        if (displaydata.has("random_yn")) {
            try {
                String string = displaydata.getString("random_yn");

                Intrinsics.checkNotNullExpressionValue(string, "displaydata.getString(\"random_yn\")");

                String param = string.toLowerCase();

                Intrinsics.checkNotNullExpressionValue(param, "this as java.lang.String).toLowerCase()");

                return Intrinsics.areEqual(param, "y");
            } catch (JSONException e2) {
                return false;
            }
        } else {
            return false;
        }
    }

    // True in 4 out of 10 cases: the first content then keeps its place.
    public final boolean isShowingFirstContentList() {
        // nextInt(10) yields 0 to 9 and adding 1 gives 1 to 10, so draws 0 to 3 give true; for
        // example 3 gives 4 <= 4, true, and 4 gives 5, false.
        int nextInt = new Random().nextInt(10);
        boolean ret = nextInt + 1 <= 4;

        StringBuilder sb = new StringBuilder();
        sb.append("next/ret: ");
        sb.append(nextInt);
        sb.append("/");
        sb.append(ret);

        // Logs the draw and the outcome, e.g. "next/ret: 3/true".
        Companion.printDebug(sb.toString());
        return ret;
    }

    /**
     * Turns header text into the JSONObject that getHeaderCoverList and isHeaderCoverRandomize
     * read; null input gives null, and malformed JSON is logged and gives null.
     */
    public final JSONObject parseHeaderJSONObject(String json) {

        if (json == null) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonObject;
    }

    /**
     * Returns the same instance, with a new main_formation list only when reordering happens. A
     * null, missing or empty list, missing flag data or a flag other than "y" leaves it unchanged.
     */
    public final CurationContentInfo reorderContentList(CurationContentInfo curationContentInfo) {
        boolean isAbleToRandomize;

        if (curationContentInfo == null) {
            return null;
        } else if ((curationContentInfo != null ? curationContentInfo.getMain_formation() : null) == null) {
            return curationContentInfo;
        } else if (curationContentInfo.getMain_formation().size() <= 0) {
            return curationContentInfo;
        }

        // Missing tab display data counts as "do not randomize" instead of failing the caller.
        try {
            isAbleToRandomize = isAbleToRandomize(curationContentInfo);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
            return curationContentInfo;
        }

        if (!isAbleToRandomize) {
            return curationContentInfo;
        }

        ArrayList destination = new ArrayList();

        // Example with entries A, B, C, D: the first branch gives A followed by a shuffle of B, C
        // and D, and the second can put any entry first.
        if (isShowingFirstContentList()) {
            destination.add(curationContentInfo.getMain_formation().get(0));
            ArrayList mainFormation = curationContentInfo.getMain_formation();
            mainFormation.remove(0);

            Collections.shuffle(mainFormation);
            destination.addAll(curationContentInfo.getMain_formation());
        } else {
            destination.addAll(curationContentInfo.getMain_formation());
            Collections.shuffle(destination);
        }

        // Stores the reordered list back on the same object that is returned.
        curationContentInfo.setMain_formation(destination);
        return curationContentInfo;
    }

    /**
     * A null element gives null. Otherwise the cover list is shuffled only when
     * isHeaderCoverRandomize agrees, and a null cover list stays null through shuffleList.
     */
    public final ArrayList<CurationItemInfo> shuffleHeaderCoverList(JSONObject element) {

        if (element == null) {
            return null;
        }

        ArrayList<CurationItemInfo> headerCoverList = getHeaderCoverList(element);

        if (!isHeaderCoverRandomize(element)) {
            return headerCoverList;
        }

        return shuffleList(headerCoverList);
    }

    /**
     * Shuffles a new list holding the same elements, so the argument keeps its order; null input
     * gives null.
     */
    public final <T> ArrayList<T> shuffleList(ArrayList<T> list) {

        if (list == null) {
            return null;
        }

        ArrayList<T> result = new ArrayList<>();
        result.addAll(list);
        Collections.shuffle(result);

        return result;
    }

    /**
     * Holds the logging helpers that forward to Logger; the outer class's static printError and
     * printDebug delegate here.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused marker argument; the outer class's static field builds the single
         * instance through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void printError(Throwable th) {
            Logger.logError(th);
        }

        public final void printDebug(String str) {
            Logger.logDebug(str);
        }
    }

}
