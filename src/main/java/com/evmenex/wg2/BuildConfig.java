package com.evmenex.wg2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
