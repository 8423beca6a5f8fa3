package collections;

import java.util.HashSet;

/**
 * Stand-in for the set type the offerwall SDK keeps its subscriptions in (not in the tree).
 */
public class ObjectSet<T> extends HashSet<T> {
}
