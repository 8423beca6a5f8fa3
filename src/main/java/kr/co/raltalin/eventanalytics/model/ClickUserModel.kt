/*
 * Data holder for a click: a required type, and an optional screen name and parameter.
 */
package kr.co.raltalin.eventanalytics.model

data class ClickUserModel(
    val clickType: ClickType,
    val screenName: String? = "",
    val parameter: ParameterModel? = null
)
