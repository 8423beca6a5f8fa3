/*
 * Holds one playback log record whose fields Gson reads from and writes to JSON under the keys
 * named in each SerializedName annotation. Parcelize generates the Parcelable code, so a record
 * can be passed between Android components without manual writing and reading of each field.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so Kotlin also generates a no-argument constructor
 * and keys absent from the JSON stay null. The like field is the only Int; all others are strings.
 */
@Parcelize
data class Log15(
    @SerializedName("playdate")
    val playdate: String? = null,
    @SerializedName("playertype")
    val playertype: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("adlink")
    val adlink: String? = null,
    @SerializedName("like")
    val like: Int? = null,
    @SerializedName("cpid")
    val cpid: String? = null,
    @SerializedName("ip")
    val ip: String? = null,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("media")
    val media: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("referrer")
    val referrer: String? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("trackpoint")
    val trackpoint: String? = null,
    @SerializedName("telco")
    val telco: String? = null,
    @SerializedName("clipid")
    val clipid: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("age")
    val age: String? = null,
    @SerializedName("channelid")
    val channelid: String? = null,
    @SerializedName("programid")
    val programid: String? = null,
    @SerializedName("devicemodel")
    val devicemodel: String? = null
) : Parcelable
