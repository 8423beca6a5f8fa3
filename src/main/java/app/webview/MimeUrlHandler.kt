/*
 * Decides whether a URL points to a media file by its extension and, if so, opens it with an
 * outside viewer instead of the WebView. The extension is looked up in mimeTypes. The enabled map
 * can leave an extension to the WebView, and the handlers map can take over a specific extension.
 * Otherwise an ACTION_VIEW intent carrying the MIME type is started.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import weblistener.FallbackHandler
import weblistener.UrlHandler
import java.util.Locale
import logging.Logger2

class MimeUrlHandler(val context: Context) : UrlHandler {
	/**
	 * Each override only delegates to HashMap.
	 */
	class MimeTypeTable : HashMap<String, String?>() {
		override fun containsKey(key: String): Boolean {
			return super.containsKey(key)
		}

		override fun containsValue(value: String?): Boolean {
			return super.containsValue(value)
		}

		override operator fun get(key: String): String? {
			return super.get(key)
		}

		override fun getOrDefault(key: String, defaultValue: String?): String? {
			return super.getOrDefault(key, defaultValue)
		}

		override fun remove(key: String): String? {
			return super.remove(key)
		}

		override fun remove(key: String, value: String?): Boolean {
			return super.remove(key, value)
		}
	}

	companion object {
		/**
		 * Returns the lowercased text after the last dot of the last path segment: "/a/Clip.MP4"
		 * gives "mp4". A segment without a dot comes back whole because lastIndexOf gives -1, so
		 * "/watch" gives "watch". No segment gives "".
		 */
		fun getFileExtension(uri: Uri): String {
			val lastPathSegment = uri.lastPathSegment ?: return ""
			return uri.lastPathSegment!!.substring(lastPathSegment.lastIndexOf('.') + 1, lastPathSegment.length).lowercase(
				Locale.getDefault())
		}
	}

	val mimeTypes = MimeTypeTable().apply {
		this["mp4"] = "video/mp4"
		this["mp3"] = "audio/mp3"
		this["m3u8"] = "application/vnd.apple.mpegurl"
	}

	val handlers: MutableMap<String, FallbackHandler?>
	val enabled: MutableMap<String, Boolean?>

	override fun handleUrl(view: WebView?, uri: Uri): Boolean {
		try {
			val ext = getFileExtension(uri)

			// check mime type
			val mimeType = mimeTypes[ext] ?: return false

			// check enabled
			val isEnabled = enabled[ext]
			// An extension marked true is left for the WebView to load. init marks "mp3" this way,
			// so mp3 links are never sent to an outside app.
			if (isEnabled != null && isEnabled) {
				return false
			}

			// check custom handler
			val handler = handlers[ext]
			if (handler != null) {
				// The custom handler's result is returned as is, so it decides whether the URL
				// counts as handled.
				return handler.handle()
			}

			// default
			val intent = Intent(Intent.ACTION_VIEW)
			intent.setDataAndType(uri, mimeType)
			context.startActivity(intent)
			return true
		} catch (e: java.lang.Exception) {
			// Any failure, such as no activity for the type, is logged and reported as not
			// handled.
			Logger2.error(e)
		}
		return false
	}

	init {
		handlers = HashMap()
		enabled = HashMap()

		enabled.remove("mp3")
		enabled["mp3"] = true
	}
}
