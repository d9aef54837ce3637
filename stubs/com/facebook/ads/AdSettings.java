// Stand-in for Facebook Audience Network's AdSettings (the SDK can't be had here): keeps the setting.
package com.facebook.ads;

public class AdSettings {
    private static boolean childDirected;

    public static void setIsChildDirected(boolean isChildDirected) {
        childDirected = isChildDirected;
    }
}
