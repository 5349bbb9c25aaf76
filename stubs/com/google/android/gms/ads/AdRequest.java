/* Stand-in for the ad SDK's AdRequest (ads are not rebuilt here): a request that no ad network serves. */
package com.google.android.gms.ads;

public final class AdRequest {

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
