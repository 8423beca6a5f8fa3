/*
 * Singleton app link code that passes 327737 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeWebSearch : AppLinkCode(
    327737
) {
    override fun toString(): String {
        return "AppLinkCodeWebSearch"
    }
}
