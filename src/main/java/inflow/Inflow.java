package inflow;

/**
 * Something that can be paged back and forth (the previous or next item of a player page).
 */
public interface Inflow {
}
