/*
 * Base for client calls that wrap another call. Flow control, cancellation, half-close, readiness,
 * compression and attributes go to delegate(), which is called afresh each time. start and
 * sendMessage stay abstract, so subclasses decide how the call starts and how ReqT messages are
 * sent, because the delegate's message types are unknown here.
 */
package app.api;

import com.google.common.base.MoreObjects;

import io.grpc.Attributes;
import io.grpc.ClientCall;

/**
 * A call which forwards most of its methods to another call.
 *
 */
public abstract class ForwardingCall<ReqT, RespT> extends ClientCall<ReqT, RespT> {

  /**
   * Returns the delegated {@code ClientCall}.
   */
  public abstract ClientCall<?, ?> delegate();

  @Override
  public void request(int numMessages) {
    delegate().request(numMessages);
  }

  @Override
  public void cancel(String message, Throwable cause) {
    delegate().cancel(message, cause);
  }

  @Override
  public void halfClose() {
    delegate().halfClose();
  }

  @Override
  public boolean isReady() {
    return delegate().isReady();
  }

  @Override
  public void setMessageCompression(boolean enabled) {
    delegate().setMessageCompression(enabled);
  }

  @Override
  public Attributes getAttributes() {
    return delegate().getAttributes();
  }

  @Override
  public String toString() {
    MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
    toStringHelper.add("delegate", delegate());
    return toStringHelper.toString();
  }
}
