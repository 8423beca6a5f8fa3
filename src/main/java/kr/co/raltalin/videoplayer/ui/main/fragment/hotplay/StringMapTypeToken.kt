/*
 * Gson type token describing a map with String keys and String values.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

class StringMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, String>>()
