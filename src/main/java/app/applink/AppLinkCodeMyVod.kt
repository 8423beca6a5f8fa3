package app.applink

/**
 * siapp://my/vod, siapp://myvod: my watch history.
 */
data object AppLinkCodeMyVod : AppLinkCode(327776)
