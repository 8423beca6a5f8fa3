package app.applink

/**
 * siapp://my/program, siapp://myprogram: my subscribed programs.
 */
data object AppLinkCodeMyProgram : AppLinkCode(327777)
