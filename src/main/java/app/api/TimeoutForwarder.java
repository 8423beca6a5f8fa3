package app.api;

import app.channel.ChannelBuilder;

import java.util.concurrent.TimeUnit;

/**
 * A forwarding builder whose setTimeUnit and refresh go to the delegate builder of {@link ChannelBuilder}.
 *
 */
public abstract class TimeoutForwarder<T extends TimeoutForwarder<T>> extends DelegatingBase<T> {

  /**
   * Works only when this is a ChannelBuilder; otherwise the cast throws ClassCastException.
   */
  @Override
  public final void setTimeUnit(TimeUnit timeUnit) {
    ((ChannelBuilder) this).delegateBuilder.setTimeUnit(timeUnit);
  }

  /**
   * Same cast as setTimeUnit, on the ChannelBuilder's delegateBuilder.
   */
  @Override
  public final void refresh() {
    ((ChannelBuilder) this).delegateBuilder.refresh();
  }
}
