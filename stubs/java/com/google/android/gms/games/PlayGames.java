/*
 * Stand-in for the Google Play games services sign-in, leaderboards, achievements and saved
 * games: one player, everything kept in memory, no real account.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.app.AlertDialog;

import com.h.a.z.u.df.PluginConfig;
import com.h.facade.Facade;
import com.h.facade.ICloudService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayGames implements ICloudService {
	private Activity activity;
	private Facade.ICallbackListener callback;
	private boolean signedIn;
	/** Best score per leaderboard id. */
	private final Map<String, Long> scores = new LinkedHashMap<String, Long>();
	private final Map<String, AchievementItem> achievements = new LinkedHashMap<String, AchievementItem>();
	private final Map<Integer, String> slots = new HashMap<Integer, String>();

	/** Achievement definitions come from the config's "achievements" array. */
	@Override
	public void onCreate(Activity activity, Facade.ICallbackListener callback) {
		this.activity = activity;
		this.callback = callback;
		// Play Games takes achievement definitions from the game's Play Console setup, whereas
		// this stub builds them from the plugin config; a missing config or "achievements" array
		// leaves none.
		JSONObject conf = PluginConfig.getConfObject();
		JSONArray defs = conf == null ? null : conf.optJSONArray("achievements");
		for (int i = 0; defs != null && i < defs.length(); i++) {
			JSONObject def = defs.optJSONObject(i);
			AchievementItem item = new AchievementItem();
			item.id = def.optString("id");
			item.name = def.optString("name", item.id);
			item.totalSteps = Math.max(1, def.optInt("steps", 1));
			item.state = def.optBoolean("hidden") ? AchievementItem.STATE_HIDDEN : AchievementItem.STATE_REVEALED;
			achievements.put(item.id, item);
		}
	}

	/** Signs in at once. */
	@Override
	public void signIn() {
		signedIn = true;
		callback.callback("signin:1");
	}

	@Override
	public void signOut() {
		signedIn = false;
		callback.callback("signin:0");
	}

	@Override
	public boolean hasAuthorised() {
		return signedIn;
	}

	@Override
	public void showAllLeaderBoards() {
		if (!signedIn) return;
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Long> e : scores.entrySet()) {
			text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		}
		show("Leaderboards", text.length() == 0 ? "No scores" : text.toString().trim());
	}

	@Override
	public void showLeaderBoards(String leaderboardId) {
		if (!signedIn) return;
		Long best = scores.get(leaderboardId);
		show(leaderboardId, best == null ? "No scores" : "Best: " + best);
	}

	/** Keeps the best score of each leaderboard. */
	@Override
	public void submitScore(String leaderboardId, long score) {
		if (!signedIn) return;
		Long best = scores.get(leaderboardId);
		// Play Games leaderboards can rank smaller scores as better and keep daily, weekly and
		// all-time scores apart, whereas this stub keeps only the highest score per id.
		if (best == null || score > best) scores.put(leaderboardId, score);
	}

	/** Answers with copies of the achievements, or with none while signed out. */
	@Override
	public void loadAchievements(OnAchievementLoadedListener listener) {
		AchievementItem[] items = new AchievementItem[signedIn ? achievements.size() : 0];
		int i = 0;
		for (AchievementItem a : achievements.values()) {
			if (i == items.length) break;
			AchievementItem copy = new AchievementItem();
			copy.id = a.id;
			copy.name = a.name;
			copy.state = a.state;
			copy.currentSteps = a.currentSteps;
			copy.totalSteps = a.totalSteps;
			items[i++] = copy;
		}
		listener.onAchievementsLoaded(items);
	}

	@Override
	public void showAchievements() {
		if (!signedIn) return;
		StringBuilder text = new StringBuilder();
		for (AchievementItem a : achievements.values()) {
			String state = a.state == AchievementItem.STATE_UNLOCKED ? "UNLOCKED"
					: a.state == AchievementItem.STATE_REVEALED ? "REVEALED" : "HIDDEN";
			text.append(a.name).append(": ").append(state).append(' ')
					.append(a.currentSteps).append('/').append(a.totalSteps).append('\n');
		}
		show("Achievements", text.length() == 0 ? "No achievements" : text.toString().trim());
	}

	@Override
	public void unlockAchievement(String achievementId) {
		AchievementItem a = signedIn ? achievements.get(achievementId) : null;
		if (a != null) {
			a.state = AchievementItem.STATE_UNLOCKED;
			a.currentSteps = a.totalSteps;
		}
	}

	@Override
	public void revealAchievement(String achievementId) {
		AchievementItem a = signedIn ? achievements.get(achievementId) : null;
		if (a != null && a.state == AchievementItem.STATE_HIDDEN) a.state = AchievementItem.STATE_REVEALED;
	}

	/** Adds steps up to the total; reaching it unlocks. */
	@Override
	public void incrementAchievement(String achievementId, int numSteps) {
		AchievementItem a = signedIn ? achievements.get(achievementId) : null;
		if (a == null || a.state == AchievementItem.STATE_UNLOCKED || numSteps <= 0) return;
		a.currentSteps = Math.min(a.totalSteps, a.currentSteps + numSteps);
		if (a.currentSteps == a.totalSteps) a.state = AchievementItem.STATE_UNLOCKED;
	}

	@Override
	public void saveToCloud(int keyNum, String data) {
		if (signedIn) slots.put(keyNum, data);
	}

	/** Answers "cloud:key:data" through the callback, data "" for an empty slot. */
	@Override
	public void loadFromCloud(int keyNum) {
		if (!signedIn) return;
		String data = slots.get(keyNum);
		callback.callback("cloud:" + keyNum + ":" + (data == null ? "" : data));
	}

	private void show(final String title, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Play Games opens its own leaderboard and achievement screens, whereas this stub
				// shows a plain text dialog.
				new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
