/*
 * Gson type token for parsing a JSON object into a map of LikeResponse values by string key.
 */
package kr.co.raltalin.videoplayer.ui.player

import com.google.gson.reflect.TypeToken
import kr.co.raltalin.videoplayer.model.like.LikeResponse

class LikeResponseTypeToken : TypeToken<Map<String, LikeResponse>>()
