/* Small replacement for the chart library's XYMultipleSeriesRenderer, written from the app's calls: axis ranges, colours, grid, margins and labels of a chart. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

  private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
  /**
   * Here these bounds start at 0 and are drawn exactly as set. The library instead treats unset
   * bounds as not set and fits them to the data.
   */
  private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
  private int axesColor = Color.LTGRAY, gridColor = Color.DKGRAY;
  private int backgroundColor = Color.BLACK, marginsColor = Color.BLACK;
  private int[] margins = { 20, 30, 10, 20 };
  private boolean applyBackgroundColor, showGrid, showLabels = true;
  private int xLabels = 5, yLabels = 5, yLabelsColor = Color.LTGRAY;
  private Paint.Align yLabelsAlign = Paint.Align.CENTER;
  private float yLabelsPadding, labelsTextSize = 10;
  private Typeface textTypeface = Typeface.DEFAULT;

  public void addSeriesRenderer(XYSeriesRenderer renderer) {
    seriesRenderers.add(renderer);
  }

  public XYSeriesRenderer getSeriesRendererAt(int index) {
    return seriesRenderers.get(index);
  }

  public void setXAxisMin(double min) {
    xAxisMin = min;
  }

  public double getXAxisMin() {
    return xAxisMin;
  }

  public void setXAxisMax(double max) {
    xAxisMax = max;
  }

  public double getXAxisMax() {
    return xAxisMax;
  }

  public void setYAxisMin(double min) {
    yAxisMin = min;
  }

  public double getYAxisMin() {
    return yAxisMin;
  }

  public void setYAxisMax(double max) {
    yAxisMax = max;
  }

  public double getYAxisMax() {
    return yAxisMax;
  }

  public void setAxesColor(int color) {
    axesColor = color;
  }

  public int getAxesColor() {
    return axesColor;
  }

  public void setGridColor(int color) {
    gridColor = color;
  }

  public int getGridColor() {
    return gridColor;
  }

  public void setBackgroundColor(int color) {
    backgroundColor = color;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public void setMarginsColor(int color) {
    marginsColor = color;
  }

  public int getMarginsColor() {
    return marginsColor;
  }

  /** Margins around the plot, in the order top, left, bottom, right. */
  public void setMargins(int[] margins) {
    this.margins = margins;
  }

  public int[] getMargins() {
    return margins;
  }

  public void setApplyBackgroundColor(boolean apply) {
    applyBackgroundColor = apply;
  }

  public boolean isApplyBackgroundColor() {
    return applyBackgroundColor;
  }

  public void setShowGrid(boolean showGrid) {
    this.showGrid = showGrid;
  }

  public boolean isShowGrid() {
    return showGrid;
  }

  public void setShowLabels(boolean showLabels) {
    this.showLabels = showLabels;
  }

  public boolean isShowLabels() {
    return showLabels;
  }

  /** Number of X steps; the grid gets one vertical line each. */
  public void setXLabels(int xLabels) {
    this.xLabels = xLabels;
  }

  public int getXLabels() {
    return xLabels;
  }

  public void setYLabels(int yLabels) {
    this.yLabels = yLabels;
  }

  public int getYLabels() {
    return yLabels;
  }

  /** This replacement draws one Y axis, so scale is not used. */
  public void setYLabelsColor(int scale, int color) {
    yLabelsColor = color;
  }

  public int getYLabelsColor() {
    return yLabelsColor;
  }

  public void setYLabelsAlign(Paint.Align align) {
    yLabelsAlign = align;
  }

  public Paint.Align getYLabelsAlign() {
    return yLabelsAlign;
  }

  public void setYLabelsPadding(float padding) {
    yLabelsPadding = padding;
  }

  public float getYLabelsPadding() {
    return yLabelsPadding;
  }

  public void setLabelsTextSize(float size) {
    labelsTextSize = size;
  }

  public float getLabelsTextSize() {
    return labelsTextSize;
  }

  public void setTextTypeface(Typeface typeface) {
    textTypeface = typeface;
  }

  public Typeface getTextTypeface() {
    return textTypeface;
  }

  /** This replacement draws no legend. */
  public void setShowLegend(boolean showLegend) {
  }

  /** This replacement takes no touch input: the chart neither zooms nor pans. */
  public void setZoomEnabled(boolean x, boolean y) {
  }

  public void setPanEnabled(boolean x, boolean y) {
  }
}
