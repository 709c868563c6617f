package com.zenritia.coffecc.http.glide;

import android.content.Context;

import b.c.a.c_2;
import b.c.a.d_2;
import b.c.a.m.i.a0.e_2;
import b.c.a.m.i.a0.h;
import b.c.a.m.i.a0.j;
import b.c.a.m.j.g;
import b.c.a.o.a_2;

import com.bumptech.glide.Registry;
import com.zenritia.coffecc.R;

import shared.coffee.app.http.glide.OkHttpUrlLoader;

import java.io.File;
import java.io.InputStream;

/**
 * Configures Glide's disk cache, memory cache, bitmap pool, default placeholder images and network
 * loader.
 */
public final class GlideConfig
        extends a_2 {

    @Override
    public void a(Context context, d_2 builder) {
        // 创建图片缓存目录
        final File imageCacheFolder = new File(context.getCacheDir(), "glide");
        // A leftover plain file named "glide" would make mkdirs fail, so it is deleted before the
        // directory is created.
        if (imageCacheFolder.exists() && imageCacheFolder.isFile()) {
            // 删除之前残留下来的缓存文件（不是文件夹）
            imageCacheFolder.delete();
        }
        if (!imageCacheFolder.exists()) {
            // 创建缓存目录
            imageCacheFolder.mkdirs();
        }

        // 设置磁盘缓存（500 MB）
        builder.h = () -> new e_2(imageCacheFolder, 500 * 1024 * 1024);

        // 在默认计算的大小基础上设置内存缓存和位图池
        int memoryCacheSize, bitmapPoolSize;
        j calculator = new j(new j.a_2(context /* 上下文 */));
        bitmapPoolSize = calculator.a;
        memoryCacheSize = calculator.b_4;
        // 缩放 1.2 倍
        // 扩大内存缓存大小
        memoryCacheSize *= 1.2;
        builder.e = new h(memoryCacheSize);
        // 扩大位图池大小
        bitmapPoolSize *= 1.2;
        builder.c = new b.c.a.m.i.z.j(bitmapPoolSize);

        // 设置 Glide 加载过程中默认配置
        b.c.a.q.e_2 requestOptions = new b.c.a.q.e_2()
                .b(R.drawable.image_loading_bg)
                .a(R.drawable.image_error_bg);
        b.c.a.e_2 optionsFactory = new b.c.a.e_2(builder, requestOptions);
        a.b.k.j.i.a(optionsFactory, "Argument must not be null");
        builder.l = optionsFactory;
    }

    /**
     * Registers the shared OkHttp-based loader factory so these loads return an InputStream.
     */
    @Override
    public void a(Context context, c_2 glide,
                                   Registry registry) {
        // 注册网络图片的加载组件
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(b.h.c.a_2.b().d);
        registry.a.b(g.class, InputStream.class, factory);
    }
}
