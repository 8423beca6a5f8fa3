/*
 * Carries an integer id and two float values from JSON keys dialog_id, dialog_is_value and
 * dialog_commentary_value, and parcels them as an int followed by two floats.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroMpegh(
	@SerializedName("dialog_id")
	val dialogId: Int = 0,
	@SerializedName("dialog_is_value")
	val dialogIsValue: Float = 0.0f,
	@SerializedName("dialog_commentary_value")
	val dialogCommentaryValue: Float = 0.0f,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IntroMpegh> {
			override fun createFromParcel(parcel: Parcel): IntroMpegh {
				// Reads in write order; swapping the two readFloat calls would silently exchange
				// the float values, since the parcel holds no field tags.
				return IntroMpegh(
					parcel
						.readInt(),
					parcel
						.readFloat(),
					parcel
						.readFloat()
				)
			}

			override fun newArray(size: Int): Array<IntroMpegh?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		out.writeInt(dialogId)
		out.writeFloat(dialogIsValue)
		out.writeFloat(dialogCommentaryValue)
	}
}
