package app.applink

/**
 * siapp://spass/player: the pass purchase page opened from the player.
 */
data object AppLinkCodeSuccess : AppLinkCode(327745)
