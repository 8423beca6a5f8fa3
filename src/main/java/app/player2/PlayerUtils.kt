/*
 * Holds stateless static helpers shared by the player code. Fixed integer-to-integer and
 * integer-to-key tables throw for unmapped inputs, and small arithmetic and string-builder helpers
 * return plain values or builders. Logging wrappers emit a message and hand back a new builder
 * seeded with another string. A parser maps single-letter level names to integers.
 */
package app.player2

import android.view.translation.ViewTranslationCallback

import logging.Logger

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import java.io.File

import okio.Path

object PlayerUtils {
    @JvmStatic
    fun mapSortOrder(i: Int): Int {
        // Maps 1→1, 2→0, 3→3 and 4→2, so mapSortOrder(4) is 2; any other input throws.
        return if (i == 1) 1 else if (i == 2) 0 else if (i == 3) 3 else if (i == 4) 2 else throw NullPointerException()
    }

    @JvmStatic
    fun getPlayerDataKey(i: Int): String {
        // Only inputs 1 through 22 have a key; anything else throws.
        return when (i) {
            1 -> "player_data_had_ad_played"
            2 -> "player_data_locked"
            3 -> "player_data_chat_max"
            4 -> "player_data_chat_max_from_website"
            5 -> "player_data_show_remind_banner"
            6 -> "player_data_original_size"
            7 -> "player_data_bitrate"
            8 -> "player_data_ratio"
            9 -> "player_data_pause"
            10 -> "player_data_reply"
            11 -> "player_data_reply_login"
            12 -> "player_data_first_list_size"
            13 -> "player_data_ad_index"
            14 -> "player_data_playing_position"
            15 -> "player_data_fast_speed"
            16 -> "aot_click_close"
            17 -> "player_data_virtual_channel"
            18 -> "player_data_mid_point_first"
            19 -> "player_data_mid_point_second"
            20 -> "player_data_mid_point_third"
            21 -> "player_data_subtitles"
            22 -> "player_data_mini_player_mode"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun mapPairCode(i: Int): Int {
        // Returns 1 and 2 unchanged and throws for anything else.
        return if (i == 1) 1 else if (i == 2) 2 else throw NullPointerException()
    }

    @JvmStatic
    fun getEmptyTranslationCallback(): ViewTranslationCallback {
        // Each callback returns false, reporting the translation step as not handled.
        return object : ViewTranslationCallback {
            override fun onShowTranslation(view: android.view.View): Boolean = false
            override fun onHideTranslation(view: android.view.View): Boolean = false
            override fun onClearTranslation(view: android.view.View): Boolean = false
        }
    }

    @JvmStatic
    fun computeOffset(i: Int, i1: Int, i2: Int, i3: Int): Int {
        // Example: computeOffset(5, 2, 10, 3) is (5 − 2) × 10 + 3 = 33.
        return (i - i1) * i2 + i3
    }

    @JvmStatic
    fun withProtoTag(i: Int, builder: FieldDescriptor.Builder?): FieldDescriptor {
        // Attaches protobuf tag i to the descriptor; a null builder throws.
        return builder!!.withProperty(AtProtobuf.builder().tag(i).build()).build()
    }

    @JvmStatic
    fun getFromEnd(list: ArrayList<*>?, i: Int): Any? {
        // i counts from the end: on a size-3 list, i = 1 reads index 2, while i = 0 or i > 3 is
        // out of bounds.
        return list!![list.size - i]
    }

    @JvmStatic
    fun hashIndex(s: String?, i: Int, i1: Int): Int {
        // Int arithmetic wraps on overflow. Example: "a" hashes to 97, so hashIndex("a", 3, 2) is
        // 200.
        return (s!!.hashCode() + i) * i1
    }

    @JvmStatic
    fun substringTrimmed(s: String, i: Int, i1: Int): String {
        // Drops i1 characters from the start and i from the end: substringTrimmed("abcdef", 1, 2)
        // is "cde".
        return s.substring(i1, s.length - i)
    }

    @JvmStatic
    fun concatFile(s: String?, file: File?): String {
        return StringBuilder(s).append(file).toString()
    }

    @JvmStatic
    fun concatPath(s: String?, path: Path?): String {
        return StringBuilder(s).append(path).toString()
    }

    @JvmStatic
    fun logAndCreateBuilder(s: String, os: Array<Any>, s1: String): StringBuilder {
        // Arguments are passed through to the logger, while the warn variant formats them itself
        // first.
        Logger.debug(s, *os)
        return StringBuilder(s1)
    }

    @JvmStatic
    fun createFunctionReference(c: Class<*>?, s: String?, s1: String?, i: Int, c0: kotlin.jvm.internal.ReflectionFactory): kotlin.jvm.internal.FunctionReferenceImpl {
        // Builds a reference of arity i with owner c, name s, signature s1 and flags 0.
        return kotlin.jvm.internal.FunctionReferenceImpl(i, c, s, s1, 0)
    }

    @JvmStatic
    fun throwIllegalState(i: Int, i1: Int, c: Class<*>?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun throwNullValue(o: Any?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun throwIllegalArgument(o: Any?, i: Int, i1: Int, i2: Int) {
        throw NullPointerException()
    }

    @JvmStatic
    fun appendIntPair(builder: StringBuilder?, i: Int, s: String?, i1: Int, s1: String?) {
        // Appends in argument order, so (3, "x", 4, "y") adds "3x4y".
        builder!!.append(i).append(s).append(i1).append(s1)
    }

    @JvmStatic
    fun appendStringPair(builder: StringBuilder?, s: String?, s1: String?, integer: Int?, s2: String?) {
        // A null integer is appended as the text "null".
        builder!!.append(s).append(s1).append(integer).append(s2)
    }

    @JvmStatic
    fun logInfoBuilder(s: String, os: Array<Any>, s1: String): StringBuilder {
        Logger.info(s, *os)
        return StringBuilder(s1)
    }

    @JvmStatic
    fun logWarnBuilder(s: String, os: Array<Any>, s1: String): StringBuilder {
        Logger.warn(s.format(*os))
        return StringBuilder(s1)
    }

    @JvmStatic
    fun parseErrorCorrectionLevel(s: String?): Int {
        // Matching is exact and case-sensitive: "L", "M", "Q" and "H" map to 1–4, "m" throws
        // IllegalArgumentException, and null throws NullPointerException.
        return if (s == null) throw NullPointerException("Name is null")
        else if (s == "L") 1
        else if (s == "M") 2
        else if (s == "Q") 3
        else if (s == "H") 4
        else throw IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.$s")
    }
}
