/*
 * Gson deserializer that turns blank or non-numeric JSON values into a null Int.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 빈 문자열이나 숫자로 읽을 수 없는 값은 null로 변환하는 Int 역직렬화기
 */
internal class NullableIntDeserializer : JsonDeserializer<Int?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Int? {
        return try {
            // Null input gives length 0 and so null. "" gives null, "12" gives 12, "abc" throws in
            // asInt, and an object or JsonNull throws in asString. Both exceptions are caught
            // below.
            if ((json?.asString?.length ?: 0) > 0) json?.asInt else null
        } catch (e: Exception) {
            null
        }
    }
}
