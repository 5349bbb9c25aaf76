/* Small replacement for the chart library's XYSeriesRenderer, written from the app's calls: how one series' line is drawn. */
package org.achartengine.renderer;

import android.graphics.Color;

public class XYSeriesRenderer {

  private int color = Color.BLUE;
  private float lineWidth = 1;

  public void setColor(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  /** This replacement draws no legend. */
  public void setShowLegendItem(boolean showLegend) {
  }
}
