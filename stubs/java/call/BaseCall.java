package call;

/**
 * Stand-in for the offerwall SDK's call type (not in the tree): one request to the ad service,
 * made when the repository runs it.
 */
public interface BaseCall<T> {

    T execute() throws Exception;
}
