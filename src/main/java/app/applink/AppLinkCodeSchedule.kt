/*
 * Singleton app link code that passes 327796 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeSchedule : AppLinkCode(
    327796
) {
    override fun toString(): String {
        return "AppLinkCodeSchedule"
    }
}
