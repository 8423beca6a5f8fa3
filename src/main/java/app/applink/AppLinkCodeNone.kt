/*
 * Singleton app link code that passes 327680 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeNone : AppLinkCode(327680) {
    override fun toString(): String {
        return "AppLinkCodeNone"
    }
}
