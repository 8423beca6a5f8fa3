package listener;

import filter.FilterItemBase;

/**
 * An item of a luvstar picker list was chosen; isDefault for the first item chosen by the list.
 */
public interface FilterSelectListener {
    void onFilterSelected(FilterItemBase item, int position, boolean isDefault);
}
