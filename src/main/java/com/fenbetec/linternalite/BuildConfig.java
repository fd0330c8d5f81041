package com.fenbetec.linternalite;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
