/*
 * Singleton app link code that passes 327730 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeWebTicketApplication : AppLinkCode(
    327730
) {
    override fun toString(): String {
        return "AppLinkCodeWebTicketApplication"
    }
}
