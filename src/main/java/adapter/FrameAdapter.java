/*
 * Shows each frame's thumbnail through ImageLoader, with the frame at index 0 selected from the
 * start.
 */
package adapter;

import android.widget.ImageView;

import java.util.ArrayList;

import filter.FilterItemBase;

import image.ImageLoader;

/**
 * The photo frames of the program.
 */
public class FrameAdapter extends BaseFilterAdapter {

    public FrameAdapter(ArrayList<FilterItemBase> items) {
        super(0, items);
    }

    @Override
    public void bindImage(ImageView image, FilterItemBase item) {
        ImageLoader.load(image, item.thumbnailUrl);
    }
}
