package com.h.facade;

import com.h.a.z.u.f.IPaymentResult;

/**
 * Client of the studio's HL cloud: sign-in, leaderboards, names, mail, sales, notices, extra
 * texts, server time and codes. Every answer reaches its listener on the UI thread.
 */
public interface IMyCloud {

	String getUID();

	void signIn(String account, OnDataLoadedListener listener);

	void requestLeaderBoardsData(String leaderBoardId, int page, int time, OnDataLoadedListener listener);

	void requestAllLeaderBoardsData(int page, int time, OnDataLoadedListener listener);

	void requestAllLeaderBoardsTitles(String leaderBoardId, OnDataLoadedListener listener);

	void requestLeaderBoardsTitle(String bundle, String language, OnDataLoadedListener listener);

	void requestLeaderBoardsCount(String leaderBoardId, OnDataLoadedListener listener);

	void submitScore(String leaderBoardId, long score, String name, OnSubmitListener listener);

	void submitName(String name, OnSubmitListener listener);

	void requestName(OnDataLoadedListener listener);

	void requestMail(int lastTime, int language, OnDataLoadedListener listener);

	void verifyMail(int mailId, OnVerifiedListener listener);

	void requestHasNewMail(OnVerifiedListener listener);

	void feedback(CONTACT_TYPE type, String caption, String content, OnDataLoadedListener listener);

	/**
	 * Loads the sale and offers it to the player; buying it bills the sale's item with
	 * paymentResult as that purchase's callback, and the sales-click listener hears of the click.
	 */
	void requestSales(int lastTime, LANG_CODE language, boolean showCurrency, OnDataLoadedListener listener,
			IPaymentResult paymentResult);

	void setOnSalesClick(Facade.ICallbackListener listener);

	void requestNotice(OnDataLoadedListener listener);

	void requestExtra(int language, String keyName, OnDataLoadedListener listener);

	void requestMSecTime(OnDataLoadedListener listener);

	void verifyCode(String code, OnVerifiedListener listener);

	interface OnDataLoadedListener {
		void onSuccess(String data);

		void onFailure(String errMsg);
	}

	interface OnSubmitListener {
		void onResult(SUBMIT_RESULT result);
	}

	interface OnVerifiedListener {
		void onVerified(boolean verified);
	}

	enum SUBMIT_RESULT {
		SUCCESS(1), DUPLICATE(-1), FAILURE(0);

		private final int type;

		SUBMIT_RESULT(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	enum LANG_CODE {
		en(0), zh(1), ja(2), ko(3), fr(4), de(5), es(6);

		private final int code;

		LANG_CODE(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		/** Unknown codes are English. */
		public static LANG_CODE valueOf(int code) {
			for (LANG_CODE lang : values()) {
				if (lang.code == code) {
					return lang;
				}
			}
			return en;
		}

		/** Parses a language code such as "zh" or "zh-CN"; an unknown one is English. */
		public static LANG_CODE parse(String langCode) {
			if (langCode != null) {
				for (LANG_CODE lang : values()) {
					if (langCode.toLowerCase().startsWith(lang.name())) {
						return lang;
					}
				}
			}
			return en;
		}
	}

	enum CONTACT_TYPE {
		OTHER(0), EMAIL(1), PHONE(2);

		private final int type;

		CONTACT_TYPE(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		/** Unknown types are OTHER. */
		public static CONTACT_TYPE valueOf(int type) {
			for (CONTACT_TYPE contact : values()) {
				if (contact.type == type) {
					return contact;
				}
			}
			return OTHER;
		}
	}
}
