/*
 * Lists the places of one region of a program in a plain ListView. onCreateView builds the adapter
 * over places, and onViewCreated sends one uncached location request with the program id, region
 * name and coordinates, then fills places from the reply. program, regionName, latitude and
 * longitude must be set before the view is created, because they are read only then.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarLocation;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarProgram;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

import request.RequestManager;

/**
 * Mission places of one region of a program, nearest to the given coordinates first: name and
 * address of each.
 */
public class RegionFragment extends Fragment {

    public String regionName;
    public LuvStarProgram program;
    public double latitude;
    public double longitude;

    /**
     * The adapter's backing list; a reply clears and refills it in place, so the adapter keeps
     * this same list.
     */
    public final ArrayList<String> places = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, places);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> query = new ArrayList<>();
        // A missing program sends an empty id, and a null or empty region sends an empty region.
        query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PROGRAM_ID, program != null ? program.id : ""));
        query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.REGION, TextUtils.isEmpty(regionName) ? "" : regionName));
        query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LATITUDE, latitude));
        query.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LONGITUDE, longitude));
        // The tag is the location URL built with no query list, then a slash and the region name,
        // so a region "Seoul" gives a tag ending in /Seoul and each region gets its own tag.
        new RBARequest.Builder()
                .setURL(MetaData.Api.url(MetaData.Api.Type.LOCATION, query))
                .setTag(MetaData.Api.url(MetaData.Api.Type.LOCATION, null) + "/" + regionName)
                .setShouldCache(false)
                .setListener(new RBARequest.Listener() {
                    @Override
                    public void onResponse(RBARequest request, int statusCode, byte[] data) {
                        // Only a 200 reply is parsed; any other status, or data that does not
                        // parse, leaves the list as it was.
                        LuvStarLocation[] found = statusCode == 200 ? JsonParser.parse(data, LuvStarLocation[].class) : null;
                        // adapter stays null until onCreateView has run.
                        if (found == null || adapter == null) {
                            return;
                        }
                        places.clear();
                        for (LuvStarLocation location : Arrays.asList(found)) {
                            // A row is the name alone when the address is empty, otherwise the
                            // name and the address on two lines; rows keep the reply's order.
                            places.add(TextUtils.isEmpty(location.address) ? location.name : location.name + "\n" + location.address);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Errors are ignored, so the list stays as it was last shown.
                    @Override
                    public void onErrorResponse(RBARequest request, VolleyError error) {
                    }
                })
                .request(requireContext(), RequestManager.getInstance());
    }
}
