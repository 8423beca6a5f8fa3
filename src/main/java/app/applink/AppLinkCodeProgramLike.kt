/*
 * Singleton app link code that passes 327795 to AppLinkCode.
 */
package app.applink

data object AppLinkCodeProgramLike : AppLinkCode(
    327795
) {
    override fun toString(): String {
        return "AppLinkCodeProgramLike"
    }
}
