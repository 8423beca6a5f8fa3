package og;

import ie.TabHelperBase;

/**
 * The strip of selected tabs on the tab edit page.
 */
public final class TabHelper extends TabHelperBase {
}
