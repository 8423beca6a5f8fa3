/*
 * Product kinds, EMPTY among them; toString returns each constant's value string, which matches
 * its name.
 */
package kr.co.raltalin.eventanalytics.model

enum class ProductType(val value: String) {
    SUBS("SUBS"),

    INAPP("INAPP"),

    TERM("TERM"),

    SUBSCRIPTION("SUBSCRIPTION"),

    ETC("ETC"),

    EMPTY("EMPTY");

    override fun toString(): String {
        return this.value
    }
}
