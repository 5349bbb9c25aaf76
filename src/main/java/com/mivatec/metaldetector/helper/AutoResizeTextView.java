package com.mivatec.metaldetector.helper;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, from the size given in the layout, until the text fits its
 * bounds; worked out again whenever the text or the view's size changes.
 */
public class AutoResizeTextView extends TextView {

  private float maxTextSize;

  public AutoResizeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The size from the layout, in pixels, is the upper bound. It is read after super, which has
    // already applied the layout's size.
    maxTextSize = getTextSize();
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    resizeText(getWidth(), getHeight());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    resizeText(w, h);
  }

  private void resizeText(int width, int height) {
    width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
    height -= getCompoundPaddingTop() + getCompoundPaddingBottom();
    // Nothing to fit before the first layout, nor while the super constructor sets the text.
    if (width <= 0 || height <= 0 || maxTextSize == 0) {
      return;
    }
    String text = getText().toString();
    // The paint is copied so that trial sizes do not touch the view's own paint.
    TextPaint paint = new TextPaint(getPaint());
    float size = maxTextSize;
    paint.setTextSize(size);
    // The size drops one pixel at a time and never goes below 1, until one line of text fits the
    // width and the height. For example, starting at 48 and fitting at 30 takes 18 steps.
    while (size > 1 && (paint.measureText(text) > width || paint.getFontSpacing() > height)) {
      size--;
      paint.setTextSize(size);
    }
    // The unit is pixels because maxTextSize came from getTextSize, which is in pixels.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }
}
