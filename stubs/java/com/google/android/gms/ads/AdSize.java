package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's banner size: it keeps the width it is asked for, in dp. */
public final class AdSize {
    private final int mWidth;

    private AdSize(int width) {
        mWidth = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Unlike the real SDK, no adaptive height is computed.
        return new AdSize(width);
    }
}
