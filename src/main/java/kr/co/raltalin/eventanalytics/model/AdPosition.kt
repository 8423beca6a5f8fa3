/*
 * Ad position names for analytics; toString returns value, "PREPLUS" for its sole constant.
 */
package kr.co.raltalin.eventanalytics.model

enum class AdPosition(val value: String) {
    PREPLUS("PREPLUS");

    override fun toString(): String {
        return this.value
    }
}
