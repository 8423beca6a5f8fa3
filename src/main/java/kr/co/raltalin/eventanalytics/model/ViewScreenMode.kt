/*
 * Screen modes, PORTRAIT alone; toString returns its value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class ViewScreenMode(val value: String) {
    PORTRAIT("PORTRAIT");

    override fun toString(): String {
        return this.value
    }
}
