/*
 * Vod types, FREE alone; toString returns its value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class VodType(val value: String) {
    FREE("FREE");

    override fun toString(): String {
        return this.value
    }
}
