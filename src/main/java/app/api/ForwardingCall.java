package app.api;

import app.common.ObjectDescriber;

/**
 * A call which forwards most of its methods to another call.
 *
 */
public abstract class ForwardingCall<ReqT, RespT> extends HomeListClipListItemAdapter<ReqT, RespT> {

  /**
   * Returns the delegated {@code HomeListClipListItemAdapter}.
   */
  public abstract HomeListClipListItemAdapter<?, ?> delegate();

  /**
   * Each method calls delegate() anew. start and sendMessage are not forwarded here;
   * MessageForwardingCall adds them.
   */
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

  /**
   * Not final, unlike DelegatingBase.toString(), so subclasses may replace it.
   */
  @Override
  public String toString() {
    ObjectDescriber.Description toStringHelper = ObjectDescriber.describe(this);
    toStringHelper.add(delegate(), "delegate");
    return toStringHelper.toString();
  }
}
