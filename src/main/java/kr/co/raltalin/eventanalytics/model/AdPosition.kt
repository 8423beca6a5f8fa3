package kr.co.raltalin.eventanalytics.model

enum class AdPosition {
    PREPLUS
}
