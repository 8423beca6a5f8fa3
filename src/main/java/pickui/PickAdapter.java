package pickui;

import listui.ItemAdapter;

/**
 * The adapter of the pick row.
 */
public final class PickAdapter extends ItemAdapter {
}
