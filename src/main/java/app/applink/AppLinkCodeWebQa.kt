/*
 * Singleton app link code that passes 327738 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeWebQa : AppLinkCode(
    327738
) {
    override fun toString(): String {
        return "AppLinkCodeWebQa"
    }
}
