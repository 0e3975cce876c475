/*
 * Wraps one interstitial ad for the activity that creates it. LoadInterstitialAd builds and
 * requests the ad, and its listener reloads after every failure or close. showInterstitialIfLoaded
 * and isAdLoaded act only on a ready ad. A registered InterstitialAdLoaderCallback is told each
 * time an ad closes, before the next load starts.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdLoader {
    InterstitialAd mInterstitialAd;
    Context context;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public void LoadInterstitialAd() {
        // Each call replaces mInterstitialAd with a new instance, so a show after a close uses the
        // fresh ad rather than the spent one.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load immediately starts another LoadInterstitialAd call.
                LoadInterstitialAd();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (interstitialAdLoaderCallback != null) {
                    interstitialAdLoaderCallback.onInterstitialAdClosed();
                }
                LoadInterstitialAd();
            }
        });
    }

    InterstitialAdLoaderCallback interstitialAdLoaderCallback;

    public void setInterstitialAdLoaderCallback(InterstitialAdLoaderCallback interstitialAdLoaderCallback) {
        this.interstitialAdLoaderCallback = interstitialAdLoaderCallback;
    }

    public void showInterstitialIfLoaded() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Returns false before the first LoadInterstitialAd call, while mInterstitialAd is still null.
     */
    public boolean isAdLoaded() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isLoaded();
        } else {
            return false;
        }
    }

    public interface InterstitialAdLoaderCallback {
        public void onInterstitialAdClosed();
    }
}
