/*
 * Wraps a curation response, made of tab display data and rows of curation items, on top of
 * BaseType, which the code uses to hold the response Header. When parceled, only the superclass
 * data and tabdisplaydata are written. The Parcel constructor restores those and leaves
 * main_formation as an empty list.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType
import kr.co.raltalin.videoplayer.network.datatype.base.Header
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

/**
 * 큐레이션 콘텐츠 정보
 */
@Suppress("DuplicatedCode")
@JsonIgnoreProperties(ignoreUnknown = true)
data class CurationContentInfo(

    /* 필수 */
    @field:JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("tabdisplaydata")
    var tabdisplaydata: CurationTabDisplayInfo? = null,

    /* 필수 */
    @field:JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("main_formation")
    var main_formation: ArrayList<ArrayList<CurationItemInfo>>? = null,

    ) :

    BaseType(), Cloneable {

    /**
     * main_formation 은 Parcel 에 담기지 않으므로 빈 목록으로 생성 */
    constructor(parcel: Parcel) : this(null, ArrayList()) {
        // The Header is read first because writeToParcel calls super before writing
        // tabdisplaydata.
        response = parcel.readParcelable(Header::class.java.classLoader)
        tabdisplaydata = parcel.readParcelable(CurationTabDisplayInfo::class.java.classLoader)
    }

    override fun toString(): String {

        val dispTmpInfo = tabdisplaydata ?: ""
        // A null or empty formation prints as an empty string.
        val formTmpInfo = if (main_formation?.isNullOrEmpty() == false) main_formation!! else ""

        return "{" +
                "\"tabdisplaydata\":\"" + dispTmpInfo + "\", " + "\"main_formation\":\"" + formTmpInfo + "\", " + super.toString() +
                "}"
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Made public so callers outside the class can copy instances.
        return super.clone()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        super.writeToParcel(dest, flags)

        // Forwards flags, unlike the nested writes in other models. main_formation is never
        // written.
        dest.writeParcelable(tabdisplaydata, flags)
    }

}
