/*
 * Singleton app link code that passes 327696 to AppLinkCode.
 */
package app.applink

data object AppLinkCodePlayer : AppLinkCode(
    327696
) {
    override fun toString(): String {
        return "AppLinkCodePlayer"
    }
}
