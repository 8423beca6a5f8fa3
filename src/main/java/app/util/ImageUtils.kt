/*
 * Loads media for previews in three ways: it fetches a remote file into Glide's download cache,
 * decodes a rectangle of a local image file into a Bitmap, and builds a sprite metadata URL from a
 * file id. The functions share no state. They report bad input by returning null, and decodeRegion
 * also turns any decoding failure into null. downloadFile's blocking wait can throw instead.
 */
@file:JvmName("ImageUtils")

package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Build
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger2

// public methods
fun Context?.downloadFile(
    url: String?,
): File? {
    if (this == null) return null

    // URLUtil.isValidUrl rejects null and empty strings too, so a null url also returns here.
    if (!URLUtil.isValidUrl(url)) {
        return null
    }
    // get() blocks the calling thread for up to 5000 ms, and Glide rejects this blocking call on
    // the main thread. A timeout or failed load throws out of this function rather than returning
    // null.
    return Glide.with(this)
        .downloadOnly()
        .load(url)
        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .get(5000, TimeUnit.MILLISECONDS)
}

fun decodeRegion(
    context: Context?,
    file: File?,
    region: Rect?
): Bitmap? {
    context ?: return null
    file ?: return null
    if (!file.exists()) return null

    // Below API 26 each dimension is decoded at half size, so a 400x200 region gives a 200x100
    // bitmap. From API 26 on it is full size.
    val inSampleSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 1 else 2

    return try {
        val source = BitmapRegionDecoder.newInstance(
            file.absolutePath,
            false
        )
        // The decoder is recycled in finally, so it is released even when decodeRegion throws.
        val bitmap = try { source.decodeRegion(
            region,
            BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
            }
        ) } finally { source.recycle() }

        bitmap
    } catch (th: Throwable) {
        Logger2.logThrowable(th)
        null
    }
}

fun buildSpriteUrl(fileid: String?): String? {
    val id = fileid ?: return null
    // Ids of six characters or fewer are rejected, which keeps both substring calls below in
    // range.
    if (id.length <= 6) {
        return null
    }
    // The extension is fixed, so the when always takes the first branch.
    val extension = "json"
    return when (extension.lowercase(Locale.ROOT)) {
        "jpg", "vtt", "json" -> {
            val lowerId = id.lowercase(Locale.ROOT)
            val prefix = lowerId.substring(0, 6)
            val suffix = lowerId.substring(lowerId.length - 3, lowerId.length)
            // For id ABCDEF1234 the path is video/preview/abcdef/234/abcdef1234. That is the first
            // six and last three characters of the lowercased id, then the whole id.
            val basic = StringBuilder().apply {
                append("video/preview/")
                append(prefix)
                append("/")
                append(suffix)
                append("/")
                append(lowerId)
            }
            "https://image.cloud.media.example/${basic}/sprite.json"
        }
        else -> {
            null
        }
    }
}
