package app.api;

/**
 * A call which forwards all of its methods to another call, including starting it and sending
 * messages.
 *
 */
public abstract class MessageForwardingCall<ReqT, RespT> extends ForwardingCall<ReqT, RespT> {

  /**
   * Narrows the delegate to the same ReqT/RespT, so start and sendMessage can pass typed arguments
   * through.
   */
  @Override
  public abstract HomeListClipListItemAdapter<ReqT, RespT> delegate();

  @Override
  public void start(HomeListClipListItemAdapter.Listener<RespT> responseListener, ListMultimapHelper headers) {
    delegate().start(responseListener, headers);
  }

  @Override
  public void sendMessage(ReqT message) {
    delegate().sendMessage(message);
  }
}
