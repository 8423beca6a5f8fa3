/*
 * Ad type for analytics events; toString yields value, the same text as the name.
 */
package kr.co.raltalin.eventanalytics.model

enum class AdType(val value: String) {
    SBS("SBS");

    override fun toString(): String {
        return this.value
    }
}
