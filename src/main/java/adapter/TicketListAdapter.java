/*
 * Shows tickets as plain text rows of a RecyclerView, from the adapter's own copy of a
 * position-keyed map. getItemCount is the map's size, and onBindViewHolder reads the row's
 * position as a map key, so the keys must run 0..size-1 for every row to find its ticket.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kr.co.raltalin.videoplayer.ticket.model.ApplicableTicket;

/**
 * The ticket entries by position (0..n-1, the last a "footer" row): each entry shows its program
 * and result.
 */
public final class TicketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final HashMap<Integer, ApplicableTicket> tickets = new HashMap<>();
    public String searchText;

    public TicketListAdapter(Activity activity, HashMap<Integer, ApplicableTicket> tickets) {
        this.activity = activity;
        if (tickets != null) {
            // Entries are copied into the adapter's own map, so later changes to the caller's map
            // don't reach it; a null map leaves the list empty.
            this.tickets.putAll(tickets);
        }
    }

    @Override
    public int getItemCount() {
        // This is the number of entries, not the highest key: keys {0, 1, 5} give three rows, and
        // row 2 binds blank.
        return tickets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplicableTicket ticket = tickets.get(position);
        TextView row = (TextView) holder.itemView;
        // The text is cleared instead of left alone because a recycled row still holds the text of
        // its previous ticket.
        if (ticket == null || "footer".equals(ticket.type)) {
            row.setText(null);
            return;
        }
        String name = ticket.program != null ? ticket.program.name : null;
        // For example, program name "News" and type "vod" give "News (vod)"; with no program or
        // name the row shows only the type.
        row.setText(name != null ? name + " (" + ticket.type + ")" : ticket.type);
    }
}
