package app.player2;

/**
 * A page of the player's list that the player asks its screen to load: the list type, the offset
 * of the page, how many items and the sort of the list.
 */
public final class ListRequest {
    public final ListType listType;
    public final int offset;
    public final int count;
    public final String sort;

    public ListRequest(ListType listType, int offset, int count, String sort) {
        this.listType = listType;
        this.offset = offset;
        this.count = count;
        this.sort = sort;
    }
}
