// Stand-in for AppLovin's loaded ad (see AppLovinSdk).
package com.applovin.sdk;

/**
 * Empty here, unlike AppLovin's interface, which has ad getters.
 */
public interface AppLovinAd {
}
