/*
 * Singleton app link code that passes 327809 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeSettingLteCheck : AppLinkCode(
    327809
) {
    override fun toString(): String {
        return "AppLinkCodeSettingLteCheck"
    }
}
