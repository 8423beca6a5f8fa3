/*
 * Banner request input: encoded unit code, size type, optional pixel dimensions and explicit size.
 */
package app.ads2

import com.google.android.gms.ads.AdSize

data class GoogleAdViewInfo(
    val code: String?,
    val sizeType: String? = "small",
    val width: Int? = null,
    val height: Int? = null,
    val size: AdSize? = null
)
