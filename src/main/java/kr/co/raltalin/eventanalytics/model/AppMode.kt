package kr.co.raltalin.eventanalytics.model

enum class AppMode {
    NORMAL
}
