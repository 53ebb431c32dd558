/*
 * Tests a string for null or zero length, without trimming it.
 */
package com.vm.vpnss.vpnutils;

public class StrUtils {
    /**
     * null and "" are empty; a blank string such as " " is not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
