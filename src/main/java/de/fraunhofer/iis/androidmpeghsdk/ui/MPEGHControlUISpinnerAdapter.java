/*
 * Adapts a list of label and description pairs for a spinner: the closed spinner shows only the
 * label, while each drop-down row shows the label and, when it is non-empty, the description.
 * Drop-down rows cache their two TextViews in a ViewHolder that is stored as a view tag, keyed by
 * the drop-down layout id that setDropDownViewResource records.
 */
package de.fraunhofer.iis.androidmpeghsdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.exoplayer2.ext.mpegh.R;

import java.util.List;

public class MPEGHControlUISpinnerAdapter extends ArrayAdapter<MPEGHControlUISpinnerAdapter.SpinnerItem>
{
  private final LayoutInflater mInflater;
  private final List<SpinnerItem> mItems;
  private final int mResourceId;
  /**
   * Stays 0 until setDropDownViewResource is called, and getDropDownView inflates this id, so it
   * has to be set before the drop-down opens.
   */
  private int mDropDownResourceId;

  public static class ViewHolder
  {
    TextView text_label;
    TextView text_description;

    private ViewHolder()
    {
    }
  }

  public static class SpinnerItem
  {
    private final String mLabel;
    private final String mDescription;

    public SpinnerItem(String mLabel, String mDescription)
    {
      this.mLabel = mLabel;
      this.mDescription = mDescription;
    }
  }

  public MPEGHControlUISpinnerAdapter(Context context, int resource, List<SpinnerItem> objects)
  {
    super(context, resource, objects);
    mInflater = LayoutInflater.from(context);
    mItems = objects;
    mResourceId = resource;
  }

  @Override
  public View getDropDownView(final int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder = null;
    final int pos = position;
    if (convertView == null)
    {
      holder = new ViewHolder();
      convertView = mInflater.inflate(mDropDownResourceId, parent, false);
      holder.text_label = (TextView) convertView.findViewById(R.id.text_label);
      holder.text_description = (TextView) convertView.findViewById(R.id.text_description);
      // The layout resource id serves as the tag key, which setTag(int, Object) requires to be a
      // resource id, and a recycled view later returns the same holder.
      convertView.setTag(mDropDownResourceId, holder);
    } else
    {
      holder = (ViewHolder) convertView.getTag(mDropDownResourceId);
    }
    holder.text_label.setText(mItems.get(pos).mLabel);
    // An empty description hides its TextView with GONE, so the row shrinks to the label;
    // descriptions must be non-null because isEmpty is called on them.
    if(!mItems.get(pos).mDescription.isEmpty())
    {
      holder.text_description.setText(mItems.get(pos).mDescription);
      holder.text_description.setVisibility(View.VISIBLE);
    }
    else
      holder.text_description.setVisibility(View.GONE);

    return convertView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = mInflater.inflate(mResourceId, parent, false);
    }
    ((TextView) convertView).setText(mItems.get(position).mLabel);
    return convertView;
  }

  @Override
  public void setDropDownViewResource(int resource)
  {
    super.setDropDownViewResource(resource);
    mDropDownResourceId = resource;
  }
}
