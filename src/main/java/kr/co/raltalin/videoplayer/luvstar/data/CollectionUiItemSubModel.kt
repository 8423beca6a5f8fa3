/*
 * Pairs a display name with an apiPath string for one sub-entry of a collection section. Unknown
 * JSON keys are ignored on read, and null or empty values are omitted on write.
 */
package kr.co.raltalin.videoplayer.luvstar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CollectionUiItemSubModel(
    @JsonProperty("name") @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var name: String?,
    @JsonProperty("apiPath") @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var apiPath: String?,
) {

    /**
     * Null fields print as null because the text is joined by plain concatenation.
     */
    override fun toString(): String {
        return "{\"name\":\"" + name + "\"" +
                ",\"apiPath\":\"" + apiPath + "\"" +
                "\""
    }
}
