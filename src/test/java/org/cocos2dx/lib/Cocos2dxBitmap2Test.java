/*
 * Checks Cocos2dxBitmap2.createTextBitmap through two outputs: the width and height it passes to
 * the logged nativeInitBitmapDC call, and the bytes it leaves in Cocos2dxBitmap.pixels. The size
 * helper renders one text and reads back that logged size. The tests then compare sizes across
 * texts and width and height limits.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.talralin.mf.Host;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The engine's native side asks for text bitmaps; the size reaches nativeInitBitmapDC. */
@RunWith(RobolectricTestRunner.class)
public class Cocos2dxBitmap2Test {
    private static int[] size(String text, int maxWidth) {
        return size(text, maxWidth, 1000);
    }

    private static int[] size(String text, int maxWidth, int maxHeight) {
        // Clearing the log first makes entry 0 of the cocos2dx log this render's call, split on
        // spaces into name, width and height.
        ShadowLog.clear();
        Cocos2dxBitmap2.createTextBitmap(text, "sans-serif", 40, maxWidth, maxHeight);
        String[] f = Host.log("cocos2dx").get(0).split(" ");
        assertEquals("nativeInitBitmapDC", f[0]);
        return new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[2])};
    }

    @Test
    public void wrapsAtMaxWidthAndDrawsColourMarks() {
        Paint p = new Paint();
        p.setTextSize(40);
        p.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        // narrow fits "ab" but is less than the width of "ab ", so a limit of narrow should push
        // "cd" onto a second line.
        int narrow = (int) p.measureText("ab");
        assertTrue(narrow < (int) p.measureText("ab "));
        int[] one = size("[c:FF0000]ab cd", 0);
        int[] two = size("[c:FF0000]ab cd", narrow);
        // Wrapping at narrow must give exactly two lines, so twice the unwrapped height and a
        // smaller width.
        assertEquals(2 * one[1], two[1]);
        assertTrue(two[0] < one[0]);
        // Rebuilding a bitmap from the raw pixels lets getPixel look for the Color.RED that the
        // [c:FF0000] mark asks for.
        Bitmap bitmap = Bitmap.createBitmap(two[0], two[1], Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(Cocos2dxBitmap.pixels));
        boolean red = false;
        for (int x = 0; x < two[0]; x++) {
            for (int y = 0; y < two[1]; y++) {
                red |= bitmap.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue(red);
    }

    @Test
    public void emptyTextIsBlankAndNoMaxHeightKeepsEveryLine() {
        // An empty string and a lone newline must both still give a positive width, with every
        // pixel byte zero.
        for (String empty : new String[]{"", "\n"}) {
            assertTrue(size(empty, 0, 0)[0] > 0);
            for (byte b : Cocos2dxBitmap.pixels) {
                assertEquals(0, b);
            }
        }
        int line = size("Score: 120", 0, 0)[1];
        // maxHeight 0 keeps both lines, so twice one line's height, while maxHeight 1 clips the
        // result to one line's height.
        assertEquals(2 * line, size("Score: 120\nBest: 900", 0, 0)[1]);
        assertEquals(line, size("Score: 120\nBest: 900", 0, 1)[1]);
    }
}
