/*
 * Adapts a map of settings rows to a RecyclerView whose rows are built in code. Each row is a
 * horizontal layout: the first child is the title text, and an optional second child is a switch
 * for type 2 or a value text for type 1. Switch states live in the private preferences file
 * "config", one boolean per row, keyed by page class and row id. Subclasses supply onItemClick and
 * may override getValue and onSwitchChanged, and binding wires both the row tap and the switch
 * back to them.
 */
package settingpresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import settingpage.BaseSettingPage;
import settingpage.MenuItem;

/**
 * Rows of a settings page, in key order: the title (and description), with a switch for type 2
 * rows. A tap on a row goes to onItemClick; a switch change to onSwitchChanged.
 */
public abstract class Presenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final BaseSettingPage page;
    /**
     * Looked up by adapter position, so the keys must run from 0 to size minus 1; a missing key
     * gives null and binding that row fails.
     */
    public final Map<Integer, MenuItem> items;

    public Presenter(BaseSettingPage page, Map<Integer, MenuItem> items) {
        this.page = page;
        this.items = items;
    }

    public abstract void onItemClick(MenuItem item);

    /** Current state of a type 2 row. */
    public boolean isChecked(MenuItem item) {
        return prefs().getBoolean(key(item), false);
    }

    public void onSwitchChanged(MenuItem item, boolean checked) {
        prefs().edit().putBoolean(key(item), checked).apply();
    }

    /** Text of a type 1 row's value. */
    public String getValue(MenuItem item) {
        return null;
    }

    public String key(MenuItem item) {
        // For example, a page class named SettingPushEventPage with row id 3 gives
        // "SettingPushEventPage_3", so equal ids on different pages don't collide.
        return page.getClass().getSimpleName() + "_" + item.id;
    }

    public SharedPreferences prefs() {
        return page.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 32, 32, 32);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The children follow the view type, which getItemViewType takes from the row's type, so
        // binding can rely on child 1 being a Switch or a TextView.
        if (viewType == 2) {
            row.addView(new Switch(parent.getContext()));
        } else if (viewType == 1) {
            row.addView(new TextView(parent.getContext()));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuItem item = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        String text = page.getString(item.titleRes);
        if (item.descRes != 0) {
            text = text + "\n" + page.getString(item.descRes);
        }
        title.setText(text);
        if (item.type == 2) {
            Switch toggle = (Switch) row.getChildAt(1);
            // The listener is cleared before setChecked, so restoring the state on a recycled view
            // doesn't call onSwitchChanged through the listener of the row bound there before.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(isChecked(item));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onSwitchChanged(item, isChecked);
                }
            });
        } else if (item.type == 1) {
            ((TextView) row.getChildAt(1)).setText(getValue(item));
        }
        // Set on every bind because a recycled row gets a new item.
        row.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
