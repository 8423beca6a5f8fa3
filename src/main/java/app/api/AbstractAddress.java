package app.api;

import java.net.SocketAddress;

/**
 * Base type of the socket addresses returned by an {@link AddressResolver}.
 */
public abstract class AbstractAddress extends SocketAddress {}
