package kr.co.raltalin.eventanalytics.model

enum class PurchaseMethod {
    INAPP
}
