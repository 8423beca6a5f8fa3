package kr.co.raltalin.eventanalytics.model

enum class ViewScreenMode {
    PORTRAIT
}
