/*
 * Singleton app link code that passes 327729 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeWebNonVisible : AppLinkCode(
    327729
) {
    override fun toString(): String {
        return "AppLinkCodeWebNonVisible"
    }
}
