/*
 * The constructor fixes the page list once: category keys in ascending order, through a TreeMap
 * copy, keeping only keys with a non-empty program map. A page position maps through categories to
 * a key, which gives both the page title and the programs. getItem builds a new
 * ProgramListFragment whose arguments carry the program names, and the fragment draws them as a
 * scrolling column of text rows.
 */
package adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import kr.co.raltalin.videoplayer.network.datatype.media.MediaProgram;

/**
 * One page a program category (keys 0-3: drama, entertainment, sports, culture) that has
 * programs, in key order, titled from titles; each page lists its programs by name.
 */
public final class MyClipPagerAdapter extends FragmentStatePagerAdapter {

    public final Activity activity;
    public final ArrayList<Integer> categories = new ArrayList<>();
    public final HashMap<Integer, HashMap<Integer, MediaProgram>> maps;
    public final HashMap<Integer, String> titles;

    public MyClipPagerAdapter(FragmentManager fm, Activity activity, HashMap<Integer, HashMap<Integer, MediaProgram>> maps, HashMap<Integer, String> titles) {
        // Only the page on screen is resumed; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.maps = maps;
        this.titles = titles;
        // Later changes to maps do not change the page count, since categories is filled only
        // here, though getItem reads the current maps.
        for (Integer key : new TreeMap<>(maps).keySet()) {
            HashMap<Integer, MediaProgram> programs = maps.get(key);
            if (programs != null && !programs.isEmpty()) {
                categories.add(key);
            }
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A key with no title gives a null page title.
        return titles.get(categories.get(position));
    }

    @Override
    public Fragment getItem(int position) {
        HashMap<Integer, MediaProgram> programs = maps.get(categories.get(position));
        ArrayList<String> names = new ArrayList<>();
        // Programs are looked up by keys 0 to size-1: a map with keys 0, 1 and 2 gives three names
        // in key order. A key absent from that range gives a null name, and its row shows no text.
        for (int n = 0; programs != null && n < programs.size(); n++) {
            MediaProgram program = programs.get(n);
            names.add(program != null ? program.name : null);
        }
        ProgramListFragment fragment = new ProgramListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("KEY_NAMES", names);
        fragment.setArguments(args);
        return fragment;
    }

    /** The names of one category's programs. */
    public static final class ProgramListFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(inflater.getContext());
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            // The names come only from the arguments, which the fragment manager keeps when it
            // re-creates the fragment, so a restored page still lists them.
            ArrayList<String> names = getArguments() != null ? getArguments().getStringArrayList("KEY_NAMES") : null;
            if (names != null) {
                for (String name : names) {
                    TextView row = new TextView(inflater.getContext());
                    row.setText(name);
                    list.addView(row);
                }
            }
            return scroll;
        }
    }
}
