/*
 * Holds one watching-list entry that Gson fills from JSON through the serialized key names and
 * that Android passes between components as a Parcelable. writeToParcel flattens the fields in
 * declaration order and writes nested Thumb, Program and Content inline through their own
 * writeToParcel. CREATOR rebuilds an instance by reading that same sequence back.
 */
package kr.co.raltalin.videoplayer.model.end.program.watching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves its field
 * null.
 */
data class ListItem(
  @SerializedName("thumb") val thumb: Thumb? = null,
  @SerializedName("totalduration") val totalduration: Int? = null,
  @SerializedName("program") val program: Program? = null,
  @SerializedName("playtime") val playtime: Int? = null,
  @SerializedName("mediaid") val mediaid: String? = null,
  @SerializedName("title") val title: String? = null,
  @SerializedName("regdatetime") val regdatetime: String? = null,
  @SerializedName("playduration") val playduration: Int? = null,
  @SerializedName("targetage") val targetage: Int? = null,
  @SerializedName("content") val content: Content? = null,
  @SerializedName("broaddate") val broaddate: String? = null,
  @SerializedName("searchkeyword") val searchkeyword: List<String>? = null,
  @SerializedName("free") val free: Boolean? = null,
  @SerializedName("mediaresource") val mediaresource: String? = null,
  @SerializedName("channelid") val channelid: String? = null
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<ListItem> {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun createFromParcel(parcel: Parcel): ListItem = ListItem(
      thumb = if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel),
      totalduration = if (parcel.readInt() == 0) null else parcel.readInt(),
      program = if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel),
      playtime = if (parcel.readInt() == 0) null else parcel.readInt(),
      mediaid = parcel.readString(),
      title = parcel.readString(),
      regdatetime = parcel.readString(),
      playduration = if (parcel.readInt() == 0) null else parcel.readInt(),
      targetage = if (parcel.readInt() == 0) null else parcel.readInt(),
      content = if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
      broaddate = parcel.readString(),
      searchkeyword = parcel.createStringArrayList(),
      free = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      mediaresource = parcel.readString(),
      channelid = parcel.readString()
    )

    override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  /**
   * The format carries no field names, so any added, removed or reordered field here must change
   * createFromParcel the same way.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (thumb == null) out.writeInt(0) else {
      out.writeInt(1)
      thumb.writeToParcel(out, flags)
    }
    if (totalduration == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(totalduration)
    }
    if (program == null) out.writeInt(0) else {
      out.writeInt(1)
      program.writeToParcel(out, flags)
    }
    if (playtime == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(playtime)
    }
    // Strings get no presence flag, because writeString records null itself and readString returns
    // it.
    out.writeString(mediaid)
    out.writeString(title)
    out.writeString(regdatetime)
    if (playduration == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(playduration)
    }
    if (targetage == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(targetage)
    }
    if (content == null) out.writeInt(0) else {
      out.writeInt(1)
      content.writeToParcel(out, flags)
    }
    out.writeString(broaddate)
    out.writeStringList(searchkeyword)
    if (free == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(if (free) 1 else 0)
    }
    out.writeString(mediaresource)
    out.writeString(channelid)
  }
}
