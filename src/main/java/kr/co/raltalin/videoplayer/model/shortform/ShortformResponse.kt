/*
 * Gson reads the vod key into a Vod and leaves it null when the key is missing, while Parcelize
 * lets the response pass between components.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

//쇼츠 영상 응답 모델
@Parcelize
data class ShortformResponse (
	@SerializedName("vod") val vod: Vod? = null,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}
}
