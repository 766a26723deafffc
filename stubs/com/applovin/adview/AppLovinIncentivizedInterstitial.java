// Stand-in for AppLovin's rewarded video ad, an ad service that is not rebuilt here: preload has
// an ad ready once the main looper has run; show plays it (displayed, then closed by the user)
// and uses it up.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinIncentivizedInterstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppLovinAd readyAd;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * The listener is ignored in this stub, unlike AppLovin, which reports load success or failure
     * to it.
     */
    public void preload(Object adLoadListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                readyAd = new AppLovinAd() {
                };
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return readyAd != null;
    }

    /**
     * The reward and playback listeners are never called here, unlike AppLovin.
     */
    public void show(Context context, Object rewardListener, Object playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
