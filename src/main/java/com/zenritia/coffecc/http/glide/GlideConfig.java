/*
 * Configures Glide for the whole app. applyOptions places a disk cache under the app cache
 * directory, sets a memory cache and bitmap pool 1.2 times the sizes Glide computes for the
 * device, and sets default placeholder and error drawables. registerComponents sends GlideUrl
 * loads through an OkHttp-backed loader built on the client held by EasyConfig. The @GlideModule
 * annotation lets Glide's annotation processor find this module, and Glide calls both methods
 * itself while it initializes.
 */
package com.zenritia.coffecc.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Registry;
import com.zenritia.coffecc.R;

import java.io.File;
import java.io.InputStream;

@GlideModule
public final class GlideConfig
        extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 创建图片缓存目录
        final File imageCacheFolder = new File(context.getCacheDir(), "glide");
        // A plain file named glide would stop mkdirs from creating the directory, so it is deleted
        // first; the next check then sees nothing there and creates the directory.
        if (imageCacheFolder.exists() && imageCacheFolder.isFile()) {
            // 删除之前残留下来的缓存文件（不是文件夹）
            imageCacheFolder.delete();
        }
        if (!imageCacheFolder.exists()) {
            // 创建缓存目录
            imageCacheFolder.mkdirs();
        }

        // 设置磁盘缓存（500 MB）
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(imageCacheFolder, 500 * 1024 * 1024));

        // 在默认计算的大小基础上设置内存缓存和位图池
        int memoryCacheSize, bitmapPoolSize;
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context /* 上下文 */).build();
        bitmapPoolSize = calculator.getBitmapPoolSize();
        memoryCacheSize = calculator.getMemoryCacheSize();
        // 缩放 1.2 倍
        // 扩大内存缓存大小
        memoryCacheSize *= 1.2;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // 扩大位图池大小
        bitmapPoolSize *= 1.2;
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        // 设置 Glide 加载过程中默认配置
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.image_loading_bg)
                .error(R.drawable.image_error_bg);
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide,
                                   Registry registry) {
        // 注册网络图片的加载组件
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(com.hjq.http.EasyConfig.getInstance().client);
        // replace, unlike append, drops Glide's default GlideUrl-to-InputStream loaders, so every
        // such fetch goes through the OkHttp factory.
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }
}
