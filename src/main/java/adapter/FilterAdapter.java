package adapter;

import android.widget.ImageView;

import java.util.ArrayList;

import filter.FilterItem;
import filter.FilterItemBase;

import image.ImageLoader;

/**
 * The mission map's stages; the last item is a placeholder with a drawn image.
 */
public class FilterAdapter extends BaseFilterAdapter {

    public FilterAdapter(ArrayList<FilterItemBase> items) {
        super(-1, items);
    }

    @Override
    public void bindImage(ImageView image, FilterItemBase item) {
        FilterItem stage = (FilterItem) item;
        if (stage.bitmap != null) {
            image.setImageBitmap(stage.bitmap);
        } else {
            ImageLoader.load(image, stage.imageUrl);
        }
    }
}
