package recommendui;

import listui.ItemAdapter;

/**
 * The adapter of the recommended VOD row.
 */
public final class RecommendAdapter extends ItemAdapter {
}
