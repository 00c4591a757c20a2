package com.melbevio.animemangacamera;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
