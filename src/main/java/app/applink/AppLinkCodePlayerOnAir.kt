/*
 * Singleton app link code that passes 327697 to AppLinkCode.
 */
package app.applink

data object AppLinkCodePlayerOnAir : AppLinkCode(
    327697
) {
    override fun toString(): String {
        return "AppLinkCodePlayerOnAir"
    }
}
