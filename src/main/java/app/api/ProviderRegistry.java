/*
 * Keeps a set of PlayerTimeMachineStatus providers and, on refresh, collapses them into an
 * immutable name-to-provider map plus a default policy name. register only adds to the set, so
 * getProvider reflects a new registration only after refresh runs. Every mutation and the map swap
 * happen under the instance lock.
 */
package app.api;

import com.google.common.base.Preconditions;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Registry of {@link PlayerTimeMachineStatus} instances, looked up by lower-case name.
 */
public final class ProviderRegistry {
  public static final Logger logger = Logger.getLogger(ProviderRegistry.class.getName());
  /**
   * Insertion-ordered, so duplicates are dropped and ties in refresh resolve to the earliest
   * registered provider.
   */
  public final LinkedHashSet<PlayerTimeMachineStatus> providers = new LinkedHashSet<>();
  public String defaultPolicy = "unknown";
  public ImmutableMap<String, PlayerTimeMachineStatus> providersByName = com.google.common.collect.i_2.g;

  public static ProviderRegistry instance = null;

  public final void refresh() {
    synchronized (this) {
      HashMap<String, PlayerTimeMachineStatus> newProviders = new HashMap<>();
      // Starting at Integer.MIN_VALUE lets the first provider set the default policy, unless its
      // own priority is Integer.MIN_VALUE, in which case the policy stays unknown.
      int currentPriority = Integer.MIN_VALUE;
      String newPolicy = "unknown";
      Iterator<PlayerTimeMachineStatus> it = providers.iterator();
      while (it.hasNext()) {
        PlayerTimeMachineStatus current = it.next();
        current.getScheme();
        // every provider is kept under the "dns" key
        PlayerTimeMachineStatus existing = newProviders.get("dns");
        // Only a strictly higher priority replaces the stored provider: for priorities 5, 7, 7 the
        // first provider with 7 is kept.
        if (existing == null || existing.priority() < current.priority()) {
          newProviders.put("dns", current);
        }
        if (currentPriority < current.priority()) {
          currentPriority = current.priority();
          current.getScheme();
          newPolicy = "dns";
        }
      }
      // The whole map is replaced at once, so getProvider sees either the old map or the new one,
      // never a half-built one.
      this.providersByName = ImmutableMap.copyOf(newProviders);
      this.defaultPolicy = newPolicy;
    }
  }

  /** Accessor of {@link PlayerTimeMachineStatus} for {@link ProviderLoader}. */
  public static final class PriorityAccessor implements ProviderLoader.Accessor {
    @Override
    public final boolean isAvailable(Object provider) {
      return ((PlayerTimeMachineStatus) provider).isAvailable();
    }

    @Override
    public final int getPriority(Object provider) {
      return ((PlayerTimeMachineStatus) provider).priority();
    }
  }

  public final PlayerTimeMachineStatus getProvider(String policy) {
    if (policy == null) {
      return null;
    }
    ImmutableMap providers;
    synchronized (this) {
      providers = this.providersByName;
    }
    // Lower-casing with Locale.US makes lookups case-insensitive whatever the device locale, so
    // "DNS" finds the "dns" entry.
    return (PlayerTimeMachineStatus) providers.get(policy.toLowerCase(Locale.US));
  }

  public final synchronized void register(PlayerTimeMachineStatus provider) {
    // A provider reporting unavailable fails with IllegalArgumentException and is never added.
    Preconditions.checkArgument(provider.isAvailable(), "isAvailable() returned false");
    this.providers.add(provider);
  }
}
