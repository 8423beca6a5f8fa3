/*
 * Holds a Gson-parsed, nullable list of nullable ListItem entries and parcels it by hand.
 * writeToParcel writes a presence flag, then a count, then a null flag before each element.
 * CREATOR reads that same sequence back in the same order.
 */
package kr.co.raltalin.videoplayer.model.home.programranking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgramRankingResponse(

	@SerializedName("list")
	val list: List<ListItem?>? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		if (list == null) {
			out.writeInt(0)
		}else {
			// presence flag, then the element count
			out.writeInt(1)
			out.writeInt(list.size)
			val iterator = list.iterator()

			while (iterator.hasNext()){
				val item = iterator.next()
				// Each element gets its own 0/1 flag so null entries survive the round trip; a
				// list [a, null] writes 1, 2, 1, a's fields, 0.
				if(item ==null){
					out.writeInt(0)
				}else {
					out.writeInt(1)
					item.writeToParcel(out, flags)
				}
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<ProgramRankingResponse> {
		override fun createFromParcel(parcel: Parcel): ProgramRankingResponse {
			return ProgramRankingResponse(
				if (parcel.readInt() == 0) {
					null
				}else {
					val size = parcel.readInt()
					ArrayList<ListItem?>(size).apply {
						var index = 0
						while (index < size){
							add(if(parcel.readInt()==0) null else ListItem.CREATOR.createFromParcel(parcel))
							++index
						}
					}
				}
			)
		}

		override fun newArray(size: Int): Array<ProgramRankingResponse?> {
			return arrayOfNulls(size)
		}
	}
}
