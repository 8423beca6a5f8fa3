package ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The items and section heads a grid has shown, kept with the grid's scroll listener so that the
 * grid's destroy() drops them together.
 */
public final class ItemHolder extends RecyclerView.OnScrollListener {

    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> sections = new ArrayList<>();
}
