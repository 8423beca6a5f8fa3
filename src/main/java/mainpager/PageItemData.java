package mainpager;

import page.PageItem;

/**
 * A main-pager page item carrying the data of its section.
 */
public class PageItemData extends PageItem {
}
