package kr.co.raltalin.videoplayer.util;

import android.content.Context;
import android.text.TextUtils;

import cache.DiskCacheFactory;
import cache.MemorySizes;
import cache.SizedMemoryCache;

import com.bumptech.glide.GlideBuilder;

import executor.WrappedExecutor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import module.AppModule;

import policy.ThreadPolicy;

import pool.SizedBitmapPool;

/**
 * Applies the app's Glide options: disk cache, memory cache, bitmap pool and the three executors.
 */
public final class SBSGlideAppModule extends AppModule {
   /**
    * 524288000 is 500 * 1024 * 1024. The memory cache size below also starts from this value.
    */
   public final long diskCacheSize = 524288000L;

   @Override
   public final void applyOptions(Context context, GlideBuilder builder) {
      Context appContext = context.getApplicationContext();
      // Without an application context, nothing on the builder is changed.
      if (appContext == null) return;

      builder.diskCacheFactory = new DiskCacheFactory(diskCacheSize, appContext);
      builder.memoryCache = new SizedMemoryCache(diskCacheSize / 4);

      // The memory cache size comes from sizes computed with screen factor 2. The bitmap pool size
      // comes from a separate set computed with factor 3.
      MemorySizes.Builder builder2x = new MemorySizes.Builder(context);
      builder2x.screenFactor = 2f;
      MemorySizes sizes2x = new MemorySizes(builder2x);
      builder.memoryCache = new SizedMemoryCache(sizes2x.memoryCacheSize);

      MemorySizes.Builder builder3x = new MemorySizes.Builder(context);
      builder3x.screenFactor = 3f;
      MemorySizes sizes3x = new MemorySizes(builder3x);
      builder.bitmapPool = new SizedBitmapPool(sizes3x.bitmapPoolSize);

      final ThreadPolicy threadSizes = new ThreadPolicy(4);
      int defaultThreads = WrappedExecutor.DEFAULT_THREAD_COUNT;
      if (TextUtils.isEmpty("disk-cache")) {
         throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "disk-cache");
      }
      // Disk cache work runs on one thread. With no comparator, PriorityBlockingQueue orders tasks
      // by their natural order, so queued tasks must be Comparable.
      builder.diskCacheExecutor = new WrappedExecutor(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(),
            new WrappedExecutor.NamedThreadFactory("disk-cache", threadSizes, true)));

      int sourceThreads = WrappedExecutor.bestThreadCount();
      if (TextUtils.isEmpty("source")) {
         throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "source");
      }
      // Core and max are both bestThreadCount(), and the queue is unbounded, so the pool never
      // grows beyond that count.
      builder.sourceExecutor = new WrappedExecutor(new ThreadPoolExecutor(sourceThreads, sourceThreads, 0L,
            TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
            new WrappedExecutor.NamedThreadFactory("source", threadSizes, false)));

      WrappedExecutor.bestThreadCount();
      if (TextUtils.isEmpty("animation")) {
         throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "animation");
      }
      // Animation work also gets a single thread.
      builder.animationExecutor = new WrappedExecutor(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(),
            new WrappedExecutor.NamedThreadFactory("animation", threadSizes, true)));

   }
}
