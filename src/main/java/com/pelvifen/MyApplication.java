/*
 * Initializes the ImageLoader singleton with its default configuration when the process starts.
 * The album, preview and face screens call ImageLoader.getInstance().displayImage without
 * initializing it, so it must be ready before any of them opens.
 */
package com.pelvifen;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    /**
     * Set by AlbumGridAdapter before it opens the preview.
     */
    public static int stateheight;
    public static boolean isAdd;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
