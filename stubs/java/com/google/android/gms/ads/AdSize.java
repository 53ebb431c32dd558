package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's banner size (an ad service, not served here).
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
