package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (an analytics service, not served here): nothing is sent.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
