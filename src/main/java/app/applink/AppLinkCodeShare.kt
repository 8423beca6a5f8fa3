/*
 * Singleton app link code that passes 327794 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeShare : AppLinkCode(
    327794
) {
    override fun toString(): String {
        return "AppLinkCodeShare"
    }
}
