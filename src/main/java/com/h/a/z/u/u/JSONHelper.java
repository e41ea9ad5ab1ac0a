package com.h.a.z.u.u;

import com.h.facade.ICloudService.AchievementItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text of SDK values for the Unity side.
 */
public final class JSONHelper {
	private JSONHelper() {
	}

	/** The achievements as a JSON array; null or no items give "[]". */
	public static String toJSON(AchievementItem[] items) {
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; items != null && i < items.length; i++) {
				JSONObject item = new JSONObject();
				item.put("id", items[i].id);
				item.put("name", items[i].name);
				item.put("state", items[i].state);
				item.put("currentSteps", items[i].currentSteps);
				item.put("totalSteps", items[i].totalSteps);
				array.put(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}
}
