/* Small replacement for the chart library's GraphicalView, written from the app's calls: a view that draws each series as a line on the renderer's grid. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike the library's GraphicalView, which is built around a chart object and handles touch for
 * zooming and panning, this stub holds the dataset and renderer itself and handles no touch input.
 */
public class GraphicalView extends View {

  private final XYMultipleSeriesDataset dataset;
  private final XYMultipleSeriesRenderer renderer;
  private final Paint paint = new Paint();

  public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
    super(context);
    this.dataset = dataset;
    this.renderer = renderer;
  }

  /** Asks for a redraw; may be called from any thread. */
  public void repaint() {
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    XYMultipleSeriesRenderer r = renderer;
    int[] m = r.getMargins();
    float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
    double xMin = r.getXAxisMin(), yMin = r.getYAxisMin();
    double xScale = (right - left) / (r.getXAxisMax() - xMin);
    double yScale = (bottom - top) / (r.getYAxisMax() - yMin);
    paint.reset();
    paint.setAntiAlias(true);
    if (r.isApplyBackgroundColor()) {
      canvas.drawColor(r.getMarginsColor());
      paint.setColor(r.getBackgroundColor());
      canvas.drawRect(left, top, right, bottom, paint);
    }
    paint.setStrokeWidth(1);
    if (r.isShowGrid()) {
      paint.setColor(r.getGridColor());
      for (int i = 0; i <= r.getXLabels(); i++) {
        float x = left + i * (right - left) / r.getXLabels();
        canvas.drawLine(x, top, x, bottom, paint);
      }
      for (int i = 0; i <= r.getYLabels(); i++) {
        float y = bottom - i * (bottom - top) / r.getYLabels();
        canvas.drawLine(left, y, right, y, paint);
      }
    }
    paint.setColor(r.getAxesColor());
    canvas.drawLine(left, top, left, bottom, paint);
    canvas.drawLine(left, bottom, right, bottom, paint);
    if (r.isShowLabels()) {
      paint.setColor(r.getYLabelsColor());
      paint.setTextSize(r.getLabelsTextSize());
      paint.setTypeface(r.getTextTypeface());
      paint.setTextAlign(r.getYLabelsAlign());
      for (int i = 0; i <= r.getYLabels(); i++) {
        double value = yMin + i * (r.getYAxisMax() - yMin) / r.getYLabels();
        float y = (float) (bottom - (value - yMin) * yScale);
        canvas.drawText(String.valueOf(Math.round(value)), left - r.getYLabelsPadding(), y, paint);
      }
    }
    canvas.save();
    canvas.clipRect(left, top, right, bottom);
    paint.setStyle(Paint.Style.STROKE);
    for (int s = 0; s < dataset.getSeriesCount(); s++) {
      TimeSeries series = dataset.getSeriesAt(s);
      XYSeriesRenderer seriesRenderer = r.getSeriesRendererAt(s);
      paint.setColor(seriesRenderer.getColor());
      paint.setStrokeWidth(seriesRenderer.getLineWidth());
      Path path = new Path();
      for (int i = 0; i < series.getItemCount(); i++) {
        float x = (float) (left + (series.getX(i) - xMin) * xScale);
        float y = (float) (bottom - (series.getY(i) - yMin) * yScale);
        if (i == 0) {
          path.moveTo(x, y);
        } else {
          path.lineTo(x, y);
        }
      }
      canvas.drawPath(path, paint);
    }
    canvas.restore();
  }
}
