/*
 * Describes one media source of a short-form item as Gson fills it from the JSON keys named in
 * SerializedName, and moves it between Android components through a Parcel. writeToParcel writes
 * the fields one after another and CREATOR.createFromParcel reads them back by position, so both
 * sides must keep the same order. The nullable download flag and the nested seeLog are each
 * preceded by an int that marks whether a value follows.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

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
) : Parcelable {
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(mediaurl)
			writeString(requiredPayment)
			writeString(paymentText)
			writeString(adSkipBillingUrl)
			writeString(billingUrl)
			writeString(medianame)
			writeString(quality)
			writeString(requiredLogin)
			writeString(mediarscuse)
			writeString(downloadAmount)
			writeString(jsonMemberDefault)
			// A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and
			// false writes 1 then 0; createFromParcel reads the marker first and only then the
			// value.
			download.apply {
				if (this == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(if (this) 1 else 0)
				}
			}
			writeString(mediarscid)
			writeString(filename)
			writeString(streamAmount)
			// A marker of 1 is followed by SeeLog's own fields, written into the same parcel and
			// read back by createFromParcel through SeeLog's creator; a null seeLog leaves just 0.
			seeLog.apply {
				if (this == null) {
					writeInt(0)
				} else {
					writeInt(1)
					this.writeToParcel(this@with, flags)
				}
			}
			writeString(startLogUrl)
			writeString(billYn)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MediasourcelistItem> =
			object : Parcelable.Creator<MediasourcelistItem> {
				// Arguments go in constructor order, which equals the write order; moving one read
				// would shift every later field.
				override fun createFromParcel(parcel: Parcel) = MediasourcelistItem(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() != 0) parcelableCreator<SeeLog>().createFromParcel(parcel) else null,
					parcel.readString(),
					parcel.readString()
				)
				override fun newArray(size: Int): Array<MediasourcelistItem?> = arrayOfNulls(size)
			}
	}


}
