/*
 * View qualities NONE and HD; toString returns each value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class ViewQuality(val value: String) {
    NONE("NONE"),

    HD("HD");

    override fun toString(): String {
        return this.value
    }
}
