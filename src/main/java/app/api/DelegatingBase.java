package app.api;

import com.google.common.base.MoreObjects;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

/**
 * Abstract builder that forwards calls to a delegate builder.
 *
 * @param <T> The forwarding builder type
 */
public abstract class DelegatingBase<T extends ManagedChannelBuilder<T>> extends ManagedChannelBuilder<T> {

  /**
   * Returns the builder that calls are forwarded to.
   */
  public abstract ManagedChannelBuilder<?> delegate();

  /**
   * Calls delegate() on every use. A subclass may return a different builder over time.
   */
  @Override
  public ManagedChannel build() {
    return delegate().build();
  }

  /**
   * Final, so every subclass prints as itself plus its delegate.
   */
  @Override
  public final String toString() {
    MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
    toStringHelper.add("delegate", delegate());
    return toStringHelper.toString();
  }
}
