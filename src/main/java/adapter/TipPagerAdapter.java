/*
 * Pages of a guide, one per drawable in PAGES. getItem puts the page's drawable id into the
 * arguments of a new PageFragment. The fragment builds its view in code: the image filling the
 * page and a close icon in the top-end corner. The icon gets the id TIP_ITEM_IV_CLOSE, so the host
 * activity's single click handler can tell it apart.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kr.co.raltalin.videoplayer.R;

/**
 * Pages of the feature guide: one tip image each with a close button, whose click goes to the
 * tip page (View.OnClickListener).
 */
public class TipPagerAdapter extends FragmentStatePagerAdapter {

    public static final int[] PAGES = new int[]{R.drawable.tooltips_1, R.drawable.tooltips_2, R.drawable.tooltips_3, R.drawable.tooltips_4};

    public TipPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is moved to the resumed state; the pages
        // beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The drawable id travels in the arguments because the fragment manager recreates a
        // fragment with its no-argument constructor and gives back only its arguments bundle.
        args.putInt("image", PAGES[position]);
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
            image.setImageResource(requireArguments().getInt("image"));
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView close = new ImageView(context);
            close.setId(R.id.TIP_ITEM_IV_CLOSE);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            // When the activity does not implement View.OnClickListener, the close icon gets no
            // listener and clicking it does nothing.
            if (getActivity() instanceof View.OnClickListener) {
                close.setOnClickListener((View.OnClickListener) getActivity());
            }
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return root;
        }
    }
}
