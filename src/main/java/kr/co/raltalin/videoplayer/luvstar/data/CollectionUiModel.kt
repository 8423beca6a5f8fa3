/*
 * Wraps the list of collection sections under the JSON key "list", which is omitted when null or
 * empty.
 */
package kr.co.raltalin.videoplayer.luvstar.data

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

data class CollectionUiModel(
    @JsonProperty("list") @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var list: ArrayList<CollectionUiItemModel>?,
) {

    override fun toString(): String {
        return "{\"list\":\"" + list + "\"}"
    }
}
