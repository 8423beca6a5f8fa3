package app.ima

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

/**
 * The one IMA SDK factory that the XC and ADX ad views share; it builds their ad loaders.
 */
class ImaFactory(majorVersion: Int, minorVersion: Int) {
    val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()

    companion object {
        @JvmField
        var instance: ImaFactory? = null

        @JvmStatic
        fun createAdsLoader(context: Context, settings: ImaSdkSettings, container: AdDisplayContainer): AdsLoader {
            val factory = instance ?: ImaFactory(4, 0).also { instance = it }
            return factory.sdkFactory.createAdsLoader(context, settings, container)
        }
    }
}
