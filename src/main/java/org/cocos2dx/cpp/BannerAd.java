/*
 * Owns one adaptive banner ad view pinned to the bottom centre of the activity and hidden until
 * asked for. The constructor builds and attaches the view, then starts a load. The ad listener
 * records success in mLoaded and tells the native side through JavaTocpp. show() makes the view
 * visible only once mLoaded is true; before that it goes through checkAdsAvailability() to load(),
 * so a show call made too early starts or repeats a load instead of showing anything.
 */
package org.cocos2dx.cpp;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd {
    private AdView mBannerAdmob = null;
    private AppActivity mActivity;

    /**
     * Set only by the ad listener: true after a successful load, and false again after a failed
     * one, so a later load() may retry.
     */
    private Boolean mLoaded = false;

    public BannerAd(AppActivity activity) {
        mActivity = activity;
        create();
        load();
    }

    public void show() {
        if (mBannerAdmob == null || !mLoaded) {
            checkAdsAvailability();
            return;
        }
        // Visibility is changed on the UI thread, since the view belongs to it and callers may run
        // on any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAdmob.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hide() {
        if (mBannerAdmob == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAdmob.setVisibility(View.GONE);
            }
        });
    }


    private void create() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;

        mBannerAdmob = new AdView(mActivity);
        mBannerAdmob.setAdSize(getAdSize());
        mBannerAdmob.setAdUnitId(AdUnitId.BANNER_AD_ID);
        mActivity.addContentView(mBannerAdmob, params);
        mBannerAdmob.setLayoutParams(params);
        // Starts hidden; only show() makes it visible.
        mBannerAdmob.setVisibility(View.GONE);

        mBannerAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mLoaded = true;
                JavaTocpp.getInstance().isBannerAdIsReady(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mLoaded = false;
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public void load() {
        if (mBannerAdmob == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the request while one is in flight or an ad is already loaded, so repeated
                // show() calls do not stack requests.
                if (!mBannerAdmob.isLoading() && !mLoaded) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mBannerAdmob.loadAd(adRequest);
                }
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp: for example, 1080 px at density 3.0 is 360 dp, and
        // three quarters of that makes a 270 dp ad width.
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner at three quarters of the screen width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, (int) (adWidth * 0.75));
    }

    private void checkAdsAvailability() {
        if (mLoaded) {
            show();
            return;
        }
        load();
    }
}
