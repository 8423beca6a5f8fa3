// Stand-in for Kakao AdFit, which no registry serves here: loads ad images over HTTP into a file
// cache under the app's cache folder, and decodes cached ones.
package com.kakao.adfit.a

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.net.URL

class ImageLoader(private val cacheDir: File) {

    private fun fileOf(url: String) = File(cacheDir, Integer.toHexString(url.hashCode()))

    /** The cached image of url, or null when it was never loaded. */
    fun decode(url: String): Bitmap? {
        val file = fileOf(url)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    /** Emits one result: the loaded image, or the failure. */
    fun load(url: String): Flow<LoadResult> = flow {
        val result = try {
            val file = fileOf(url)
            cacheDir.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            val bitmap = BitmapFactory.decodeFile(file.path)
            if (bitmap != null) LoadResult.Success(bitmap) else LoadResult.Failure(IllegalStateException("not an image: $url"))
        } catch (e: Exception) {
            LoadResult.Failure(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
