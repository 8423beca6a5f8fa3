package app.applink

/**
 * Destination of an app link; AppLinkLauncher picks the screen from the case. Each case is a
 * singleton with a fixed code.
 */
abstract class AppLinkCode(val code: Int)
