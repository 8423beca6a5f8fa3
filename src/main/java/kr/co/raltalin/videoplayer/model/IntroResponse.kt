/*
 * Holds the intro payload. Gson maps each JSON key named in @SerializedName onto a nullable
 * property, and the Parcelable code lets the whole object tree pass through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nested object is written
 * as an int presence flag: 0 for null, or 1 followed by that object's own fields. The two string
 * lists are written directly, and reading consumes every value in exactly the same order.
 * Reordering a field, or adding one on only one side, shifts every later read and corrupts the
 * rest of the object.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and a key
 * absent from the JSON leaves its property null.
 */
data class IntroResponse(
    @SerializedName("response")
    val response: IntroResponseInfo? = null,
    @SerializedName("app_info")
    val appInfo: IntroAppInfo? = null,
    @SerializedName("timemachine")
    val timeMachine: TimeMachineInfo? = null,
    @SerializedName("live_virtualchannel")
    val liveVirtualChannel: LiveVirtualChannelInfo? = null,
    @SerializedName("event")
    val event: IntroEvent? = null,
    @SerializedName("search")
    val search: IntroSearch? = null,
    @SerializedName("notice")
    val notice: IntroNotice? = null,
    @SerializedName("ads_info")
    val adsInfo: IntroAdsInfo? = null,
    @SerializedName("main_promotion")
    val mainPromotion: IntroPromotionInfo? = null,
    @SerializedName("player_promotion")
    val playerPromotion: IntroPromotionInfo? = null,
    @SerializedName("exception_urls")
    val exceptionUrls: List<String>? = null,
    @SerializedName("exception_urls_aos")
    val exceptionUrlsAos: List<String>? = null,
    @SerializedName("low_latency_extra")
    val lowLatencyExtra: IntroLowLatencyExtra? = null,
    @SerializedName("mpegh")
    val mpegh: IntroMpegh? = null
) : Parcelable {

    /**
     * Returns 0 because none of the fields is a file descriptor needing special marshalling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each object field is written as its flag and, only when the flag is 1, its own contents. For
     * example, if only response is set, the parcel starts 1, timestamp, code, then 0 for appInfo
     * and 0 for each later object field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (response == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            response.writeToParcel(out, flags)
        }
        if (appInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            appInfo.writeToParcel(out, flags)
        }
        if (timeMachine == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            timeMachine.writeToParcel(out, flags)
        }
        if (liveVirtualChannel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            liveVirtualChannel.writeToParcel(out, flags)
        }
        if (event == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            event.writeToParcel(out, flags)
        }
        if (search == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            search.writeToParcel(out, flags)
        }
        if (notice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            notice.writeToParcel(out, flags)
        }
        if (adsInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            adsInfo.writeToParcel(out, flags)
        }
        if (mainPromotion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mainPromotion.writeToParcel(out, flags)
        }
        if (playerPromotion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playerPromotion.writeToParcel(out, flags)
        }
        // The lists carry no separate flag: writeStringList records a null list as length -1, and
        // createStringArrayList turns that back into null.
        out.writeStringList(exceptionUrls)
        out.writeStringList(exceptionUrlsAos)
        // These two objects come after both string lists, so the reader must consume the lists
        // before checking these flags.
        if (lowLatencyExtra == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lowLatencyExtra.writeToParcel(out, flags)
        }
        if (mpegh == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mpegh.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroResponse> = object : Parcelable.Creator<IntroResponse> {
            // The constructor arguments are read positionally in the order writeToParcel wrote
            // them. The two IntroPromotionInfo reads fill mainPromotion and then playerPromotion,
            // so swapping them would swap the two promotions.
            override fun createFromParcel(`in`: Parcel): IntroResponse {
                return IntroResponse(
                    if (`in`.readInt() == 0) null else IntroResponseInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroAppInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else TimeMachineInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else LiveVirtualChannelInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroEvent.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroSearch.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroNotice.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroAdsInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroPromotionInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroPromotionInfo.CREATOR.createFromParcel(`in`),
                    `in`.createStringArrayList(),
                    `in`.createStringArrayList(),
                    if (`in`.readInt() == 0) null else IntroLowLatencyExtra.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else IntroMpegh.CREATOR.createFromParcel(`in`)
                )
            }

            // Returns an array of the requested size filled with nulls, ready for the framework to
            // populate.
            override fun newArray(size: Int): Array<IntroResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
