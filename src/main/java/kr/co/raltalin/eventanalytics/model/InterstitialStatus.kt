package kr.co.raltalin.eventanalytics.model

enum class InterstitialStatus {
    SHOW,

    HIDE,

    CLICK
}
