package filter;

/**
 * One item of the luvstar picker lists (missions, stages, filters, frames).
 */
public class FilterItemBase {

    public String title;
    public String thumbnailUrl;
}
