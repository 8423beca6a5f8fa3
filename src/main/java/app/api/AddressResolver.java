package app.api;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Resolves names for socket addresses.
 */
public interface AddressResolver {

  /**
   * Resolves a socket address.
   *
   * @param name The name
   * @return The resolved address
   * @throws UnknownHostException Invalid hostname
   */
  AbstractAddress resolve(InetSocketAddress name) throws UnknownHostException;
}
