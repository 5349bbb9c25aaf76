/* Small replacement for the chart library's TimeSeries, written from the app's calls: x,y points in the order added. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class TimeSeries {

  private final List<double[]> points = new ArrayList<double[]>();

  /**
   * The title is dropped here, while the real TimeSeries keeps it.
   */
  public TimeSeries(String title) {
  }

  public synchronized void add(double x, double y) {
    points.add(new double[] { x, y });
  }

  public synchronized void remove(int index) {
    points.remove(index);
  }

  public synchronized int getItemCount() {
    return points.size();
  }

  public synchronized double getX(int index) {
    return points.get(index)[0];
  }

  public synchronized double getY(int index) {
    return points.get(index)[1];
  }
}
