/*
 * Analytics action names; toString gives value, here "CLICK" for the single constant.
 */
package kr.co.raltalin.eventanalytics.model

enum class Action(val value: String) {
    CLICK("CLICK");

    override fun toString(): String {
        return this.value
    }
}
