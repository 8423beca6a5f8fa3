/*
 * Gives Gson the runtime type of a string-to-string map.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
