package bf;

/**
 * What AuthResultRouter decided for a routed link; UrlUtil.AuthAction gives the values.
 */
public interface AuthEvent {
}
