package weblistener

/**
 * Takes over a URL that the web view's own handling would otherwise open.
 */
interface FallbackHandler {
    fun handle(): Boolean
}
