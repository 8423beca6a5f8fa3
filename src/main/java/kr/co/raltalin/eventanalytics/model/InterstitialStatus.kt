/*
 * Interstitial states; toString gives each constant's value string, matching its name.
 */
package kr.co.raltalin.eventanalytics.model

enum class InterstitialStatus(val value: String) {
    SHOW("SHOW"),

    HIDE("HIDE"),

    CLICK("CLICK");

    override fun toString(): String {
        return this.value
    }
}
