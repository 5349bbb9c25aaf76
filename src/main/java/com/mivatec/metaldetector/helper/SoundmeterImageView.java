/*
 * Draws a horizontal bar over the image; its length is the fraction perc of the inner width, and
 * its colour is picked from five RGB entries by value. setPerc stores both numbers and requests a
 * redraw. onDraw computes the drawing bounds on the first draw, when the view has a size. Each
 * constructor fills the colour table before init, because init builds its paints from it.
 */
package com.mivatec.metaldetector.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivatec.metaldetector.R;

public class SoundmeterImageView extends ImageView {
  
  /**
   * Fraction of the bar width to fill; zero, a negative value or NaN draws nothing, since the
   * check in onDraw is a negated greater-than.
   */
  private float perc;
  private float value;
  
  private RectF drawRect;
  private RectF bounds;
  
  private int borderSize;
  
  private Paint[] paintColors;
  
  /**
   * Bounds are computed only once, so a later size change keeps the first values.
   */
  private boolean boundsCalc;
  
  int[][] colorTable = new int[5][];
  int[][] colors;
    
  public SoundmeterImageView(Context context) {
    super(context);
    colorTable[0] = new int[]{68, 196, 132};
    colorTable[1] = new int[]{0, 151, 20};
    colorTable[2] = new int[]{4, 108, 18};
    colorTable[3] = new int[]{182, 92, 92};
    colorTable[4] = new int[]{255, 0, 0};
    colors = colorTable;
    init();
  }
  
  public SoundmeterImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    colorTable[0] = new int[]{68, 196, 132};
    colorTable[1] = new int[]{0, 151, 20};
    colorTable[2] = new int[]{4, 108, 18};
    colorTable[3] = new int[]{182, 92, 92};
    colorTable[4] = new int[]{255, 0, 0};
    colors = colorTable;
    init();
  }
  
  public SoundmeterImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    colorTable[0] = new int[]{68, 196, 132};
    colorTable[1] = new int[]{0, 151, 20};
    colorTable[2] = new int[]{4, 108, 18};
    colorTable[3] = new int[]{182, 92, 92};
    colorTable[4] = new int[]{255, 0, 0};
    colors = colorTable;
    init();
  }
  
  public float getPerc() {
    return perc;
  }

  public void setPerc(float perc, int value) {
    this.perc = perc;
    this.value = value;
    invalidate();
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    // Nothing to draw without a positive percentage
    if (!(perc > 0f)) {
      return;
    }
    
    int index = 0;
    // The thresholds pick the paint: e.g. 55 gives index 2 (4,108,18), and 95 gives index 4 (pure
    // red).
    if (value <= 30.0f) {
        index = 0;
    } else if (value <= 40f) {
        index = 1;
    } else if (value <= 70f) {
        index = 2;
    } else if (value <= 90f) {
        index = 3;
    } else {
        index = 4;
    }
    
    if ( !boundsCalc ) {
      for ( Paint paint : paintColors ) {
        paint.setStrokeWidth(getWidth() - borderSize);
      }
      bounds.set(borderSize/2, borderSize/2, getWidth(), getHeight() - borderSize/2);
      boundsCalc = true;
    }

    // The right edge is perc times the width, not offset by left: with a 10 px border and a 400 px
    // view, bounds run from 5 to 400, so perc 0.5 fills 5 to 197.5.
    drawRect.set(bounds.left, bounds.top, perc * bounds.width(), bounds.bottom);
    canvas.drawRect(drawRect, paintColors[index]);
  }
  
  public void init() {
    
    // Twice the dimension, so the halves used for the bounds are exact integers.
    borderSize = getContext().getResources().getDimensionPixelSize(R.dimen.image_border)*2;
    boundsCalc = false;
    
    paintColors = new Paint[5];
    for ( int x = 0; x < 5; x++ ) {
      paintColors[x] = new Paint();
      paintColors[x].setAntiAlias(true);
      paintColors[x].setARGB(255, colors[x][0], colors[x][1], colors[x][2]);
      paintColors[x].setStyle(Paint.Style.FILL);
    }
    
    drawRect = new RectF();
    bounds = new RectF();
  }
}
