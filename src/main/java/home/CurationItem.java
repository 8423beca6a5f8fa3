package home;

/**
 * The main-page entry that a curation pager stands for.
 */
public class CurationItem {
}
