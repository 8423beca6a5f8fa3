package oh;

/**
 * A sub-home list item placed under a header section and a content sub-tab.
 */
public interface ISubHomeListIndexModel {
    int getSectionIndex();

    int getSubTabIndex();
}
