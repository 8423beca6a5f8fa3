package oh;

/**
 * A sub-home list item placed under a header section and a content sub-tab.
 */
public interface o_2 {
    int getSectionIndex();

    int getSubTabIndex();
}
