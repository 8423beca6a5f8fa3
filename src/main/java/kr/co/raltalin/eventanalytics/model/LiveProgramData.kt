/*
 * Holds a live program's id and title, both nullable and reassignable.
 */
package kr.co.raltalin.eventanalytics.model

data class LiveProgramData (
    var programid: String?,
    var programtitle: String?
)
