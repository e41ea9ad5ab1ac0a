// Stand-in for the cocos2d-x engine's Cocos2dxTypefaces: typefaces from assets, loaded once each.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class Cocos2dxTypefaces {
	private static final HashMap<String, Typeface> CACHE = new HashMap<>();

	public static synchronized Typeface get(Context context, String assetPath) {
		Typeface typeface = CACHE.get(assetPath);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
			CACHE.put(assetPath, typeface);
		}
		return typeface;
	}
}
