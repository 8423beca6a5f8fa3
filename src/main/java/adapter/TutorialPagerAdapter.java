/*
 * Tutorial pages, each an image, from one of two page lists chosen by the network state. The
 * choice is made on first use and cached in currentPages, so getCount and getItem index the same
 * array. notifyDataSetChanged clears the cache, so the recount that follows checks the network
 * again. getItem marks only the last page to carry buttons. PageFragment reads that mark and the
 * image id from its arguments and builds its view in code.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kr.co.raltalin.videoplayer.R;

/**
 * Pages of the tutorial: one image each. The last page has the "next" and "login" buttons (when
 * buttonVisible); their clicks go to the tutorial page (View.OnClickListener). Online there are
 * all pages; offline only the first, which does not need the network.
 */
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The screen-name arrays are not read in this class; each holds one name per page of the
     * matching page array, seven online and one offline.
     */
    public static final int[] ONLINE_PAGES = new int[]{
            R.drawable.img_tutorial_0, R.drawable.img_tutorial_1, R.drawable.img_tutorial_2, R.drawable.img_tutorial_3,
            R.drawable.img_tutorial_4, R.drawable.img_tutorial_5, R.drawable.img_tutorial_6};
    public static final String[] ONLINE_SCREEN_NAMES = new String[]{
            "tutorial_1", "tutorial_2", "tutorial_3", "tutorial_4", "tutorial_5", "tutorial_6", "tutorial_7"};
    public static final int[] OFFLINE_PAGES = new int[]{R.drawable.img_tutorial_0};
    public static final String[] OFFLINE_SCREEN_NAMES = new String[]{"tutorial_offline"};

    public final Context context;
    /**
     * This is read when a page fragment is created, so a change affects only pages made
     * afterwards; pages already built keep the flag in their arguments.
     */
    public boolean buttonVisible = true;

    public TutorialPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    /**
     * Null until pages() picks a list, and again after notifyDataSetChanged.
     */
    private int[] currentPages;

    private int[] pages() {
        if (currentPages == null) {
            // The network is checked only here. If it were checked on each call, a connection lost
            // between getCount (7) and getItem could index past the single entry of OFFLINE_PAGES.
            currentPages = util.NetworkChecker.isOnline(context) ? ONLINE_PAGES : OFFLINE_PAGES;
        }
        return currentPages;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared before the pager recounts. For example, if the device comes online
        // and this is called, the count grows from 1 to 7.
        currentPages = null;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages().length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("image", pages()[position]);
        // Online this is position 6 of 7; offline it is position 0 of 1, so the single offline
        // page shows the buttons too.
        args.putBoolean("buttons", buttonVisible && position == getCount() - 1);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            FrameLayout root = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(requireArguments().getInt("image"));
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (requireArguments().getBoolean("buttons")) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setGravity(Gravity.CENTER);
                // The buttons are still added when the activity is not a listener; they are shown
                // but do nothing when clicked.
                View.OnClickListener listener = getActivity() instanceof View.OnClickListener ? (View.OnClickListener) getActivity() : null;
                buttons.addView(button(context, R.id.TUTORIAL_ITEM_TV_NEXT, R.string.tutorial_next, listener));
                buttons.addView(button(context, R.id.TUTORIAL_ITEM_TV_LOGIN, R.string.label_button_login, listener));
                root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            return root;
        }

        private static TextView button(Context context, int id, int text, View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setId(id);
            button.setText(text);
            // Padding is set in raw pixels, so the button's size varies with screen density.
            button.setPadding(32, 32, 32, 32);
            button.setOnClickListener(listener);
            return button;
        }
    }
}
