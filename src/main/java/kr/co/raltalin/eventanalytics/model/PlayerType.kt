package kr.co.raltalin.eventanalytics.model

enum class PlayerType {
    COMMON
}
