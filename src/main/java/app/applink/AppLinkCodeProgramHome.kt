/*
 * Singleton app link code that passes 327760 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeProgramHome : AppLinkCode(
    327760
) {
    override fun toString(): String {
        return "AppLinkCodeProgramHome"
    }
}
