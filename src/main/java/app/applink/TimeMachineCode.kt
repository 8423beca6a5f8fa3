package app.applink

/**
 * siapp://timemachine: handed to the main screen.
 */
data object TimeMachineCode : AppLinkCode(327714)
