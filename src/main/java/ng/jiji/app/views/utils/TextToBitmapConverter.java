/*
 * Renders a string into a transparent ARGB bitmap, using 44px anti-aliased text in a fixed colour,
 * and wraps it in a BitmapDrawable. Bitmaps are kept in a static map keyed by the text, so each
 * distinct string is drawn once. Later calls reuse that bitmap, with the colour taken from the
 * first call's Resources, but each call still returns a new drawable around it.
 */
package ng.jiji.app.views.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.app.R;

public class TextToBitmapConverter {
  private static final Map<String, Bitmap> cacheMap = new HashMap<>();

  private static Bitmap convertTextToBitmap(final Resources resources, final String text){
    final TextPaint textPaint = new TextPaint() {
      {
        setColor(resources.getColor(R.color.neutral50));
        setTextAlign(Paint.Align.LEFT);
        setTextSize(44F);
        setAntiAlias(true);
      }
    };
    // The layout is exactly as wide as the measured text, so it stays on one line unless the text
    // has line breaks.
    final int width = Math.round(textPaint.measureText(text));
    final StaticLayout staticLayout = new StaticLayout(
        text, 0, text.length(),
        textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

    // The bitmap width is the widest laid-out line, cut to an int; the height is the layout's full
    // height.
    int maxLineSize = -1;
    for (int lineIndex = 0; lineIndex < staticLayout.getLineCount(); lineIndex++){
      maxLineSize = maxLineSize < staticLayout.getLineWidth(lineIndex)
          ? (int)staticLayout.getLineWidth(lineIndex) : maxLineSize;
    }

    final Bitmap bitmap = Bitmap.createBitmap(maxLineSize, staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.TRANSPARENT);
    final Canvas canvas = new Canvas(bitmap);
    staticLayout.draw(canvas);
    return bitmap;
  }

  private static BitmapDrawable convertBitmapToBitmapDrawable(Resources resources, Bitmap bitmap){
    return new BitmapDrawable(resources, bitmap);
  }

  public static BitmapDrawable getBitmapDrawableByText(final Resources resources, final String text){
    if (!cacheMap.containsKey(text)) {
      cacheMap.put(text, convertTextToBitmap(resources, text));
    }
    return convertBitmapToBitmapDrawable(resources, cacheMap.get(text));
  }
}
