/* Stand-in for the ad SDK's InterstitialAd (ads are not rebuilt here): there is no ad network, so a load never brings an ad and show does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest request) {
  }

  public boolean isLoaded() {
    // This is always false here, while the real SDK returns true once an ad has loaded.
    return false;
  }

  public boolean isLoading() {
    return false;
  }

  public void show() {
  }
}
