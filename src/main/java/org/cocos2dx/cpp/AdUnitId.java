/*
 * Ad unit identifiers for the interstitial and banner placements; BannerAd reads BANNER_AD_ID.
 */
package org.cocos2dx.cpp;

public class AdUnitId {
    public static final String INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String BANNER_AD_ID = "ca-app-pub-0000000000000000/1111111111";
}
