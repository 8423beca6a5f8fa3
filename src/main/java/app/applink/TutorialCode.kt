package app.applink

/**
 * siapp://tutorial: the tutorial.
 */
data object TutorialCode : AppLinkCode(327811)
