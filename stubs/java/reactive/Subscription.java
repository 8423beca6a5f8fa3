package reactive;

/**
 * Stand-in for the offerwall SDK's subscription type (not in the tree): a request in flight that
 * can be called off.
 */
public interface Subscription {

    void dispose();
}
