/*
 * Renders a string with inline color tags such as [c:FF00FF] into an ARGB bitmap and hands its
 * pixels to native code. createTextBitmap first measures the text with calColorStringSize, which
 * reports through the static fields tmpStringWidth and tmpStringHeight. It sizes the bitmap from
 * them and then draws with fillTextureWith, which repeats the same line-break rules so the drawn
 * lines fit the measured size. initNativeObject then copies the pixels out.
 */
package org.cocos2dx.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Typeface;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Cocos2dxBitmap2 {
	/*
	 * Compute the [tmpStringWidth, tmpStringHeight] of the String
	 */
	private static int tmpStringWidth, tmpStringHeight;

	/**
	 * Newlines and overflowing words each add lineHeight, so "ab\ncd" with lineHeight 20 gives
	 * height 40 and the wider line's width.
	 */
	private static void calColorStringSize(Paint paint, String text, int lineHeight, int maxWidth) {
		tmpStringWidth = 0;
		tmpStringHeight = lineHeight;

		int lastIndex = 0, length = text.length();
		int width = 0;
		for (int i = 0; i < length; ++i) {
			if (text.charAt(i) == '\n') {
				if (lastIndex < i) {
					width += (int) paint.measureText(text, lastIndex, i);
				}
				tmpStringWidth = Math.max(tmpStringWidth, width);
				tmpStringHeight += lineHeight;

				width = 0;
				lastIndex = i+1;
			} else if (text.charAt(i) == '[' && (i + 4 < length) && text.charAt(i+1) == 'c' && text.charAt(i+2) == ':' && text.indexOf(']', i+1) != -1) {
				if (lastIndex < i) {
					width += (int) paint.measureText(text, lastIndex, i);
				}
				i = text.indexOf(']', i+1);
				lastIndex = i + 1;
			} else {
				// With maxWidth above 0, it looks ahead to the next space or bracket. If none
				// follows, wordLength stays 0 and only the text before i is tested.
				if (maxWidth > 0) {
                    int j, wordLength = 0;
                    for (j = i; j < length; ++j) {
                        if (' ' == text.charAt(j) || '[' == text.charAt(j) || ']' == text.charAt(j)) {
                            wordLength = j - i;
                            break;
                        }
                    }
					if (width + (int) paint.measureText(text, lastIndex, i + wordLength) > maxWidth) {
						width += (int) paint.measureText(text, lastIndex, i);
						tmpStringWidth = Math.max(tmpStringWidth, width);
						tmpStringHeight += lineHeight;

						width = 0;
						// The overflowing word starts the new line, so its first character is kept
						// rather than dropped.
						lastIndex = i;
					}
				}
			}
		}

		if (lastIndex < length) {
			width += (int) paint.measureText(text, lastIndex, length);
		}
		// The last line has no newline to close it, so its width is folded in here.
		tmpStringWidth = Math.max(tmpStringWidth, width);
	}

	public static void createTextBitmap(String text, String fontName, int fontSize, int maxWidth, int maxHeight) {
		Paint paint = newPaint(fontName, fontSize, Color.WHITE);
		FontMetricsInt intMetrics = paint.getFontMetricsInt();
		// Adds one line's pixel height, taken from the font's extreme top and bottom, per wrapped
		// or newline-separated line.
		int lineHeight = intMetrics.bottom - intMetrics.top;
		calColorStringSize(paint, text, lineHeight, maxWidth);

		// Empty text measures 0 wide, which createBitmap rejects, so it gets a blank bitmap 1 wide.
		int width = Math.max(1, tmpStringWidth);
		// Clips to maxHeight but never below one line; maxHeight 0, like maxWidth 0, sets no limit.
		int height = maxHeight > 0 ? Math.min(tmpStringHeight, Math.max(lineHeight, maxHeight)) : tmpStringHeight;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		fillTextureWith(canvas, paint, text, lineHeight, maxWidth);

		initNativeObject(bitmap);
	}

	// [c:FF00FF] can change the text color;
	private static void fillTextureWith(Canvas canvas, Paint paint, String text, int lineHeight, int maxWidth) {
		FontMetricsInt intMetrics = paint.getFontMetricsInt();
		int width = 0;
		int lastIndex = 0;
		// Font-metric top is negative, so this baseline puts the first line's top at y 0.
		int baseline = -intMetrics.top;
		int length = text.length();
		for (int i = 0; i < length; ++i) {
			if (text.charAt(i) == '\n') {
				canvas.drawText(text.substring(lastIndex, i), width, baseline, paint);

				width = 0;
				lastIndex = i+1;
				baseline += lineHeight;
			} else if (text.charAt(i) == '[' && (i + 4 < length) && text.charAt(i+1) == 'c' && text.charAt(i+2) == ':' && text.indexOf(']', i+1) != -1) {
				if (lastIndex < i) {
					canvas.drawText(text.substring(lastIndex, i), width, baseline, paint);
					width += (int) paint.measureText(text, lastIndex, i);
				}
				int j = text.indexOf(']', i+1);
				// A tag that is not a hex color leaves the current one. The color stays in effect
				// for the rest of the text.
				try {
					// The characters between "c:" and ']' become the hex color.
					paint.setColor(Color.parseColor("#"+text.substring(i+3, j)));
				} catch (IllegalArgumentException e) {
				}
				lastIndex = j+1;
				i = j;
			} else {
				// Must match the wrap test in calColorStringSize exactly, or text drawn past the
				// measured width or height is clipped.
				if (maxWidth > 0) {
                    int j, wordLength = 0;
                    for (j = i; j < length; ++j) {
                        if (' ' == text.charAt(j) || '[' == text.charAt(j) || ']' == text.charAt(j)) {
                            wordLength = j - i;
                            break;
                        }
                    }

					int lineWidth = width + (int) paint.measureText(text, lastIndex, i + wordLength);
					if (lineWidth > maxWidth) {
						canvas.drawText(text.substring(lastIndex, i), width, baseline, paint);
						width = 0;
						lastIndex = i;
						baseline += lineHeight;
					}
				}
			}
		}
		if (lastIndex < length) {
			canvas.drawText(text.substring(lastIndex, length), width, baseline, paint);
		}
	}

	private static byte[] getPixels(Bitmap bitmap) {
		byte[] pixels = null;
		if (bitmap != null) {
			// ARGB_8888 uses 4 bytes per pixel, copied in the platform's native byte order.
			pixels = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
			ByteBuffer buf = ByteBuffer.wrap(pixels);
			buf.order(ByteOrder.nativeOrder());
			bitmap.copyPixelsToBuffer(buf);
		}

		return pixels;
	}

	private static void initNativeObject(Bitmap bitmap) {
		byte[] pixels = getPixels(bitmap);
		if (pixels != null) {
			// Receives the bitmap's width, height and the copied pixel bytes.
			Cocos2dxBitmap.nativeInitBitmapDC(bitmap.getWidth(), bitmap.getHeight(), pixels);
		}
	}

	private static Paint newPaint(String fontName, int fontSize, int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(fontSize);
		paint.setAntiAlias(true);

		// Names ending in .ttf are loaded as font files through Cocos2dxTypefaces. Any failure,
		// like any other name, falls back to a system typeface created by name.
		if (fontName.endsWith(".ttf")) {
			try {
				Typeface typeFace = Cocos2dxTypefaces.get(Cocos2dxBitmap.sContext, fontName);
				paint.setTypeface(typeFace);
			} catch (Exception e) {
				Log.e("Cocos2dxBitmap", "error to create ttf type face: " + fontName);

				// The file may not find, use system font.
				paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
			}
		} else {
			paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
		}
		paint.setTextAlign(Align.LEFT);

		return paint;
	}
}
