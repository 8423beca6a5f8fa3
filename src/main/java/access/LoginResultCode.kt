package access

/**
 * Which login request a login result belongs to; each case is a LoginCode* singleton.
 */
sealed class LoginResultCode
