/*
 * Rewrites URL query strings, parses dates and URIs with null-tolerant defaults, and maps status
 * codes to shares of a base value. The query helpers rebuild queries from Uri's parsed parameter
 * names. As a result each name appears once, with its first value. A missing URL gives Uri.EMPTY,
 * or null in mergeQuery.
 */
@file:JvmName("UrlUtilsKt")

package app.resource

import android.net.Uri
import android.webkit.URLUtil

import util.StringUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.StringTokenizer
import java.util.TimeZone
import java.util.regex.Pattern


import logging.Logger2

/**
 * A params string that is itself an http or https URL is returned unchanged. Otherwise a null url
 * gives null.
 */
inline fun mergeQuery(url: String?, params: String?): String? {
    var ret: String? = params
    if (!URLUtil.isNetworkUrl(params)) {
        ret = url?.let { url256 ->
            val parsed = Uri.parse(url256)
            val base = "${parsed.scheme}://${parsed.encodedAuthority}${parsed.encodedPath}"
            var fragment: String? = ""
            if (url256.contains("#", false)) {
                fragment = parsed.fragment
            }
            // With no params the decoded query is kept, and an empty one leaves a bare '?' after
            // the path.
            var query = parsed.query ?: ""
            if (params?.isNotEmpty() == true) {
                val orig = StringTokenizer(params, "&")
                val keys = parsed.queryParameterNames
                val map = LinkedHashMap<String, String>()
                for (key in keys) {
                    map[key] = Uri.encode(parsed.getQueryParameter(key) ?: "")
                }
                while (orig.hasMoreTokens()) {
                    val next = orig.nextToken()
                    val token = next.split("=", limit = 2)
                    val key = token[0]
                    val value = token.getOrNull(1)
                    map[key] = value ?: ""
                }
                query = ""
                val keySet = map.keys.iterator()
                while (keySet.hasNext()) {
                    if (query.isNotEmpty()) {
                        query += "&"
                    }
                    val key = keySet.next()
                    query += "$key=${map[key]}"
                }
            }
            "$base?$query${if (!fragment.isNullOrEmpty()) "#$fragment" else ""}"
        }
    }
    return ret
}

/**
 * A null or empty value returns the pattern, or an empty string. A null or empty pattern returns
 * the value. Otherwise the pattern is searched as a regex anywhere in the value. When nothing
 * matches, the value, a space and the pattern go to StringUtils.concat, e.g. value 10 with pattern
 * kg.
 */
fun normalizeWithPattern(value: String?, pattern: String?): String {
    return value?.let { value1 ->
        if (value1.isEmpty()) {
            pattern ?: ""
        } else {
            pattern?.let { pattern1 ->
                if (pattern1.isEmpty()) {
                    value1
                } else {
                    val r = Pattern.compile(pattern1)
                    val m = r.matcher(value1)
                    if (!m.find()) {
                        StringUtils.concat(value1, " ", pattern1)
                    } else {
                        value1
                    }
                }
            } ?: value1
        }
    } ?: pattern ?: ""
}

fun parseDate(
    value: String?,
    pattern: String?,
    locale: Locale = Locale.UK,
    timeZone: TimeZone? = null,
    utc: Boolean = false
): Date? {
    // A null value gives null. Any parse failure, including one caused by a null pattern, is
    // logged and gives null.
    return value?.let { date ->
        try {
            val format = SimpleDateFormat(pattern, locale)
            if (utc) {
                format.timeZone = TimeZone.getTimeZone("UTC")
            }
            format.parse(date)?.let {
                // Formatting and reparsing through yyyyMMddHHmmss in the same zone keeps the
                // instant but drops milliseconds.
                timeZone?.let { timeZoneLocal ->
                    val localFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    localFormat.timeZone = timeZoneLocal

                    val dateString = localFormat.format(it)

                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    dateFormat.timeZone = timeZoneLocal

                    dateFormat.parse(dateString)
                } ?: it
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }
}

fun parseUri(value: String?): Uri {
    return value?.let {
        Uri.parse(it) ?: Uri.EMPTY
    } ?: Uri.EMPTY
}

inline fun withQueryParam(url: String?, key: String, value: String?): Uri {
    return url?.let { url256 ->
        val uri = Uri.parse(url256)
        val builder = uri.buildUpon()
        builder.clearQuery()
        val queryParam = uri.getQueryParameter(key)
        // An absent or empty parameter is written first, followed by the others, while an existing
        // non-empty one is replaced in place. For ?a=1&b=2, key b with value 9 gives ?a=1&b=9, and
        // key c gives ?c=9&a=1&b=2.
        if (queryParam.isNullOrEmpty()) {
            builder.appendQueryParameter(key, value.orEmpty())
            val queryParams = uri.queryParameterNames
            queryParams.forEach {
                if (it != key) {
                    builder.appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }
        } else {
            val queryParams = uri.queryParameterNames
            queryParams.forEach {
                if (it == key) {
                    builder.appendQueryParameter(it, value ?: "")
                } else {
                    builder.appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }
        }
        builder.build() ?: Uri.EMPTY
    } ?: Uri.EMPTY
}

inline fun withQueryParams(url: String?, params: HashMap<String, String>): Uri {
    return url?.let { url256 ->
        var uri = Uri.parse(url256)
        if (params.isNotEmpty()) {
            val builder = uri.buildUpon()
            builder.clearQuery()
            val iterator = params.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                builder.appendQueryParameter(key, params[key] ?: "")
                // The caller's map is emptied as its entries are appended, so it holds nothing
                // after this call.
                iterator.remove()
            }

            val builtQuery = builder.build()
            // Original parameters are appended after the new ones only when the map did not supply
            // them, so map values win on shared keys. The order among new keys follows HashMap
            // iteration.
            uri.queryParameterNames?.iterator()?.run {
                while (hasNext()) {
                    val key = next()
                    if (!builtQuery.queryParameterNames.contains(key)) {
                        builder.appendQueryParameter(key, uri.getQueryParameter(key))
                    }
                }
            }
            uri = builder.build()
        }
        uri
    } ?: Uri.EMPTY
}

fun decodeUrl(value: String?): String {
    return value?.let { Uri.decode(it) } ?: ""
}

fun encodeUrl(value: String?): String {
    return value?.let { Uri.encode(it) } ?: ""
}

/**
 * Maps -5 to 0 and codes of -10 and below to that share of [base] (code / -10 percent); anything else gives -1.
 */
inline fun computePercent(base: Int, code: Int?): Int {
    return code?.run {
        if (base > 0) {
            if (this == -5) {
                0
            } else if (this <= -10) {
                // Integer division truncates: base 200 with code -255 gives progress 25 and a
                // result of 50.
                val progress = this / -10
                (base * (progress.toDouble() / 100)).toInt()
            } else {
                -1
            }
        } else {
            -1
        }
    } ?: -1
}
