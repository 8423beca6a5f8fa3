/*
 * Singleton app link code that passes 327698 to AppLinkCode.
 */
package app.applink

data object AppLinkCodePlayerShorts : AppLinkCode(
    327698
) {
    override fun toString(): String {
        return "AppLinkCodePlayerShorts"
    }
}
