// Stand-in for Facebook Audience Network's AdSize (the SDK can't be had here): a banner's height in dp.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
