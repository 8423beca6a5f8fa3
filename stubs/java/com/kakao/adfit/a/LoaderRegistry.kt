// Stand-in for Kakao AdFit, which no registry serves here: one image loader for the app.
package com.kakao.adfit.a

import android.content.Context
import java.io.File

class LoaderRegistry private constructor(private val imageLoader: ImageLoader) {

    fun loader(): ImageLoader = imageLoader

    companion object {
        private var instance: LoaderRegistry? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): LoaderRegistry =
            instance ?: LoaderRegistry(ImageLoader(File(context.applicationContext.cacheDir, "adfit_images"))).also { instance = it }
    }
}
