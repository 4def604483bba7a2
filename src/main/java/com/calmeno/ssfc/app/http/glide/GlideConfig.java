package com.calmeno.ssfc.app.http.glide;

import android.content.Context;

import ce.g_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.calmeno.ssfc.app.R;

import f.p0_2;

import java.io.File;
import java.io.InputStream;

import rd.c_2;

import yd.k_2;

import zd.e_2;
import zd.i_2;
import zd.l_2;

/**
 * desc   : Glide 加载配置
 */
@c_2
public final class GlideConfig extends me.a_2 {

    /** 图片缓存最大值 */
    public static final int MAX_CACHE_SIZE = 500 * 1024 * 1024;

    @Override
    public boolean c() {
        // 不解析 AndroidManifest 全局注册项
        return false;
    }

    @Override
    public void a(@p0_2 Context context, @p0_2 GlideBuilder builder) {
        // 创建磁盘缓存路径目录
        File cacheFile = new File(context.getCacheDir(), "glide");
        // A plain file named "glide" would make mkdirs fail, so it is deleted before the directory
        // is created.
        if (cacheFile.exists() && cacheFile.isFile()) {
            // 删除同名文件
            cacheFile.delete();
        }
        if (!cacheFile.exists()) {
            // 创建这个目录
            cacheFile.mkdirs();
        }
        // 设置磁盘缓存路径和大小
        builder.j(() -> createDiskCache(cacheFile));

        //计算缓存大小
        l_2 calculator = new l_2.a_2(context).a();
        int memoryCacheSize = calculator.d();
        int bitmapPoolSize = calculator.b();
        // Both sizes are raised by 20% and truncated to int; for example 10,000,000 becomes
        // 12,000,000.
        builder.q(new i_2((int) (memoryCacheSize * 1.2)));
        builder.e(new k_2((int) (bitmapPoolSize * 1.2)));
        builder.h(new oe.i_2()
                .w0(R.drawable.image_loading_ic)
                .x(R.drawable.image_error_ic));
    }

    /**
     * 创建磁盘缓存
     */
    public static zd.a_2 createDiskCache(File cacheFile) {
        // The disk cache limit is 500 × 1024 × 1024 = 524,288,000 bytes.
        return e_2.d(cacheFile, MAX_CACHE_SIZE);
    }

    @Override
    public void b(@p0_2 Context context, @p0_2 Glide glide, @p0_2 Registry registry) {
        // 注册自定义的网络图片加载器
        registry.y(g_2.class, InputStream.class,
                new HttpLoader.Factory(mi.a_2.f().c()));
    }
}
