/*
 * Keeps image uris in a list; addImage appends one and tells the pager to refresh. For each page,
 * instantiateItem builds a new ImageView, and destroyItem removes it again. The view itself is the
 * page's key object, matched by identity in isViewFromObject.
 */
package pager;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of full images, each named by a uri: "drawable://<resource id>" for the app's drawables,
 * any other uri as it is.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    public final ArrayList<String> images = new ArrayList<>();

    public void addImage(String uri) {
        images.add(uri);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String uri = images.get(position);
        if (uri.startsWith("drawable://")) {
            // The text after the prefix is parsed as an int resource id, so digits are needed
            // there; anything else throws NumberFormatException.
            image.setImageResource(Integer.parseInt(uri.substring("drawable://".length())));
        } else {
            image.setImageURI(Uri.parse(uri));
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
