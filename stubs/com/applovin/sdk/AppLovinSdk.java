// Stand-in for AppLovin's SDK, an ad service that is not rebuilt here: nothing to set up.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Empty body here, unlike AppLovin, which starts SDK setup.
     */
    public static void initializeSdk(Context context) {
    }
}
