package kr.co.raltalin.eventanalytics.model

enum class ClickType {
    NORMAL,

    LOGIN,

    SIGNUP
}
