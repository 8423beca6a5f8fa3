package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;

/**
 * Stand-in for the offerwall SDK's Q&A spinner adapter (not in the tree): shows each ad by name.
 */
public class AdItemAdapter extends ArrayAdapter<AdItem> {

    public AdItemAdapter(Context context, List<AdItem> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getAdName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getAdName());
        return view;
    }
}
