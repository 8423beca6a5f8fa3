/*
 * Configures Glide once at app startup through the annotation-processed module. It sets a disk
 * cache in the app's internal cache directory capped at diskCacheSize, sizes the memory cache and
 * bitmap pool with Glide's screen-based size calculator, and installs named executors for disk,
 * source and animation work.
 */
package kr.co.raltalin.videoplayer.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class SBSGlideAppModule extends AppGlideModule {
   /**
    * 524288000 bytes is 500 × 1024 × 1024, so the disk cache holds up to 500 MiB.
    */
   public final long diskCacheSize = 524288000L;

   @Override
   public final void applyOptions(Context context, GlideBuilder builder) {
      Context appContext = context.getApplicationContext();
      // With no application context every option below is skipped, so Glide keeps its own
      // defaults.
      if (appContext == null) return;

      builder.setDiskCache(new InternalCacheDiskCacheFactory(appContext, diskCacheSize));
      builder.setMemoryCache(new LruResourceCache(diskCacheSize / 4));

      // The calculator derives a cache size from two screens' worth of pixels on this device.
      MemorySizeCalculator sizes2x = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f).build();
      builder.setMemoryCache(new LruResourceCache(sizes2x.getMemoryCacheSize()));

      // A separate calculator sizes the bitmap pool to hold three screens of bitmaps.
      MemorySizeCalculator sizes3x = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3f).build();
      builder.setBitmapPool(new LruBitmapPool(sizes3x.getBitmapPoolSize()));

      // Disk cache and animation work run on one thread each; source work on Glide's best thread
      // count.
      builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheBuilder().setThreadCount(1).setName("disk-cache").build());
      builder.setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(GlideExecutor.calculateBestThreadCount()).setName("source").build());
      builder.setAnimationExecutor(GlideExecutor.newAnimationBuilder().setThreadCount(1).setName("animation").build());

   }
}
