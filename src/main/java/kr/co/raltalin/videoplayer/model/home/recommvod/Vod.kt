/*
 * Holds one recommended-VOD entry that Gson fills from JSON keys named in the SerializedName
 * annotations, with all sixteen nested sections nullable and defaulting to null, and makes it
 * Parcelable so it can be passed through a Parcel. writeToParcel and the Parcel constructor must
 * agree on one layout: for each field in declaration order, an int flag (0 for null, 1 for
 * present), followed by the nested object's own parcel data only when the flag is 1. The companion
 * CREATOR hands Parcel reads to the nested Creator, which calls that constructor.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 추천VOD
 */
data class Vod(
    @SerializedName("ad_xc")
    val adXc: AdXc? = null, 
    @SerializedName("ad")
    val ad: Ad? = null, 
    @SerializedName("ad_chromecast")
    val adChromecast: AdChromecast? = null, 
    @SerializedName("link")
    val link: Link? = null, 
    @SerializedName("log_15")
    val log15: Log15? = null, 
    @SerializedName("ad_adx")
    val adAdx: AdAdx? = null, 
    @SerializedName("source")
    val source: Source? = null, 
    @SerializedName("log_20")
    val log20: Log20? = null, 
    @SerializedName("urls")
    val urls: Urls? = null, 
    @SerializedName("login_info")
    val loginInfo: LoginInfo? = null, 
    @SerializedName("image_banner")
    val imageBanner: ImageBanner? = null, 
    @SerializedName("ad_25")
    val ad25: Ad25? = null, 
    @SerializedName("ad_sbs")
    val adSbs: AdSbs? = null, 
    @SerializedName("config")
    val config: Config? = null, 
    @SerializedName("info")
    val info: Info? = null, 
    @SerializedName("ad_31")
    val ad31: Ad31? = null
) : Parcelable {

    /**
     * Rebuilds a Vod by reading each flag and, only on 1, the nested object from the same parcel,
     * in exactly the order writeToParcel used, so adding or reordering a field on one side alone
     * shifts every later read. For example, a parcel starting 0, 1 leaves adXc null and then reads
     * Ad from the data that follows. LoginInfo is read through the kotlinx.parcelize creator
     * lookup rather than a CREATOR field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AdXc.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Ad.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else AdChromecast.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Log15.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else AdAdx.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Log20.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Urls.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else parcelableCreator<LoginInfo>().createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else ImageBanner.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Ad25.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else AdSbs.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel), 
        if (parcel.readInt() == 0) null else Ad31.CREATOR.createFromParcel(parcel)    )

    /**
     * Writes each field as a presence flag plus the nested object's data, in declaration order,
     * which is the layout the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (adXc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes itself inline with no class name, so the reader knows its
            // type only from its position in the sequence.
            adXc.writeToParcel(parcel, flags)
        }
        if (ad == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ad.writeToParcel(parcel, flags)
        }
        if (adChromecast == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adChromecast.writeToParcel(parcel, flags)
        }
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
        if (log15 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            log15.writeToParcel(parcel, flags)
        }
        if (adAdx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adAdx.writeToParcel(parcel, flags)
        }
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source.writeToParcel(parcel, flags)
        }
        if (log20 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            log20.writeToParcel(parcel, flags)
        }
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            urls.writeToParcel(parcel, flags)
        }
        if (loginInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written the same way as the other fields, while the constructor reads it back
            // through parcelableCreator instead of a CREATOR field.
            loginInfo.writeToParcel(parcel, flags)
        }
        if (imageBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageBanner.writeToParcel(parcel, flags)
        }
        if (ad25 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ad25.writeToParcel(parcel, flags)
        }
        if (adSbs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adSbs.writeToParcel(parcel, flags)
        }
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            config.writeToParcel(parcel, flags)
        }
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        if (ad31 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ad31.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so no CONTENTS_FILE_DESCRIPTOR flag is reported for a Vod.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcelable.Creator that builds a Vod through the Parcel constructor and allocates typed
     * arrays for the framework.
     */
    class Creator : Parcelable.Creator<Vod> {
        override fun createFromParcel(parcel: Parcel): Vod = Vod(parcel)

        /**
         * Slots start as null and are filled later by whoever uses the array.
         */
        override fun newArray(size: Int): Array<Vod?> = arrayOfNulls(size)
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Parcelable readers expect to find
     * it.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vod> = Creator()
    }
}
