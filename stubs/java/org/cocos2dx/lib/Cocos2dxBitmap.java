// Stand-in for the cocos2d-x engine's Cocos2dxBitmap: the context fonts load from, and the native
// side that receives rendered text bitmaps.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

public class Cocos2dxBitmap {
	/** Set by Cocos2dxActivity.onCreate. */
	public static Context sContext;

	/** The RGBA pixels last handed to the native side. */
	public static byte[] pixels;

	/** Stands for the engine's native receiver of an ARGB_8888 text bitmap; logs its size. */
	public static void nativeInitBitmapDC(int width, int height, byte[] pixels) {
		Cocos2dxBitmap.pixels = pixels;
		Log.i("cocos2dx", "nativeInitBitmapDC " + width + " " + height);
	}
}
