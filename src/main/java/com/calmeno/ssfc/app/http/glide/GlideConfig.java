/*
 * Sets up Glide for the whole app. applyOptions makes sure a "glide" directory exists under the
 * app cache directory and points a disk cache of MAX_CACHE_SIZE at it. It also sets the memory
 * cache and bitmap pool to 20% above the calculator's sizes, and gives every request default
 * placeholder and error drawables. registerComponents sends network image loads through the OkHttp
 * client from EasyConfig, and manifest parsing is turned off.
 */
package com.calmeno.ssfc.app.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.calmeno.ssfc.app.R;
import com.hjq.http.EasyConfig;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

/**
 * desc   : Glide 加载配置
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    /** 图片缓存最大值 */
    public static final int MAX_CACHE_SIZE = 500 * 1024 * 1024;

    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析 AndroidManifest 全局注册项
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 创建磁盘缓存路径目录
        File cacheFile = new File(context.getCacheDir(), "glide");
        // A plain file sitting at this path would make mkdirs below fail, so it is deleted first.
        if (cacheFile.exists() && cacheFile.isFile()) {
            // 删除同名文件
            cacheFile.delete();
        }
        if (!cacheFile.exists()) {
            // 创建这个目录
            cacheFile.mkdirs();
        }
        // 设置磁盘缓存路径和大小
        builder.setDiskCache(() -> createDiskCache(cacheFile));

        //计算缓存大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // The cast truncates the scaled size: a calculated 10,000,000 bytes becomes 12,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (memoryCacheSize * 1.2)));
        builder.setBitmapPool(new LruBitmapPool((int) (bitmapPoolSize * 1.2)));
        builder.setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.image_loading_ic)
                .error(R.drawable.image_error_ic));
    }

    /**
     * 创建磁盘缓存
     */
    public static DiskCache createDiskCache(File cacheFile) {
        // MAX_CACHE_SIZE is 500 × 1024 × 1024 = 524,288,000 bytes, which still fits in an int.
        return DiskLruCacheWrapper.create(cacheFile, MAX_CACHE_SIZE);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 注册自定义的网络图片加载器
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(EasyConfig.getInstance().getClient()));
    }
}
