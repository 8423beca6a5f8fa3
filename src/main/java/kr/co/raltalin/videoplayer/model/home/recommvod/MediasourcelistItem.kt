/*
 * Holds one media source entry from the recommended-VOD JSON, mapped field by field through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. Payment, login and
 * billing flags stay as raw strings; download is the only Boolean, and seeLog holds a nested
 * object.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel writer and CREATOR from this constructor, so the nested SeeLog type
 * must itself be parcelable. Every parameter defaults to null, which yields a no-argument
 * constructor, so keys absent from the JSON leave their fields null; the JSON key default fills
 * jsonMemberDefault.
 */
@Parcelize
data class MediasourcelistItem(

        @field:SerializedName("mediaurl")
        val mediaurl: String? = null,

        @field:SerializedName("required_payment")
        val requiredPayment: String? = null,

        @field:SerializedName("payment_text")
        val paymentText: String? = null,

        @field:SerializedName("ad_skip_billing_url")
        val adSkipBillingUrl: String? = null,

        @field:SerializedName("billing_url")
        val billingUrl: String? = null,

        @field:SerializedName("medianame")
        val medianame: String? = null,

        @field:SerializedName("quality")
        val quality: String? = null,

        @field:SerializedName("required_login")
        val requiredLogin: String? = null,

        @field:SerializedName("mediarscuse")
        val mediarscuse: String? = null,

        @field:SerializedName("download_amount")
        val downloadAmount: String? = null,

        @field:SerializedName("default")
        val jsonMemberDefault: String? = null,

        @field:SerializedName("download")
        val download: Boolean? = null,

        @field:SerializedName("mediarscid")
        val mediarscid: String? = null,

        @field:SerializedName("filename")
        val filename: String? = null,

        @field:SerializedName("stream_amount")
        val streamAmount: String? = null,

        @field:SerializedName("see_log")
        val seeLog: SeeLog? = null,

        @field:SerializedName("start_log_url")
        val startLogUrl: String? = null,

        @field:SerializedName("bill_yn")
        val billYn: String? = null


) : Parcelable
