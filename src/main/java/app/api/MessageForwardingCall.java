package app.api;

import io.grpc.ClientCall;
import io.grpc.Metadata;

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
  public abstract ClientCall<ReqT, RespT> delegate();

  @Override
  public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
    delegate().start(responseListener, headers);
  }

  @Override
  public void sendMessage(ReqT message) {
    delegate().sendMessage(message);
  }
}
