package app.api;

import app.common.ObjectDescriber;

/**
 * Abstract builder that forwards calls to a delegate builder.
 *
 * @param <T> The forwarding builder type
 */
public abstract class DelegatingBase<T extends ChannelBuilderBase<T>> extends ChannelBuilderBase<T> {

  /**
   * Returns the builder that calls are forwarded to.
   */
  public abstract ChannelBuilderBase<?> delegate();

  /**
   * Calls delegate() on every use. A subclass may return a different builder over time.
   */
  @Override
  public ChannelHandle getInner() {
    return delegate().getInner();
  }

  /**
   * Final, so every subclass prints as itself plus its delegate.
   */
  @Override
  public final String toString() {
    ObjectDescriber.Description toStringHelper = ObjectDescriber.describe(this);
    toStringHelper.add(delegate(), "delegate");
    return toStringHelper.toString();
  }
}
