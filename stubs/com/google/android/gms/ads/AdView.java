/* Stand-in for the ad SDK's banner AdView (ads are not rebuilt here): a plain grey placeholder box; no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.LTGRAY);
  }

  /**
   * This does nothing here, while the real AdView requests an ad and shows it.
   */
  public void loadAd(AdRequest request) {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
