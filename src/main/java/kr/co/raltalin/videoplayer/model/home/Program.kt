/*
 * Holds one program entry that Gson fills from JSON by the @SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel emits the fields in declaration
 * order. Strings are written directly, and each nested object or list is preceded by an int
 * presence flag. Creator.createFromParcel reads that exact sequence back, so any field added,
 * removed or reordered on one side must be mirrored on the other. Otherwise every later read is
 * misaligned.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Program(

    /**
     * Basic Broadcast Information
     */
    @SerializedName("broadcast")
    val broadcast: Broadcast? = null,

    /**
     * Program thumbnail
     */
    @SerializedName("thumbnail")
    val thumbnail: String? = null,

    /**
     * Program code
     */
    @SerializedName("code")
    val code: String? = null,

    /**
     * Program banner
     */
    @SerializedName("banner")
    val banner: String? = null,

    @SerializedName("freeType")
    val freeType: String? = null,

    /**
     * Program Section Information
     */
    @SerializedName("section")
    val section: Section? = null,

    /**
     * Program title
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * Program target age
     */
    @SerializedName("targetAge")
    val targetAge: String? = null,

    /**
     * Playable URLs
     */
    @SerializedName("urls")
    val urls: Urls? = null,

    /**
     * Program SMR ID
     */
    @SerializedName("smrId")
    val smrId: String? = null,

    /**
     * UI Configuration
     */
    @SerializedName("ui")
    val ui: Ui? = null,

    /**
     * Program Genre
     */
    @SerializedName("genres")
    val genres: List<Genres?>? = null,

    /**
     * Program ID
     */
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("free")
    val free: String? = null

) : Parcelable {
      /**
       * Parcel.writeString accepts null, so string fields need no flag. Each nullable nested
       * object writes 1 followed by its own contents, or writes 0 alone.
       */
      override fun writeToParcel(out: Parcel, flags: Int) {
        if (broadcast != null) {
          out.writeInt(1)
          broadcast.writeToParcel(out, flags)
        } else {
          out.writeInt(0)
        }
        out.writeString(thumbnail)
        out.writeString(code)
        out.writeString(banner)
        out.writeString(freeType)
        if (section != null) {
          out.writeInt(1)
          section.writeToParcel(out, flags)
        } else {
          out.writeInt(0)
        }
        out.writeString(title)
        out.writeString(targetAge)
        if (urls != null) {
          out.writeInt(1)
          urls.writeToParcel(out, flags)
        } else {
          out.writeInt(0)
        }
        out.writeString(smrId)
        if (ui != null) {
          out.writeInt(1)
          ui.writeToParcel(out, flags)
        } else {
          out.writeInt(0)
        }
        // Presence flag, size, then a presence flag before each element
        if (genres != null) {
          out.writeInt(1)
          // For example, genres = [g, null] writes 1, 2, 1, then g's contents, then 0. An empty
          // list writes 1, 0 and no elements, which keeps it distinct from a null list.
          out.writeInt(genres.size)
          for (genre in genres) {
            if (genre != null) {
              out.writeInt(1)
              genre.writeToParcel(out, flags)
            } else {
              out.writeInt(0)
            }
          }
        } else {
          out.writeInt(0)
        }
        out.writeString(id)
        out.writeString(free)
      }

      /**
       * Returns 0 because no file descriptors are written into the parcel.
       */
      override fun describeContents(): Int = 0

      class Creator : Parcelable.Creator<Program> {
        /**
         * Reads must happen in exactly the order writeToParcel wrote. One skipped or swapped read
         * shifts every value after it.
         */
        override fun createFromParcel(source: Parcel): Program {
          // A flag of 0 means null and nothing more follows. Any other value passes the next bytes
          // to the nested type's CREATOR.
          val __broadcast =
              if (source.readInt() == 0) null else Broadcast.CREATOR.createFromParcel(source)
          val __thumbnail = source.readString()
          val __code = source.readString()
          val __banner = source.readString()
          val __freeType = source.readString()
          val __section =
              if (source.readInt() == 0) null else Section.CREATOR.createFromParcel(source)
          val __title = source.readString()
          val __targetAge = source.readString()
          val __urls = if (source.readInt() == 0) null else Urls.CREATOR.createFromParcel(source)
          val __smrId = source.readString()
          val __ui = if (source.readInt() == 0) null else Ui.CREATOR.createFromParcel(source)
          val __genres: ArrayList<Genres?>?
          if (source.readInt() == 0) {
            __genres = null
          } else {
            val size = source.readInt()
            __genres = ArrayList(size)
            var index = 0
            // Reads exactly size entries. The per-element flag puts null entries back at their
            // original positions.
            while (index != size) {
              __genres.add(if (source.readInt() == 0) null else Genres.CREATOR.createFromParcel(source))
              index++
            }
          }
          val __id = source.readString()
          val __free = source.readString()
          // Arguments are passed by position, so they must follow the constructor's parameter
          // order.
          return kr.co.raltalin.videoplayer.model.home.Program(
          __broadcast,
          __thumbnail,
          __code,
          __banner,
          __freeType,
          __section,
          __title,
          __targetAge,
          __urls,
          __smrId,
          __ui,
          __genres,
          __id,
          __free,
          )
        }

        /**
         * Used when Android needs a typed array of Program, for example when unparcelling arrays.
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<kr.co.raltalin.videoplayer.model.home.Program?> =
            arrayOfNulls(size)
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = Creator()
      }
    }
