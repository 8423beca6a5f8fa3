/*
 * Describes one named collection section with a list type and its sub-entries, mapped to JSON keys
 * through Jackson annotations. NON_EMPTY leaves null or empty values out on serialization.
 */
package kr.co.raltalin.videoplayer.luvstar.data

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

data class CollectionUiItemModel(
    @JsonProperty("name") @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var name: String?,
    @JsonProperty("listType") @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var listType: String?,
    @JsonProperty("sub") @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var sub: ArrayList<CollectionUiItemSubModel>?,
) {

    /**
     * Builds JSON-like text by concatenation, so null fields print as null and sub appears as its
     * list's text inside quotes.
     */
    override fun toString(): String {
        return "{\"name\":\"" + name + "\"" +
                ",\"listType\":\"" + listType + "\"" +
                ",\"sub\":\"" + sub + "\"}"
    }
}
