package media;

/**
 * Kind of a saved medium; PageInfo stores the ordinal (1 VOD, 2 PODCAST).
 */
public enum MediaType {
    UNKNOWN,
    VOD,
    PODCAST
}
