package util

import android.net.Uri

/**
 * Query helpers of the list links.
 */
class UrlUtils {

    companion object {

        /** The link with its parameter [key] set to [value] (an earlier value of [key] is replaced). */
        fun withParam(url: String, key: String, value: String?): String {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon().clearQuery()
            for (name in uri.queryParameterNames) {
                if (name != key) {
                    for (v in uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, v)
                    }
                }
            }
            if (value != null) {
                builder.appendQueryParameter(key, value)
            }
            return builder.build().toString()
        }
    }
}
