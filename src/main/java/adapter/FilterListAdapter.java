/*
 * Dims finished missions to half opacity and loads each thumbnail; selection and taps come from
 * BaseFilterAdapter.
 */
package adapter;

import android.widget.ImageView;

import java.util.ArrayList;

import filter.FilterItemBase;
import filter.MissionItem;

import image.ImageLoader;

/**
 * The camera's missions: the person's thumbnail and name; a finished mission is marked.
 */
public class FilterListAdapter extends BaseFilterAdapter {

    public FilterListAdapter(int selectedIndex, ArrayList<MissionItem> items) {
        super(selectedIndex, items);
    }

    @Override
    public void bindImage(ImageView image, FilterItemBase item) {
        MissionItem mission = (MissionItem) item;
        // The name fills a missing title here, and since bindImage runs before the title text is
        // set, it shows in the same bind.
        if (mission.title == null) {
            mission.title = mission.name;
        }
        image.setAlpha(mission.success ? 0.5f : 1f);
        ImageLoader.load(image, mission.thumbnailUrl);
    }
}
