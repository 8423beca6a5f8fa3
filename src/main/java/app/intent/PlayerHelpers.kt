/*
 * Groups an FCM token completion listener with stateless static helpers that build strings, turn
 * small integer codes into names or status numbers, write values into Parcels, remove fragments
 * and produce network objects. The suppress line lets this file use declarations Kotlin would
 * normally hide from it. Every helper in the companion is @JvmStatic, so Java callers reach them
 * as plain static methods. The helpers keep no shared state; toErrorCode is the one that depends
 * on another, inverting toStatusCode's table by scanning it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.intent

import android.content.Context
import android.os.Parcel
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.auth.AuthManager
import logging.Logger
import app.player2.PlayerLayout
import app.resource.createClient

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.flow.noImpl

import kr.co.raltalin.videoplayer.player.data.NetworkParam

import okhttp3.OkHttpClient
import okhttp3.Request

class PlayerHelpers : OnCompleteListener<String> {

    /**
     * Both outcomes log at error level; on success the log records only whether the token is null,
     * never its value.
     */
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger.e("Fetching FCM registration token failed", task.exception)
        } else {
            // Get new FCM registration token
            val token = task.result

            // The token value itself is kept out of the log
            val msg = "FCM Token: " + (if (token == null) null else "<redacted>")
            Logger.e(msg)
        }
    }

    companion object {

        @JvmStatic
        fun appendParts(builder: StringBuilder, first: String?, second: String?, flag: Boolean?, last: String?) {
            // A null argument is appended as the text null, as StringBuilder does for any null.
            builder.append(first)
            builder.append(second)
            // The Boolean prints as true, false or null.
            builder.append(flag)
            builder.append(last)
        }

        @JvmStatic
        fun appendParts(builder: StringBuilder, first: String?, second: String?, third: String?, last: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(last)
        }

        /**
         * Returns the text of the whole builder, including anything it held before this call.
         */
        @JvmStatic
        fun appendBooleanAndString(sb:StringBuilder,flag:Boolean,s:String?):String=sb.append(flag).append(s).toString()

        // R8's appendSbsParameter outline (list + a PlayerLayout field) is not kept: no call of it is
        // left and PlayerLayout holds no such field.

        @JvmStatic
        fun inflaterFrom(list:ViewGroup,layoutInflater:String):LayoutInflater=LayoutInflater.from(list.context)

        /**
         * Codes outside 1..22 give the four-letter string null, not a null reference, so callers
         * never get null back.
         */
        @JvmStatic
        fun adErrorName(code: Int): String = when (code) {
            1 -> "INTERNAL_ERROR"
            2 -> "VAST_MALFORMED_RESPONSE"
            3 -> "UNKNOWN_AD_RESPONSE"
            4 -> "VAST_TRAFFICKING_ERROR"
            5 -> "VAST_LOAD_TIMEOUT"
            6 -> "VAST_TOO_MANY_REDIRECTS"
            7 -> "VIDEO_PLAY_ERROR"
            8 -> "VAST_MEDIA_LOAD_TIMEOUT"
            9 -> "VAST_LINEAR_ASSET_MISMATCH"
            10 -> "OVERLAY_AD_PLAYING_FAILED"
            11 -> "OVERLAY_AD_LOADING_FAILED"
            12 -> "VAST_NONLINEAR_ASSET_MISMATCH"
            13 -> "COMPANION_AD_LOADING_FAILED"
            14 -> "UNKNOWN_ERROR"
            15 -> "VAST_EMPTY_RESPONSE"
            16 -> "FAILED_TO_REQUEST_ADS"
            17 -> "VAST_ASSET_NOT_FOUND"
            18 -> "ADS_REQUEST_NETWORK_ERROR"
            19 -> "INVALID_ARGUMENTS"
            20 -> "PLAYLIST_NO_CONTENT_TRACKING"
            21 -> "UNEXPECTED_ADS_LOADED_EVENT"
            22 -> "ADS_PLAYER_NOT_PROVIDED"
            else -> "null"
        }

        /**
         * Codes outside 1..22 throw NullPointerException; toErrorCode only passes codes in that
         * range, so it never reaches the throw.
         */
        @JvmStatic
        fun toStatusCode(code:Int):Int=when(code){
            1 -> -1
            2 -> 100
            3 -> 1010
            4 -> 200
            5 -> 301
            6 -> 302
            7 -> 400
            8 -> 402
            9 -> 403
            10 -> 500
            11 -> 502
            12 -> 503
            13 -> 603
            14 -> 900
            15 -> 1009
            16 -> 1005
            17 -> 1007
            18 -> 1012
            19 -> 1101
            20 -> 1205
            21 -> 1206
            22 -> 1207
            else -> throw NullPointerException()
        }

        // Finds the error code (1..22) whose status matches; 1204 falls back to 1, anything else to 14
        @JvmStatic
        fun toErrorCode(status: Int): Int {
            // Linear scan over all 22 codes: status 403 stops at code 9, and status -1 returns 1
            // on the first pass.
            for (code in 1..22) {
                if (toStatusCode(code) == status) {
                    return code
                }
            }
            return if (status == 1204) 1 else 14
        }

        /**
         * Only 1 and 2 have names; any other value gives the string null instead of throwing,
         * unlike deviceTypeName.
         */
        @JvmStatic
        fun requestTypeName(value:Int):String = when(value){
            1 -> "LOAD"
            2 -> "PLAY"
            else -> "null"
        }

        /**
         * Values other than 1, 2 or 3 throw NullPointerException.
         */
        @JvmStatic
        fun deviceTypeName(value:Int):String = when(value){
            1 -> "ctv"
            2 -> "mobile"
            3 -> "other"
            else -> throw NullPointerException()
        }

        /**
         * Each accepted value maps to itself minus one, so 3 becomes 2L; values outside 1..5
         * throw.
         */
        @JvmStatic
        fun toLongIndex(value: Int): Long = when (value) {
            1 -> 0L
            2 -> 1L
            3 -> 2L
            4 -> 3L
            5 -> 4L
            else -> throw NullPointerException()
        }

        // Compose path and canvas outlines R8 placed here are the library's own code, run from its
        // own copy.

        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset

        /**
         * A null error appends as null; otherwise the exception's toString, usually its class name
         * and message, follows the prefix with no separator.
         */
        @JvmStatic
        fun concat(prefix: String, error: Exception?): String = StringBuilder(prefix).append(error).toString()

        @JvmStatic
        fun concat(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()

        /**
         * Each builderOf overload returns the open builder rather than a String so callers can
         * keep appending; null parts append as null.
         */
        @JvmStatic
        fun builderOf(first: String?): StringBuilder = StringBuilder().append(first)

        @JvmStatic
        fun builderOf(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

        @JvmStatic
        fun builderOf(first: String, second: String?, third: String?): StringBuilder =
            StringBuilder(first).append(second).append(third)

        @JvmStatic
        fun builderOf(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

        /**
         * All arguments go to the error log; the returned NetworkParam is a fresh default instance
         * and is not built from them.
         */
        @JvmStatic
        fun createNetworkParam(vararg args:Any?):NetworkParam {
            Logger.e(*args)
            return NetworkParam()
        }

        /**
         * The client comes from clientContext, the access token current at call time, and label.
         */
        @JvmStatic
        fun createHttpClient(context: Context, paramName: String, clientContext: Context, label: String?): OkHttpClient =
            createClient(clientContext, AuthManager.getAccessToken(), label)

        /**
         * Works like createNetworkParam: the arguments are only logged, and the caller fills in
         * the empty Request.Builder.
         */
        @JvmStatic
        fun createRequestBuilder(vararg args: Any?): Request.Builder {
            Logger.e(*args)
            return Request.Builder()
        }

        /**
         * Values 1..18 map to click event names; anything else throws NullPointerException.
         */
        @JvmStatic
        fun playerClickName(value:Int):String = when(value){
            1 -> "player_click_share"
            2 -> "player_click_original"
            3 -> "player_click_fill"
            4 -> "player_click_progressive_download"
            5 -> "player_click_hls"
            6 -> "player_click_setting"
            7 -> "player_click_replay"
            8 -> "player_click_bitrate"
            9 -> "player_click_speed"
            10 -> "player_click_login"
            11 -> "player_click_login_preview"
            12 -> "player_click_login_preview_end"
            13 -> "player_click_purchase"
            14 -> "player_click_preview_purchase"
            15 -> "player_click_back"
            16 -> "player_click_chat"
            17 -> "player_click_time_machine"
            18 -> "player_click_time_machine_program"
            else -> throw NullPointerException()
        }

        /**
         * Only 1..3 have names; other values throw, as in playerClickName.
         */
        @JvmStatic
        fun aotClickName(value:Int):String = when(value){
            1 -> "aot_click_back"
            2 -> "aot_click_close"
            3 -> "aot_click_advertisement"
            else -> throw NullPointerException()
        }

        /**
         * Writes the key, then the value, as two ints, so a reader must take them in that order; a
         * null value fails the !! with NullPointerException.
         */
        @JvmStatic
        fun writeIntegerValue(out: Parcel, key:Int, value: Int?) {
            out.also {
                it.writeInt(key)
                it.writeInt(value!!)
            }
        }

        /**
         * Encodes the Boolean as 1 or 0 after the key, matching readers that treat nonzero as
         * true; a null value throws at the !!.
         */
        @JvmStatic
        fun writeBooleanValue(out: Parcel, key:Int, value: Boolean?) {
            out.also {
                it.writeInt(key)
                it.writeInt(if(value!!) 1 else 0)
            }
        }

        /**
         * Only zero fails, with errorMsg as the exception message; any other number, negatives
         * included, passes.
         */
        @JvmStatic
        fun checkNotNull(value: Int, errorMsg: String){
            if(value == 0){
                throw NullPointerException(errorMsg)
            }
        }

        /**
         * The removal is scheduled rather than run at once, and commitAllowingStateLoss permits it
         * after the activity has saved its state, so the change can be lost if that saved state is
         * later restored.
         */
        @JvmStatic
        fun commitFragment(owner: FragmentManager, fragmentManager: FragmentManager, fragment: Fragment) {
            fragmentManager.beginTransaction().apply {
                remove(fragment)
            }.commitAllowingStateLoss()
        }

        /**
         * Writes flags and size as a header and returns an iterator so the caller can write each
         * element next; for an empty list the header carries size 0 and the iterator yields
         * nothing.
         */
        @JvmStatic
        fun <T> Parcel.writeListHeader(flags: Int,list:MutableList<T>):Iterator<T>{
            writeInt(flags)
            writeInt(list.size)
            return list.iterator()
        }
    }
}
