/*
 * Services SBS and PLAYON; toString returns each constant's value string.
 */
package kr.co.raltalin.eventanalytics.model

enum class Service(val value: String) {
    SBS("SBS"),

    PLAYON("PLAYON");

    override fun toString(): String {
        return this.value
    }
}
