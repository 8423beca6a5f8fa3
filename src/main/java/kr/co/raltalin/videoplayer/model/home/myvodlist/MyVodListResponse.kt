package kr.co.raltalin.videoplayer.model.home.myvodlist

import com.google.gson.annotations.SerializedName

/**
 * Continue-watching list of the home feed's MY-VOD row.
 */
data class MyVodListResponse(
    @SerializedName("list")
    val list: List<ListItem>? = null
)
