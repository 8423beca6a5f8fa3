/*
 * Holds one related short-form clip item, read from JSON by Gson and passed between Android
 * components as a Parcelable. Each property is nullable and defaults to null, so a key missing
 * from the response leaves its property null instead of failing. Date fields such as regdatetime
 * and broaddate stay raw strings, so any parsing or sorting is done by whatever reads them.
 * Thumbnails, program, content, resource and actors are nested model objects.
 */
package kr.co.raltalin.videoplayer.model.shortform.relate

import android.os.Parcelable
import kr.co.raltalin.videoplayer.model.end.program.vod.Resource

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import kr.co.raltalin.videoplayer.model.home.vodlist.ActorsItem

@Parcelize
data class ListItem(
    @SerializedName("thumb"        ) val thumb         : Thumb?             = null,
    @SerializedName("ISONAIR"      ) val iSONAIR       : String?            = null,
    @SerializedName("mdadiv"       ) val mdadiv        : String?            = null,
    @SerializedName("cliptype"     ) val cliptype      : String?            = null,
    @SerializedName("playtime"     ) val playtime      : Int?               = null,
    @SerializedName("program"      ) val program       : Program?           = null,
    @SerializedName("regdatetime"  ) val regdatetime   : String?            = null,
    @SerializedName("title"        ) val title         : String?            = null,
    @SerializedName("content"      ) val content       : Content?           = null,
    @SerializedName("clipcategory" ) val clipcategory  : String?            = null,
    @SerializedName("thumb_creimg" ) val thumbCreimg   : List<Thumb?>?       = null,
    @SerializedName("isadvertise"  ) val isadvertise   : Boolean?           = null,
    @SerializedName("free"         ) val free          : Boolean?           = null,
    @SerializedName("mdaisuse"     ) val mdaisuse      : Boolean?           = null,
    @SerializedName("kettlemoddate") val kettlemoddate : String?            = null,
    @SerializedName("srsdiv"       ) val srsdiv        : String?            = null,
    @SerializedName("resource"     ) val resource      : Resource?          = null,
    @SerializedName("synopsis"     ) val synopsis      : String?            = null,
    @SerializedName("mediaid"      ) val mediaid       : String?            = null,
    @SerializedName("lastmoddate"  ) val lastmoddate   : String?            = null,
    @SerializedName("reservedate"  ) val reservedate   : String?            = null,
    @SerializedName("playduration" ) val playduration  : Int?               = null,
    @SerializedName("targetage"    ) val targetage     : Int?               = null,
    @SerializedName("actors"       ) val actors        : List<ActorsItem?>? = null,
    @SerializedName("broaddate"    ) val broaddate     : String?            = null,
    @SerializedName("searchkeyword") val searchkeyword : List<String>?      = null,
    @SerializedName("broaddateorder") val broaddateorder: String?           = null,
    @SerializedName("_id"          ) val id            : String?            = null,
    @SerializedName("channelid"    ) val channelid     : String?            = null,
    @SerializedName("viewcount"    ) val viewcount     : Int?               = null

) : Parcelable
