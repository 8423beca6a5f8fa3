package kr.co.raltalin.videoplayer.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * Header of the search result list: the sort bar (R.id.SEARCH_SORT) that scrolls with the list.
 */
public class SearchHeaderView extends LinearLayout {

    public SearchHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_search_header, this, true);
    }
}
