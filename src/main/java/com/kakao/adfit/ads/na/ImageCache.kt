/*
 * Keeps decoded bitmaps in an in-memory map keyed by URL and fills it through the ImageLoader it
 * is given. getBitmap answers from the map or from a synchronous decode. fetchImage and loadBitmap
 * run the loader's asynchronous load under a timeout and store a successful bitmap. prepareImages,
 * called directly or through prepare, skips URLs that already resolve, loads the rest
 * concurrently, and reports through a flow whether every required URL ended up in the map. All
 * paths write into the same map, so later getBitmap calls reuse that work.
 */
package com.kakao.adfit.ads.na

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.kakao.adfit.a.ImageLoader
import com.kakao.adfit.a.LoadResult
import com.kakao.adfit.a.LoaderRegistry
import com.kakao.adfit.m.Logger
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.single

internal class ImageCache(private val loader: ImageLoader) {
    constructor(context: Context) : this(LoaderRegistry.get(context).loader())

    sealed class PrepareResult(val url: String) {
        class Failed(url: String) : PrepareResult(url)
        class Loaded(url: String, val bitmap: Bitmap) : PrepareResult(url)
    }

    /**
     * Shared by every method; this class only adds entries and never removes them.
     */
    private val cache = HashMap<String, Bitmap>()

    fun getBitmap(url: String): Bitmap? {
        // A null decode is not stored, so a later call tries to decode again.
        return cache[url] ?: loader.decode(url)?.also { cache[url] = it }
    }

    suspend fun loadBitmap(url: String, timeout: Long = 3000L): Bitmap? {
        return try {
            // single() throws when the load emits nothing, for example when the result is neither
            // Success nor Failure. That exception, a Failure's error and a timeout all end in null
            // here.
            fetchImage(url, timeout).single()
        } catch (_: Exception) {
            null
        }
    }

    suspend fun fetchImage(url: String, timeout: Long): Flow<Bitmap> {
        // The loader's flow is requested now, but it is collected only when the returned flow is
        // collected, and the timeout starts at that point.
        val flow = loader.load(url)
        return flow {
            withTimeout(timeout) {
                val result = flow.single()
                if (result is LoadResult.Success) {
                    val bitmap = result.value as Bitmap
                    cache[url] = bitmap
                    emit(bitmap)
                } else if (result is LoadResult.Failure) {
                    throw result.error
                }
            }
        }
    }

    suspend fun prepare(spec: ImageSpec): Flow<Boolean> {
        // Only a text source, or the text of a fallback source, yields a required URL; any other
        // source leaves the required list empty.
        val imageUrl = when (val source = spec.source) {
            is ImageSpec.TextSource -> source.text
            is ImageSpec.FallbackSource -> source.fallback?.text
            else -> null
        }
        val imageUrls = imageUrl?.let { listOf(it) }.orEmpty()
        // These URLs are optional: if they fail, the result is not false.
        val extraImageUrls = listOfNotNull(
            spec.primaryText?.text,
            spec.secondaryText?.text,
        )
        return prepareImages(imageUrls, extraImageUrls)
    }

    suspend fun prepareImages(
        imageUrls: List<String>,
        extraImageUrls: List<String> = emptyList(),
        timeout: Long = 3000L,
    ): Flow<Boolean> {
        // startTime is read only by the debug logging below, so it stays 0 when debug logging is
        // off.
        val startTime = if (Logger.isDebugEnabled()) {
            Logger.debug("Image preparing started. [${imageUrls.size} / ${extraImageUrls.size}]")
            SystemClock.elapsedRealtime()
        } else {
            0L
        }
        // getBitmap may decode and cache synchronously here. With a and b required and a cached,
        // only b gets a flow.
        val fetchFlows = imageUrls.prepareList()
        val extraFetchFlows = extraImageUrls.prepareList()
        if (fetchFlows.isEmpty() && extraFetchFlows.isEmpty()) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("Image preparing is already finished.")
            }
            return flowOf(true)
        }

        return flow {
            var requiredImageFailed = false
            try {
                // One timeout covers both phases, on top of the 3000 ms limit each image has
                // inside loadBitmap. Optional images start only after all required ones finish.
                withTimeout(timeout) {
                    if (fetchFlows.isNotEmpty()) {
                        fetchFlows.merge().collect { result ->
                            when (result) {
                                is PrepareResult.Loaded -> {
                                    cache[result.url] = result.bitmap
                                }

                                is PrepareResult.Failed -> {
                                    Logger.error("Required image preparing failed. [url = ${result.url}]")
                                    // The flag makes the flow emit false at most once, even when
                                    // several required images fail.
                                    if (!requiredImageFailed) {
                                        requiredImageFailed = true
                                        emit(false)
                                    }
                                }
                            }
                        }
                    }
                    if (extraFetchFlows.isNotEmpty()) {
                        extraFetchFlows.merge().collect { result ->
                            when (result) {
                                is PrepareResult.Loaded -> {
                                    cache[result.url] = result.bitmap
                                }

                                is PrepareResult.Failed -> {
                                    Logger.warn("Optional image preparing failed. [url = ${result.url}]")
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) {
                // ignore timeout...
            }
            // False was already emitted, so return without sending a second value.
            if (requiredImageFailed) {
                // required image failed
                return@flow
            }
            // This catches required images still missing after the timeout. If a loaded and b was
            // cut off, this emits false.
            val notLoadedAllImages = imageUrls.any { cache[it] == null }
            if (notLoadedAllImages) {
                if (Logger.isDebugEnabled()) {
                    val timeElapsed = SystemClock.elapsedRealtime() - startTime
                    // cache.size counts every entry in the map, including ones from earlier calls,
                    // so the logged count can exceed the requested total.
                    val cacheSize = cache.size
                    val required = imageUrls.size
                    val optional = extraImageUrls.size
                    Logger.debug("Image preparing failed. [$cacheSize / ${required + optional}] [elapsed = ${timeElapsed}ms]")
                }
                emit(false)
                return@flow
            }
            if (Logger.isDebugEnabled()) {
                val timeElapsed = SystemClock.elapsedRealtime() - startTime
                val cacheSize = cache.size
                val required = imageUrls.size
                val optional = extraImageUrls.size
                Logger.debug("Image preparing completed. [$cacheSize / ${required + optional}] [elapsed = ${timeElapsed}ms]")
            }
            // This is reached only when every required URL is in the map.
            emit(true)
        }
    }

    private fun List<String>.prepareList(): List<Flow<PrepareResult>> {
        if (isEmpty()) {
            return emptyList()
        }
        return filter { url ->
            getBitmap(url) == null
        }.map { url ->
            flow {
                // loadBitmap has already stored a successful bitmap, so the Loaded branch writes
                // the same entry again.
                val bitmap = loadBitmap(url)
                if (bitmap == null) {
                    emit(PrepareResult.Failed(url))
                } else {
                    emit(PrepareResult.Loaded(url, bitmap))
                }
            }
        }
    }
}
