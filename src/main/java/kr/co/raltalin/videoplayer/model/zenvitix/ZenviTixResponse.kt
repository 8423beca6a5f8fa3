/*
 * Models one page of a paginated list: the docs items plus page number, limit, totals and
 * previous/next page markers, all nullable and filled by Gson from the named keys. writeToParcel
 * emits the ten fields as flag-then-value entries, and createFromParcel consumes them in the same
 * order. The two methods must stay in step field by field, or every later value is misread.
 */
package kr.co.raltalin.videoplayer.model.zenvitix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZenviTixResponse(

	@field:SerializedName("hasPrevPage")
	val hasPrevPage: Boolean? = null,

	@field:SerializedName("docs")
	val docs: List<DocsItem>? = null,

	@field:SerializedName("hasNextPage")
	val hasNextPage: Boolean? = null,

	@field:SerializedName("pagingCounter")
	val pagingCounter: Int? = null,

	@field:SerializedName("nextPage")
	val nextPage: Int? = null,

	@field:SerializedName("limit")
	val limit: Int? = null,

	@field:SerializedName("totalPages")
	val totalPages: Int? = null,

	@field:SerializedName("prevPage")
	val prevPage: Int? = null,

	@field:SerializedName("page")
	val page: Int? = null,

	@field:SerializedName("totalDocs")
	val totalDocs: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        if (hasPrevPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are stored as ints, with true as 1 and false as 0, and reading treats any
            // nonzero value as true. For example, hasPrevPage = false writes 1 and then 0.
            out.writeInt(if (hasPrevPage) 1 else 0)
        }
        if (docs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so the reader knows how many DocsItem records to
            // pull. An empty list writes 1 then 0 and comes back empty, unlike null, which writes
            // only 0.
            out.writeInt(docs.size)
            for (item in docs) {
                // Each item writes itself straight into this parcel with the same flags and no
                // marker between items. The next field starts right after the last item's data.
                item.writeToParcel(out, flags)
            }
        }
        if (hasNextPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasNextPage) 1 else 0)
        }
        if (pagingCounter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pagingCounter)
        }
        if (nextPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextPage)
        }
        if (limit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(limit)
        }
        if (totalPages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalPages)
        }
        if (prevPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prevPage)
        }
        if (page == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(page)
        }
        if (totalDocs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalDocs)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ZenviTixResponse> = object : Parcelable.Creator<ZenviTixResponse> {
            override fun createFromParcel(parcel: Parcel): ZenviTixResponse {
                // The second readInt runs only when the flag is nonzero, which keeps the parcel
                // position aligned with what writeToParcel produced.
                val hasPrevPage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val docs: ArrayList<DocsItem>?
                if (parcel.readInt() == 0) {
                    docs = null
                } else {
                    val size = parcel.readInt()
                    // Capacity is set from the stored count. The loop stops when i equals size, so
                    // a size of 0 reads nothing.
                    docs = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // DocsItem.CREATOR must consume exactly what item.writeToParcel wrote, or
                        // hasNextPage and every field after it are read from the wrong position.
                        docs.add(DocsItem.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                val hasNextPage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // This uses the same flag pattern as the write side. For example, pagingCounter =
                // 21 was stored as 1 then 21, so the flag read gives 1 and the next read returns
                // 21.
                val pagingCounter = if (parcel.readInt() == 0) null else parcel.readInt()
                val nextPage = if (parcel.readInt() == 0) null else parcel.readInt()
                val limit = if (parcel.readInt() == 0) null else parcel.readInt()
                val totalPages = if (parcel.readInt() == 0) null else parcel.readInt()
                val prevPage = if (parcel.readInt() == 0) null else parcel.readInt()
                val page = if (parcel.readInt() == 0) null else parcel.readInt()
                val totalDocs = if (parcel.readInt() == 0) null else parcel.readInt()
                // Arguments are positional and follow the constructor's parameter order, which
                // here is also the read order.
                return ZenviTixResponse(
                    hasPrevPage,
                    docs,
                    hasNextPage,
                    pagingCounter,
                    nextPage,
                    limit,
                    totalPages,
                    prevPage,
                    page,
                    totalDocs,
                )
            }

            override fun newArray(size: Int): Array<ZenviTixResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
