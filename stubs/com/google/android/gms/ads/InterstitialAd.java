// Stand-in for the Google Mobile Ads interstitial (not served). The app only declares it; it shows no ads.
package com.google.android.gms.ads;

public class InterstitialAd {
}
