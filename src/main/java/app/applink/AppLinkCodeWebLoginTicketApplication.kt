/*
 * Singleton app link code that passes 327734 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeWebLoginTicketApplication : AppLinkCode(
    327734
) {
    override fun toString(): String {
        return "AppLinkCodeWebLoginTicketApplication"
    }
}
