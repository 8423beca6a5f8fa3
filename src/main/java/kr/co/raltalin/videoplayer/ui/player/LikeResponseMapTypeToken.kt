/*
 * Subclassing keeps the Map<String, LikeResponse> type at runtime so Gson can deserialize it.
 */
package kr.co.raltalin.videoplayer.ui.player

import com.google.gson.reflect.TypeToken
import kr.co.raltalin.videoplayer.model.like.LikeResponse

class LikeResponseMapTypeToken : TypeToken<Map<String, LikeResponse>>()
