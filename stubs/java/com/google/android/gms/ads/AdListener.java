package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (an ad service, not served here): no ad ever loads, so no
 * callback is made.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
