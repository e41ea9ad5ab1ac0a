/*
 * Declares calls to show an ad of a given mode at a position, with or without a listener, and to
 * hide one, plus three enums that pair each constant with an int code. Each enum's static
 * valueOf(int) turns a stored code back into a constant, falling back to a default for unknown
 * codes, and its toString returns the constant's name, which callers use as a tracking label.
 */
package com.h.a.z.u.ads;

public interface IAd {
	void showAd(AD_MODE mode, AD_POS pos);
	
	/**
	 * 广告行为监听方式
	 */
	void showAd(AD_MODE mode, AD_POS pos, IAdListener listener); 
	
	void hideAd(AD_MODE mode);
	
	public enum AD_POS {
		LEFT_TOP(1),
		MIDDLE_TOP(2),
		RIGHT_TOP(3),
		LEFT_MIDDLE(4),
		MIDDLE_MIDDLE(5),
		RIGHT_MIDDLE(6),
		LEFT_BOTTOM(7),
		MIDDLE_BOTTOM(8),
		RIGHT_BOTTOM(9),
		
		GAME_START(100),
		GAME_PAUSE(101),
		GAME_PASSLEVEL(102),
		GAME_CUSTOM(103),
		GAME_EXIT(104);
				
		private int pos; 
		
		AD_POS(int pos) {
			this.pos = pos; 
		}
		
		public int getPos() {
			return pos;
		}
		
		/**
		 * Overloads the String valueOf; code 1 and any unknown value, such as 0 or 10, map to
		 * LEFT_TOP.
		 */
		public static AD_POS valueOf(int pos) {
			switch(pos) {
				case 2:  return MIDDLE_TOP;
				case 3:  return RIGHT_TOP;
				case 4:  return LEFT_MIDDLE;
				case 5:  return MIDDLE_MIDDLE;		
				case 6:  return RIGHT_MIDDLE;
				case 7:  return LEFT_BOTTOM;
				case 8:  return MIDDLE_BOTTOM;
				case 9:  return RIGHT_BOTTOM;
				case 100: return GAME_START;
				case 101: return GAME_PAUSE;
				case 102: return GAME_PASSLEVEL;
				case 103: return GAME_CUSTOM;
				case 104: return GAME_EXIT;				
				case 1:
				default: return LEFT_TOP;
			}
		}
		
		/**
		 * Switches on the code rather than using name(), yet yields the constant's name;
		 * InterstitialAdManager passes it to trackEvent.
		 */
		@Override
		public String toString() {
			switch (pos) {
				case 4:
					return "LEFT_MIDDLE";
				case 7:
					return "LEFT_BOTTOM";
				case 2:
					return "MIDDLE_TOP";
				case 5:
					return "MIDDLE_MIDDLE";
				case 8:
					return "MIDDLE_BOTTOM";
				case 3:
					return "RIGHT_TOP";
				case 6:
					return "RIGHT_MIDDLE";
				case 9:
					return "RIGHT_BOTTOM";
				case 100: return "GAME_START";
				case 101: return "GAME_PAUSE";
				case 102: return "GAME_PASSLEVEL";
				case 103: return "GAME_CUSTOM";
				case 104: return "GAME_EXIT";				
				case 1:
				default: return "LEFT_TOP";
			}
		}
	};
	
	public enum AD_MODE {
		BANNER(1), INTERSTITIAL(2);
		
		private int mode;
		
		AD_MODE(int mode) {
			this.mode = mode;
		}
		
		public int getMode() {
			return mode;
		}
		
		/**
		 * Any code other than 1 gives INTERSTITIAL.
		 */
		public static AD_MODE valueOf(int mode) {
			switch (mode) {
				case 1: return BANNER;
				case 2: return INTERSTITIAL;
				default: return INTERSTITIAL;
			}
		}
		
		@Override
		public String toString() {
			switch(mode) {
				case 1: return "BANNER";
				case 2: return "INTERSTITIAL";
				default: return "INTERSTITIAL";
			}
		}
	};
	
	/**
	 * Codes as read from plugin settings in InterstitialAdManager.showAtPos, which picks an
	 * adapter slot or an in-house path for each constant.
	 */
	public enum INTERSTITIAL_MODE {
		DISABLE(0), RANDOM(1), MY(2), ADMOB(3), CHARTBOOST(4), WEBVIEW(5), MYAD_FULL(6), MESSAGEBOX(7), HL_FRONT(8), SOLO_AD(9)
			, ADCOLONY_VIDEO(10), CHARTBOOST_VIDEO(11), ADMOB_RECT(12);
		
		private int type;
		
		INTERSTITIAL_MODE(int type) {
			this.type = type;
		}
		
		public int getMode() {
			return type;
		}
		
		/**
		 * Case order does not affect matching: 0 still gives DISABLE although it follows default,
		 * while 1 and unknown codes such as 13 or -1 give RANDOM.
		 */
		public static INTERSTITIAL_MODE valueOf(int type) {
			switch (type) {
				case 3:
					return ADMOB;
				case 4:
					return CHARTBOOST;
				case 5:
					return WEBVIEW;
				case 6:
					return MYAD_FULL;
				case 7:
					return MESSAGEBOX;
				case 8:
					return HL_FRONT;
				case 9:
					return SOLO_AD;
				case 10:
					return ADCOLONY_VIDEO;
				case 11:
					return CHARTBOOST_VIDEO;
				case 12:
					return ADMOB_RECT;
				case 2:
					return MY;
					
				case 1:
				default:
					return RANDOM;
				case 0: return DISABLE;	
			}
		}
		
		@Override
		public String toString() {
			switch (type) {
				case 3:
					return "ADMOB";
				case 4:
					return "CHARTBOOST";
				case 5:
					return "WEBVIEW";
				case 6:
					return "MYAD_FULL";
				case 7:
					return "MESSAGEBOX";
				case 8:
					return "HL_FRONT";
				case 9:
					return "SOLO_AD";
				case 10:
					return "ADCOLONY_VIDEO";
				case 11:
					return "CHARTBOOST_VIDEO";
				case 2:
					return "MY";	
				case 12:
					return "ADMOB_RECT";
				case 1:
				default:
					return "RANDOM";
				case 0: return "DISABLE";	
			}
			
		}
	}

}
