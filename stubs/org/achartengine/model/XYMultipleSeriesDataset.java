/* Small replacement for the chart library's XYMultipleSeriesDataset, written from the app's calls: the series of a chart. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

  private final List<TimeSeries> series = new ArrayList<TimeSeries>();

  public void addSeries(TimeSeries s) {
    series.add(s);
  }

  public int getSeriesCount() {
    return series.size();
  }

  public TimeSeries getSeriesAt(int index) {
    return series.get(index);
  }
}
