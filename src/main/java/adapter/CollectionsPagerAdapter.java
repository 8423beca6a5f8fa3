/*
 * Always two pages, each built on demand as a ListView of strings: page 0 from the provider's
 * missions info, page 1 from its photo album info. The info is read from the provider each time a
 * page is titled or created, so a page shows the data current at that moment. The row content and
 * click handling follow the info's type, not the position.
 */
package adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import df.PhotoViewParameters;
import kr.co.raltalin.videoplayer.luvstar.CollectionsActivity;
import kr.co.raltalin.videoplayer.luvstar.MissionResultActivity;
import kr.co.raltalin.videoplayer.luvstar.data.CollectionsInfo;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhoto;

/**
 * The two collection tabs: the missions (completed ones first, marked) and the photo album, whose
 * tapped photo opens the result page of its mission.
 */
public class CollectionsPagerAdapter extends PagerAdapter {

    public final CollectionsActivity activity;
    public final CollectionsActivity.CollectionsInfoProvider provider;

    public CollectionsPagerAdapter(CollectionsActivity activity, CollectionsActivity.CollectionsInfoProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    private CollectionsInfo info(int position) {
        return position == 0 ? provider.missionsInfo() : provider.photoAlbumInfo();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return info(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CollectionsInfo info = info(position);
        ArrayList<String> rows = new ArrayList<>();
        if (info.type == CollectionsInfo.CollectionType.MISSIONS) {
            // Completed missions come first with a check mark, and their person names go into done
            // so the pass over all missions skips them; missions are matched by name, and those
            // without a person are left out.
            ArrayList<String> done = new ArrayList<>();
            if (info.completedData != null && info.completedData.missions != null) {
                for (LuvStarMission mission : info.completedData.missions) {
                    if (mission.person != null) {
                        done.add(mission.person.name);
                        rows.add("\u2713 " + mission.person.name);
                    }
                }
            }
            if (info.allData != null && info.allData.missions != null) {
                for (LuvStarMission mission : info.allData.missions) {
                    if (mission.person != null && !done.contains(mission.person.name)) {
                        rows.add(mission.person.name);
                    }
                }
            }
        } else if (info.photoData != null && info.photoData.photos != null) {
            for (LuvStarPhoto photo : info.photoData.photos) {
                // Any type other than MISSIONS that has photo data lists each photo's
                // created_time.
                rows.add(photo.created_time);
            }
        }
        ListView list = new ListView(container.getContext());
        list.setAdapter(new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, rows));
        if (info.type == CollectionsInfo.CollectionType.PHOTO_ALBUM) {
            // The row index equals the photo index because the rows were filled from photos in
            // order; info.photoData is read again at tap time.
            list.setOnItemClickListener((parent, view, row, id) -> {
                PhotoViewParameters params = new PhotoViewParameters();
                params.mission = info.photoData.photos.get(row);
                activity.startActivity(new Intent(activity, MissionResultActivity.class).putExtra("extra_photo_view_parameters", params));
            });
        }
        // The pager expects instantiateItem to add the view itself; returning the list as the page
        // key lets isViewFromObject compare by identity and destroyItem remove it.
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
