package app.api;

import io.grpc.Attributes;

import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

/**
 * Keys representing parameters of the socket connections that gRPC utilizes.
 */
public final class TransportAttributes {

  /**
   * The remote address.
   */
  public static final Attributes.Key<SocketAddress> remoteAddrKey = Attributes.Key.create("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");

  /**
   * The local address.
   */
  public static final Attributes.Key<SocketAddress> localAddrKey =
      Attributes.Key.create("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");

  /**
   * The SSLSession info.
   */
  public static final Attributes.Key<SSLSession> sslSessionKey =
      Attributes.Key.create("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");
}
