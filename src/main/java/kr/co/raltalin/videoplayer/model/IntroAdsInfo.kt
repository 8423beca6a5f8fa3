/*
 * Holds the ad configuration that Gson fills from JSON keys such as "android", "interstitial" and
 * "main_feed", with one nullable field per key, and carries it between Android components as a
 * Parcelable. writeToParcel writes each nested object as an int presence marker followed by that
 * object's own parcel data, and writes badge as a plain string. Creator.createFromParcel reads the
 * same sequence back in the same order to rebuild the instance. The two methods must stay in
 * lockstep: adding, removing or reordering a field in one without the other shifts every later
 * read.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 앱에서 사용하는 광고 분기 정보를 제공합니다.
 */
data class IntroAdsInfo(
    @SerializedName(value = "android", alternate = [])
    val android : IntroAdDetail? = null,
    @SerializedName(value = "ios", alternate = [])
    val ios : IntroAdDetail? = null,
    @SerializedName(value = "interstitial", alternate = [])
    val interstitial : IntroAdVisibleInfo? = null,
    @SerializedName(value = "app_opening", alternate = [])
    val appOpening : IntroAdVisibleInfo? = null,
    @SerializedName(value = "application_interstitial", alternate = [])
    val applicationInterstitial : IntroAdVisibleInfo? = null,
    @SerializedName(value = "exit", alternate = [])
    val exit : IntroAdVisibleInfo? = null,
    @SerializedName(value = "main_feed", alternate = [])
    val mainFeed : IntroMainFeed? = null,
    @SerializedName(value = "programhome", alternate = [])
    val programHome : IntroProgramHome? = null,
    @SerializedName(value = "shortform", alternate = [])
    val shortform : IntroShortForm? = null,
    @SerializedName(value = "player", alternate = [])
    val player : IntroPlayerAd? = null,
    @SerializedName(value = "hotplay", alternate = [])
    val hotplay : IntroHotplay? = null,
    @SerializedName(value = "badge", alternate = [])
    val badge : String? = null,
    @SerializedName(value = "main_kakaobiz", alternate = [])
    val mainKakaoBiz : AdKakaoBizBoard? = null
) : Parcelable {
    /**
     * Returns 0, reporting no special content flags for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, where 0 means absent and 1 means the nested
     * writeToParcel output follows. For example, a value with only ios set starts with 0, then 1,
     * then the ios data, followed by 0 markers for the rest.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (android == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            android.writeToParcel(out, flags)
        }

        if (ios == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ios.writeToParcel(out, flags)
        }

        if (interstitial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            interstitial.writeToParcel(out, flags)
        }

        if (appOpening == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            appOpening.writeToParcel(out, flags)
        }

        if (applicationInterstitial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            applicationInterstitial.writeToParcel(out, flags)
        }

        if (exit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            exit.writeToParcel(out, flags)
        }

        if (mainFeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mainFeed.writeToParcel(out, flags)
        }

        if (programHome == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            programHome.writeToParcel(out, flags)
        }

        if (shortform == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shortform.writeToParcel(out, flags)
        }

        if (player == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            player.writeToParcel(out, flags)
        }

        if (hotplay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            hotplay.writeToParcel(out, flags)
        }

        // badge needs no marker because Parcel.writeString records null itself and readString
        // hands it back as null.
        out.writeString(badge)

        // Written after badge, which matches its last place in the constructor and in Creator's
        // read order.
        if (mainKakaoBiz == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mainKakaoBiz.writeToParcel(out, flags)
        }
    }

    /**
     * Rebuilds an instance from positional constructor arguments, so the argument order here is
     * the byte order written by writeToParcel.
     */
    class Creator : Parcelable.Creator<IntroAdsInfo> {
        /**
         * Each readInt consumes one presence marker, and any value other than 0 parses the nested
         * object from the current parcel position. The two IntroAdDetail and four
         * IntroAdVisibleInfo entries obtain their creator through parcelableCreator for the
         * reified type, while the rest use their CREATOR fields directly.
         */
        override fun createFromParcel(parcel: Parcel) = IntroAdsInfo(
            if (parcel.readInt() == 0) null else parcelableCreator<IntroAdDetail>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<IntroAdDetail>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<IntroAdVisibleInfo>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<IntroAdVisibleInfo>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<IntroAdVisibleInfo>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<IntroAdVisibleInfo>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroMainFeed.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroProgramHome.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroShortForm.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroPlayerAd.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroHotplay.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AdKakaoBizBoard.CREATOR.createFromParcel(parcel)
        )

        /**
         * Allocates size slots, all initialised to null.
         */
        override fun newArray(size: Int) = Array<IntroAdsInfo?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<IntroAdsInfo> = Creator()
    }
}
