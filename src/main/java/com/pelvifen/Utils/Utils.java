package com.pelvifen.Utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Utils {

    /**
     * Publisher name for the store's "more apps" search. Placeholder: the real account name goes here.
     */
    public static final String DEV_ACC_NAME = "EXAMPLE_PUBLISHER";

    /**
     * Display options for every ImageLoader call.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .build();
}
