/* Small replacement for the chart library's ChartFactory, written from the app's calls: builds the view of a time chart. */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

  /** format names the date format of the X labels; this replacement draws no X labels. */
  public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
      XYMultipleSeriesRenderer renderer, String format) {
    return new GraphicalView(context, dataset, renderer);
  }
}
