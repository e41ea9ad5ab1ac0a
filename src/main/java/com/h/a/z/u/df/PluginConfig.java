/*
 * Holds process-wide configuration in static fields: store package names and URL prefixes, service
 * URLs, timeouts, flags and a settings string. load reads the asset raw/cf once, decodes it,
 * parses it as JSON and overwrites the fields from it, keeping current values for absent keys.
 * Until load runs, readers see the defaults declared here, and hasInit tells whether parsing has
 * succeeded. getSetting and setSetting read and write single characters of CONF_SETTING by
 * SETTING_IDX position, each character holding a small number.
 */
package com.h.a.z.u.df;

import android.content.Context;

import com.h.facade.SOMaster;
import com.h.a.z.u.ads.IAd;

import java.io.DataInputStream;
import java.io.InputStream;

import org.json.JSONObject;

public final class PluginConfig {
	public static final String AMAZON_PACKAGE_NAME = "com.amazon.venezia";
	public static final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?s=";
	public static final String AMAZON_SCHEME = "amzn://aps/android?p=";
	public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
	public static final String GOOGLE_SCHEME = "market://details?id=";
	public static final String GOOGLE_URL = "https://play.google.com/store/apps/details?id=";

	public static int CONF_APPID = 0;
	public static String CONF_PLATFORM = "android";
	/**
	 * One character per SETTING_IDX position, '0'-'9' for 0 to 9 and 'a' onward for 10 and up;
	 * load does not touch it, only setSetting does.
	 */
	public static String CONF_SETTING = "201111111100";

	public static String CONF_PUSH_URL = "";
	public static String CONF_MORE_URL = "";
	public static String CLOUD_API_URL = "";
	public static String RANK_URL = "";
	public static String HLAD_URL = "";

	public static String GOOGLE_MARKET = "market://";
	public static String GOOGLE_MARKET_HTTPS = "https://play.google.com/store/apps/";

	public static String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";

	public static boolean HAS_GOOGLE_SERVICE = false;

	/**
	 * load replaces this with the "timeout" value, or 60000 when the key is absent, not with this
	 * default.
	 */
	public static int LOAD_TIME_OUT = 30000;
	public static boolean SHOW_MORE_IN_VEBVIEW = true;

	public static boolean HAS_CHK = false;
	public static String IO = "";

	/**
	 * Non-null once load has parsed the config; load checks it to skip every later call.
	 */
	private static JSONObject confObject = null;
	private static String confData = null;
	public static boolean HAS_RANK = false;

	public static boolean HAS_PAYMENT = false;

	public static int PUSH_SLEEP_TIME = 86400; // 一天

	public static int REASK_PUSH_TIME = 10 * 24 * 60 * 60; // 10天

	/**
	 * Each constant is a character position in CONF_SETTING.
	 */
	public enum SETTING_IDX {
		PUSH(0), BANNER(1), START_AD(2), PAUSE_AD(3), PASSLEVEL_AD(4), CUSTOM_AD(5), FREECOIN(6), AD_CLICK_EVENT(7), PUSH_CLICK_EVENT(8), EXIT_AD(9), CMB_TYPE(10);

		private int idx;

		SETTING_IDX(int idx) {
			this.idx = idx;
		}

		public int getIdx() {
			return this.idx;
		}
	}

	/**
	 * Expects one key byte, a big-endian int length, then that many payload bytes; returns the
	 * trimmed text in the platform default charset, or null if any exception occurs.
	 */
	public static String decrypt(InputStream inputStream) {
		String json = null;
		try {
			DataInputStream din = new DataInputStream(inputStream);
			int key = din.read();
			int len = din.readInt();
			byte[] tmp = new byte[len];
			din.read(tmp);

			int k = 0;
			int c = 0;
			// Each payload byte is shifted down by the key, wrapping through the byte cast.
			for (len = tmp.length; k < len; k++) {
				c = tmp[k];
				if (c + key <= 255 || c < 128) {
					c = c - key;
					tmp[k] = (byte) c;
				} else {
					tmp[k] = (byte) c;
				}
			}
			din.close();
			json = new String(tmp);
			json = json.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Takes the key from the first byte of the input's default-charset encoding; empty input
	 * throws on tmp[0] and input shorter than five bytes throws on the negative array size, so
	 * both return null.
	 */
	public static String decrypt(String input) {
		String json = null;
		try {
			byte[] tmp = input.getBytes();
			byte key = tmp[0];

			tmp = new byte[tmp.length - 5];

			int k = 5;
			int c = 0;
			for (int len = tmp.length; k < len; k++) {
				c = tmp[k];
				if (c + key <= 255 || c < 128) {
					c = c - key;
					tmp[k] = (byte) c;
				} else {
					tmp[k] = (byte) c;
				}
			}
			json = new String(tmp);
			json = json.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static boolean hasInit() {
		return confObject != null;
	}

	/**
	 * Exceptions are printed and swallowed, so fields after the failing step keep their previous
	 * values; because confObject is assigned before the field reads, a failure during those reads
	 * still counts as loaded and is never retried.
	 */
	public static void load(Context context) {
		if (confObject == null) {
			try {
				confData = decrypt(context.getApplicationContext().getAssets()
						.open("raw/cf"));
				confObject = new JSONObject(confData);

				GOOGLE_MARKET = confObject.optString("market",
						GOOGLE_MARKET);

				GOOGLE_MARKET_HTTPS = confObject.optString("mk_http",
						GOOGLE_MARKET_HTTPS);

				GOOGLE_PLAY_STORE_PACKAGE = confObject.optString(
						"ps_pkg_name", GOOGLE_PLAY_STORE_PACKAGE);

				LOAD_TIME_OUT = confObject.optInt("timeout", 60000);

				HAS_GOOGLE_SERVICE = confObject.optInt("has_gs", 0) == 1;

				CONF_PUSH_URL = confObject.optString("hp_url", CONF_PUSH_URL);
				CONF_PLATFORM = confObject.optString("platform",
						CONF_PLATFORM);
				CONF_APPID = confObject.optInt("appid", CONF_APPID);
				RANK_URL = confObject.optString("rank_url", RANK_URL);
				HLAD_URL = confObject.optString("hlad_url", HLAD_URL);
				CLOUD_API_URL = confObject.optString("cloud_url",
						CLOUD_API_URL);
				// True only when cloud_url starts with "http" in any case, which also covers
				// "https"; an empty URL gives false.
				HAS_RANK = CLOUD_API_URL.toLowerCase().startsWith("http");

				CONF_MORE_URL = confObject.optString("moreurl", CONF_MORE_URL);
				SHOW_MORE_IN_VEBVIEW = confObject.optInt("more_in", 1) == 1 ? true
						: false;

				HAS_CHK = confObject.optInt("chk", 1) == 1 ? true : false;

				IO = confObject.optString("io", "");

				// HAS_CHK is true unless "chk" is present and not 1; then SOMaster.invoke is
				// called with the name "aa", the context and the io string.
				if (HAS_CHK) {
					SOMaster.invoke(context, "aa", new Class[] { Context.class, String.class },
							new Object[] { context, IO });
				}
				// Changes only when "payment" is present: any nonzero number gives true, 0 gives
				// false; a non-numeric value makes getInt throw, so sleep and reask are left
				// unread.
				HAS_PAYMENT = confObject.has("payment") ? confObject
						.getInt("payment") == 0 ? false : true : HAS_PAYMENT;

				PUSH_SLEEP_TIME = confObject.optInt("sleep", PUSH_SLEEP_TIME);
				REASK_PUSH_TIME = confObject.optInt("reask", REASK_PUSH_TIME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps the character at the index to a number: for example 'c' gives 'c' - 'a' + 10 = 12 and
	 * '7' gives 7.
	 */
	public static int getSetting(SETTING_IDX idx) {
		byte[] setting = CONF_SETTING.getBytes();

		int index = idx.getIdx();

		// An index past the end of the string falls back to the first character instead of
		// throwing.
		int value = setting[index >= setting.length ? 0 : index];

		if (value >= 'a') {
			value = value - 'a' + 10;
		} else {
			value = value - '0';
		}

		return value;
	}

	/**
	 * Writes the mode as one character at the index, falling back to position 0 when the index is
	 * past the end: mode 12 becomes 'a' + 2 = 'c' and mode 3 becomes '3'.
	 */
	public static void setSetting(SETTING_IDX idx, IAd.INTERSTITIAL_MODE mode) {
		byte[] setting = CONF_SETTING.getBytes();

		int i = idx.getIdx();
		setting[i >= setting.length ? 0 : i] = (byte) (mode.getMode() >= 10 ? 'a'
				+ mode.getMode() - 10 : '0' + mode.getMode());

		CONF_SETTING = new String(setting).trim();
	}

	
	/**
	 * Null until load has parsed the config.
	 */
	public static JSONObject getConfObject() {
		return confObject;
	}

	public static String getConfData() {
		return confData;
	}
}
