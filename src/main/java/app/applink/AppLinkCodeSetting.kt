/*
 * Singleton app link code that passes 327808 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeSetting : AppLinkCode(
    327808
) {
    override fun toString(): String {
        return "AppLinkCodeSetting"
    }
}
