/*
 * Singleton app link code that passes 327735 to AppLinkCode.
 */
package app.applink

data object AppLinkCodePlayOnWeb : AppLinkCode(
    327735
) {
    override fun toString(): String {
        return "AppLinkCodePlayOnWeb"
    }
}
