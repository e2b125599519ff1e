/*
 * Holds the AdMob interstitial ad unit ID as a public static string.
 */
package com.studio.mind.incoming.call.lock.screen.utilits;

public class AdmobAdsUtils {

    public static String interstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
