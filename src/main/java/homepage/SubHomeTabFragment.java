/*
 * Reads the list URL from its arguments when the view is created and shows a RecyclerView bound to
 * the inner adapter through SubHomeGridLayoutManager. It fetches the URL through RequestManager as
 * soon as the view exists, with the fragment itself as the callback. Each response replaces titles
 * wholesale and then notifies the adapter.
 */
package homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.sub.home.SubHomeGridLayoutManager;
import logging.Logger;
import request.RequestManager;
import rg.TMoneyCallback;

/**
 * One tab page of a sub home: the titles of the "list" its sub tab's list URL answers, one row an
 * item. refresh() loads the list again.
 */
public class SubHomeTabFragment extends Fragment implements Refreshable, TMoneyCallback {

    public static final String ARG_URL = "sublist_data_url";

    public final ArrayList<String> titles = new ArrayList<>();
    public final TitleAdapter adapter = new TitleAdapter();
    public String listUrl;

    /**
     * Keeping the URL in the arguments Bundle rather than in a field lets it survive the system
     * recreating the fragment.
     */
    public static SubHomeTabFragment newInstance(String listUrl) {
        SubHomeTabFragment fragment = new SubHomeTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, listUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments leave listUrl null, and refresh then never requests.
        listUrl = getArguments() == null ? null : getArguments().getString(ARG_URL);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new SubHomeGridLayoutManager(inflater.getContext(), 1));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts once the view exists; refresh itself returns early while getView() is
        // null.
        refresh();
    }

    @Override
    public void refresh() {
        if (TextUtils.isEmpty(listUrl) || getView() == null) {
            return;
        }
        RequestManager.getInstance().request(listUrl, listUrl, false, this);
    }

    @Override
    public void onResponse(Object response, String url) {
        // Titles are gathered into a new list first, so a parse failure part way through keeps the
        // rows read so far and still replaces those shown.
        ArrayList<String> loaded = new ArrayList<>();
        try {
            // Expects a JSON object with a "list" array. A missing or non-array "list" gives an
            // empty result, and invalid JSON or a non-object root throws into the catch.
            JsonElement list = JsonParser.parseString(RequestManager.getResponseString(response)).getAsJsonObject().get("list");
            if (list != null && list.isJsonArray()) {
                for (JsonElement item : (JsonArray) list) {
                    JsonElement title = item.isJsonObject() ? ((JsonObject) item).get("title") : null;
                    // Each element keeps its row: a non-object item or a missing or null title
                    // becomes an empty string, so [{"title":"A"},3] gives "A" and "".
                    loaded.add(title == null || title.isJsonNull() ? "" : title.getAsString());
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        titles.clear();
        titles.addAll(loaded);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
        // Only logs; titles and the rows shown keep their last loaded state.
        Logger.error(error);
    }

    /**
     * An inner class, so it reads the fragment's titles list directly; its count and its rows
     * follow that list.
     */
    public final class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
