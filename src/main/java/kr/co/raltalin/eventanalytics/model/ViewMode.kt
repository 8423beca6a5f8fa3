package kr.co.raltalin.eventanalytics.model

enum class ViewMode {
    NORMAL
}
