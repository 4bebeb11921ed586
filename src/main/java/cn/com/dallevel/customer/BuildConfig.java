package cn.com.dallevel.customer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
