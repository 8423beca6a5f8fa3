package kr.co.raltalin.eventanalytics.model

enum class Action {
    CLICK
}
