/*
 * View modes, NORMAL alone; toString returns its value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class ViewMode(val value: String) {
    NORMAL("NORMAL");

    override fun toString(): String {
        return this.value
    }
}
