/*
 * Purchase methods, INAPP alone; toString returns its value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class PurchaseMethod(val value: String) {
    INAPP("INAPP");

    override fun toString(): String {
        return this.value
    }
}
