package kr.co.raltalin.eventanalytics.model

/**
 * The on-air flag response of a live channel: its title and the program on air.
 */
data class LiveData(
    var title: String?,
    var program: LiveProgramData?
)
