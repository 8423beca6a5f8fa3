/*
 * Player types, COMMON alone; toString returns its value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class PlayerType(val value: String) {
    COMMON("COMMON");

    override fun toString(): String {
        return this.value
    }
}
