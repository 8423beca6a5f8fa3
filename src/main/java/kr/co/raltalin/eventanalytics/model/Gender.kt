/*
 * Maps a one-letter code to Gender and back through value and toString.
 */
package kr.co.raltalin.eventanalytics.model

enum class Gender(val value: String) {
    FEMALE("F"), // 여성
    MALE("M"), // 남성
    UNKNOWN("U"); // 정보없음

    companion object {
        /**
         * Exact, case-sensitive match: "F" gives FEMALE, while "f" or "X" give UNKNOWN.
         */
        fun genderToEnum(gender: String): Gender {
            return when (gender) {
                FEMALE.value -> FEMALE
                MALE.value -> MALE
                else -> UNKNOWN
            }
        }
    }

    override fun toString(): String {
        return value
    }
}
