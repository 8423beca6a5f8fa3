/*
 * Click kinds for analytics, namely normal, login or signup; toString returns value, for example
 * "LOGIN".
 */
package kr.co.raltalin.eventanalytics.model

enum class ClickType(val value: String) {
    NORMAL("NORMAL"),

    LOGIN("LOGIN"),

    SIGNUP("SIGNUP");

    override fun toString(): String {
        return this.value
    }
}
