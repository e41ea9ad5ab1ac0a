package com.h.facade;

import android.app.Activity;

/**
 * Game service: sign-in, leaderboards, achievements and cloud save. Sign-in changes and loaded
 * cloud data go back through the callback given to onCreate.
 */
public interface ICloudService {

	void onCreate(Activity activity, Facade.ICallbackListener callback);

	void signIn();

	void signOut();

	boolean hasAuthorised();

	void showAllLeaderBoards();

	void showLeaderBoards(String leaderboardId);

	void submitScore(String leaderboardId, long score);

	void loadAchievements(OnAchievementLoadedListener listener);

	void showAchievements();

	void unlockAchievement(String achievementId);

	void revealAchievement(String achievementId);

	void incrementAchievement(String achievementId, int numSteps);

	void saveToCloud(int keyNum, String data);

	void loadFromCloud(int keyNum);

	interface OnAchievementLoadedListener {
		void onAchievementsLoaded(AchievementItem[] items);
	}

	/** An achievement as a game shows it. */
	class AchievementItem {
		public static final int STATE_UNLOCKED = 0;
		public static final int STATE_REVEALED = 1;
		public static final int STATE_HIDDEN = 2;

		public String id;
		public String name;
		public int state;
		public int currentSteps;
		public int totalSteps;
	}
}
