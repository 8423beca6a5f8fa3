package searchkit;

import android.os.Bundle;

import homepage.SubHomeTabFragment;

/**
 * A recommendation tab of the search page (programs or actors): the list its URL answers, titled
 * by the "title" argument.
 */
public class RecommendationTab extends SubHomeTabFragment {

    public static RecommendationTab create(String code, String title, String url) {
        RecommendationTab tab = new RecommendationTab();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString("code", code);
        args.putString("title", title);
        tab.setArguments(args);
        return tab;
    }
}
