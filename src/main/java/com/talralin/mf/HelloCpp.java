/*
 * Connects a Cocos2d-x game running in native code with Android dialogs, intents and the Facade
 * singleton. The static entry points hop onto the UI thread with runOnUiThread to call Facade or
 * build dialogs. Results are posted back to native callbacks on the GL thread through
 * runOnGLThread. Every static method reads the shared static instance, which onCreate sets, so
 * none of them may run before onCreate. Cloud requests given an empty uid first sign in, store the
 * returned uid natively via localSetUUID, and then run their core request. Billing results funnel
 * through PaymentResult, which undoes the +1 offset that sendSms adds to the index.
 */
package com.talralin.mf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.h.facade.Facade;
import com.h.facade.Facade.ICallbackListener;
import com.h.facade.IMyCloud.LANG_CODE;
import com.h.facade.IMyCloud.OnDataLoadedListener;
import com.h.facade.IMyCloud.OnSubmitListener;
import com.h.facade.IMyCloud.OnVerifiedListener;
import com.h.facade.IMyCloud.SUBMIT_RESULT;
import com.h.a.z.u.ads.IAd.AD_MODE;
import com.h.a.z.u.ads.IAd.AD_POS;
import com.h.a.z.u.ads.IAdListener;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.fb.FacebookHelper;
import com.h.a.z.u.fb.FacebookHelper.ILoginHandler;
import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.u.CommonUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Implements IPaymentResult so that onCreate and sendSms can register the activity itself as the
 * billing callback; its four outcome methods all route into PaymentResult.
 */
public class HelloCpp extends Cocos2dxActivity implements
		ICallbackListener,IPaymentResult {

	/**
	 * Returns a constant true, so moreGame never skips showing the extra-games screen.
	 */
	public static boolean hasMoreGameBtn() {
		return true;// 是否开启更多游戏功能
	};

	private static final boolean IS_FREE_TEST = false;
	/**
	 * Set in onCreate and dereferenced by every static method and callback; any call made before
	 * onCreate throws NullPointerException.
	 */
	public static HelloCpp instance;
	/**
	 * showEditTextBox writes this on the UI thread, and inputCallBack later reads it on the GL
	 * thread as the type argument for transInprtStr.
	 */
	public static int inType = 0;
	/**
	 * Holds the data string from the last successful requestHLSales load; getHLSales hands it to
	 * native code only after the matching payment succeeds.
	 */
	public static String rebateStr = null;
	/**
	 * Shared between the listener and the GL-thread runnable: whole seconds after a successful
	 * getHLMSecTime, or -1 after a failure.
	 */
	public static long time = -1;
	
	static {
		// Runs when the class is initialized, so the native library is loaded before any native
		// method below is called.
		System.loadLibrary("hellocpp");
	}
	
	/**
	 * Only starts the login; the outcome reaches native code through the login handler that
	 * onCreate installs, which calls FBLoginCallBack.
	 */
	private static void FBLogin() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				FacebookHelper.login();
			}
		});
	}
	static native void FBLoginCallBack(boolean success, String msg) ;

	private static void FBShare() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				FacebookHelper.share();
			}
		});
	}

	/**
	 * The dialog buttons fire on the UI thread, so the native result is re-posted to the GL thread
	 * rather than called directly.
	 */
	private static void alertDialogCallback(final boolean confirm) {
		instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeAlertDialogCallback(confirm);
			}
		});
	}

	private static void blockAds() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Facade.Instance().setAdEnabled(false);
			}
		});
	}

	/**
	 * The outcome is reported on the GL thread: an empty data string counts as no notice (false),
	 * any other string as true, and a failure sends false with an empty string.
	 */
	public static void checkNewNotice() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Facade.Instance().requestHLNotice(new OnDataLoadedListener() {
					@Override
					public void onFailure(String errMsg) {
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								onCheckNotiveCallback(false, "");
							}
						});
					}

					@Override
					public void onSuccess(final String data) {
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								if ("".equals(data)) {
									// 没有内容
									onCheckNotiveCallback(false, data);
								} else {
									onCheckNotiveCallback(true, data);
								}
							}
						});
					}
				});
			}
		});
	}

	static native void clickLaterCallback() ;

	/**
	 * Builds a market-scheme view intent for this app's own package name so the store page opens;
	 * FLAG_ACTIVITY_NEW_TASK lets the intent start as its own task.
	 */
	private static void enterRatePage() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Intent goToMarket = new Intent(Intent.ACTION_VIEW);
				goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				goToMarket.setData(Uri
						.parse("market://details?id=" + instance.getPackageName()));
				instance.startActivity(goToMarket);
			}
		});
	}

	public static void exitGame() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Facade.Instance().onQuit();
			}
		});
	}

	/**
	 * Only opens the free-coin offer; the reward amount comes back through the IFreeResultListener
	 * registered in onResume, which calls getFreeMoneyCallback.
	 */
	public static void getFreeMoney() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().showFreeCoin();
			}
		});
	}

	static native void getFreeMoneyCallback(int gold) ;

	/**
	 * Converts the millisecond string to seconds with integer division, so "1500" gives 1. A
	 * non-numeric string makes Long.parseLong throw inside the listener, and then no callback is
	 * posted.
	 */
	private static void getHLMSecTime() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().requestHLMSecTime(new OnDataLoadedListener() {
					@Override
					public void onFailure(String errMsg) {
						// Writes -1 into the shared static before posting, so the GL runnable
						// reads the failure marker from time.
						time = -1;
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								// cb
								getHLTimeBack(time);
							}
						});
					}

					@Override
					public void onSuccess(String data) {
						long msec = Long.parseLong(data);
						time = msec / 1000;
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								// cb
								getHLTimeBack(time);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Both arguments to requestHLMail are fixed at 0 and 9, the same pair the leaderboard request
	 * uses; idx does not reach the request.
	 */
	private static void getHLMail(final int idx) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().requestHLMail(0, 9,
						new OnDataLoadedListener() {
							@Override
							public void onFailure(String errMsg) {
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onGetMailCallback(false, "");
									}
								});
							}

							@Override
							public void onSuccess(final String data) {
								instance.runOnGLThread(new Runnable() {
									public void run() {
										onGetMailCallback(true, data);
									}
								});
							}
						});
			}
		});
	}

	/**
	 * Reports in two phases. A successful data load saves the string in rebateStr and sends (idx,
	 * false, "succ"). A later successful payment sends (idx, true, rebateStr). A load failure
	 * sends (idx, false, errMsg).
	 */
	public static void getHLSales(final int idx) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().requestHLSales(idx, LANG_CODE.en,
						true, new OnDataLoadedListener() {
							@Override
							public void onFailure(final String errMsg) {
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onGetSalesCallback(idx, false, errMsg);
									}
								});
							}

							@Override
							public void onSuccess(final String data) {
								rebateStr = data;
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onGetSalesCallback(idx, false, "succ");
									}
								});
							}
						}, new IPaymentResult() {

							// Cancel, failure and timeout only notify the payment result as false;
							// they send no sales callback, so native code sees only
							// nativePayCallback for those outcomes.
							@Override
							public void onCancel(int type, Object... params) {
								instance.PaymentResult(false, type);
							}

							@Override
							public void onFailure(int type, Object... params) {
								instance.PaymentResult(false, type);
							}

							@Override
							public void onSuccess(int type, Object... params) {
								// The payment result is posted first, and then the saved rebateStr
								// goes back with reback set to true.
								instance.PaymentResult(true, type);
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onGetSalesCallback(idx, true, rebateStr);
									}
								});
							}

							@Override
							public void onTimesOut(int type, Object... params) {
								instance.PaymentResult(false, type);
							}
						});
			}
		});
	}

	static native void getHLTimeBack(long time) ;
	
	/**
	 * An empty uid means no stored identity yet: the method signs in with the device identifier
	 * first and fetches the ranking only if sign-in succeeds. Sign-in failure reports false with
	 * empty data.
	 */
	public static void getRankingList(final String uid) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (uid.equals("")) {
					Facade.Instance().signInHLCloud(Facade.Instance().getUniqueIdentifier(),
							new OnDataLoadedListener() {
								@Override
								public void onFailure(String errMsg) {
									instance.runOnGLThread(new Runnable() {
										public void run() {
											onGetRankCallback(false, "");
										}
									});
								}

								@Override
								public void onSuccess(final String signedInUid) {
									// 本地保存uuid
									instance.runOnGLThread(new Runnable() {
										public void run() {
											localSetUUID(signedInUid);
										}
									});
									// Called right after posting localSetUUID, without waiting for
									// that runnable, so the fetch and the native uid store run
									// independently.
									getRankingListCore(signedInUid);
								}
							});
				} else {
					getRankingListCore(uid);
				}
			}
		});
	}

	/** 获取rank的核心代码 */
	private static void getRankingListCore(final String uid) {
		// Requests the "score" board with the fixed arguments 0 and 9; success sends the raw data
		// string to native code, failure sends false with an empty string.
		Facade.Instance().requestHLLeaderBoardsData("score", 0, 9,
				new OnDataLoadedListener() {
					@Override
					public void onFailure(String errMsg) {
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								onGetRankCallback(false, "");
							}
						});
					}

					@Override
					public void onSuccess(final String data) {
						instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								onGetRankCallback(true, data);
							}
						});
					}
				});
	}

	/**
	 * Pairs the entered text with the inType recorded by the last showEditTextBox call, so that
	 * call must come first for the type to match.
	 */
	public static void inputCallBack(final String input) {
		instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				transInprtStr(input, inType);
			}
		});
	}

	static native void localSetUUID(String uuid) ;

	/**
	 * Opens a fixed web page in an external viewer as a new task; menu2Call does the same with a
	 * different page.
	 */
	public static void menu1Call() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Intent openPage = new Intent(Intent.ACTION_VIEW);
				openPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				openPage
						.setData(Uri
								.parse("https://twitter.com/examplestudio"));
				instance.startActivity(openPage);
			}
		});
	}

	public static void menu2Call() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Intent openPage = new Intent(Intent.ACTION_VIEW);
				openPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				openPage
						.setData(Uri
								.parse("https://www.facebook.com/examplestudio"));
				instance.startActivity(openPage);
			}
		});
	}

	/**
	 * Guarded by hasMoreGameBtn, which currently always returns true.
	 */
	public static void moreGame() {
		if (hasMoreGameBtn()) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					Facade.Instance().showMoreGame();
				}
			});
		}
	}

	static native void nativeAlertDialogCallback(boolean confirm) ;

	// 初始化时设置
	static native void nativeInitMusic(boolean musicOn) ;

	static native void nativePayCallback(boolean isSuccess, int index) ;

	static native void nativeSetIsPushAd(boolean isShow) ;

	static native void onCheckNotiveCallback(boolean load, String data) ;

	static native void onGetMailCallback(boolean succ, String data) ;

	static native void onGetRankCallback(boolean succ, String data) ;

	static native void onGetSalesCallback(int idx, boolean reback,
			String data) ;

	static native void onSubmitNameCallback(int errno) ;

	static native void onSubmitScoreCallback(boolean succ) ;

	static native void onVerifyCodeCallback(boolean succ) ;

	static native void onVerifyMailCallBack(boolean succ) ;

	/**
	 * Re-registers the activity as payment callback before each purchase and passes index + 1.
	 * PaymentResult subtracts one again, so index 3 bills item 4 and native code hears back 3.
	 */
	public static void sendSms(final int index, final int type, boolean haveSend) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				{
					Facade.Instance().setPaymentCallback(instance);
					Facade.Instance().doBilling(index + 1, type, "");
				}
			}
		});
	}

	public static void setEGameSnsVisible(boolean isShow) {
	}

	/**
	 * An empty page means sign in first and use the returned uid in the activity URL; a sign-in
	 * failure only shows a toast and sends nothing to native code. A non-empty page string is
	 * placed into the URL as the uid.
	 */
	public static void showActivityPage(final String page) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				// Computed before branching and captured by the inner listener, so both URL forms
				// use the same app id.
				String appId = String.valueOf(Facade.Instance().getAppId());
				if (page.equals("")) {
					{// 指定登录
						Facade.Instance().signInHLCloud(
								Facade.Instance().getUniqueIdentifier(),
								new OnDataLoadedListener() {
									@Override
									public void onFailure(String errMsg) {
										CommonUtil
												.Toast("Network error, please try later!");
									}

									@Override
									public void onSuccess(final String signedInUid) {
										instance.runOnGLThread(new Runnable() {
											public void run() {
												localSetUUID(signedInUid);
											}
										});
										Facade.Instance()
												.showInWebView(
														instance,
														"http://studio.example/cloud/activity/"
																+ appId
																+ "/action.php?uid="
																+ signedInUid
																+ "&name=",
														true);
									}
								});
					}
				} else {
					Facade.Instance().showInWebView(
							instance,
							"http://studio.example/cloud/activity/" + appId
									+ "/action.php?uid=" + page + "&name=",
							true);
				}
			}
		});
	}

	// 显示插屏广告
	public static void showAds(final boolean isPush) {
		// With isPush a listener is attached whose onAdHide offers ad removal through showBuyAds;
		// otherwise the same interstitial is shown without any follow-up.
		instance.runOnUiThread(new Runnable() {
			public void run() {
				if (isPush) {
					Facade.Instance().showAd(
							AD_MODE.INTERSTITIAL,
							AD_POS.GAME_PASSLEVEL,
							new IAdListener() {

								@Override
								public void onAdClick(Object... params) {
								}

								@Override
								public void onAdFailed(Object... params) {
								}

								@Override
								public void onAdHide(Object... extras) {
									// 弹出buy dialog
									showBuyAds();
								}

								@Override
								public void onAdShow(Object... extras) {
								}
							});
				} else {
					Facade.Instance().showAd(AD_MODE.INTERSTITIAL,
							AD_POS.GAME_PASSLEVEL);
				}
			}
		});
	}

	/**
	 * The dialog is not cancelable, so the back key cannot close it without a result; each button
	 * press sends exactly one alertDialogCallback.
	 */
	public static void showAlertDialog(final String title, final String msg) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(instance)
						.setTitle(title)
						.setMessage(msg)
						.setPositiveButton("Sure",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										alertDialogCallback(true);
									}
								})

						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										alertDialogCallback(false);
									}

								}).setCancelable(false).create().show();
			}
		});
	}

	/**
	 * Button roles do not follow the usual positive/negative labels: "No thanks" sends status 0,
	 * "Later" sends 1, and "Right Now" starts billing item 17. The result of that purchase comes
	 * back through whatever payment callback is registered; with the activity registered,
	 * PaymentResult reports index 16.
	 */
	public static void showBuyAds() {
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(instance)
						.setTitle("Ad Free")
						.setMessage(
								"Do you want to remove all ads?\nCost:$5.99 only   Freebies:100 diamonds! ")
						.setPositiveButton("No thanks",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										instance.runOnGLThread(new Runnable() {
											@Override
											public void run() {
												showBuyAdsBack(0);
											}
										});
									}
								})
						.setNeutralButton("Later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										instance.runOnGLThread(new Runnable() {
											@Override
											public void run() {
												showBuyAdsBack(1);
											}
										});
									}
								})
						.setNegativeButton("Right Now",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Facade.Instance().doBilling(
												17, 1, "");
									}

								}).setCancelable(false).create().show();
			}
		});

	}

	static native void showBuyAdsBack(int status) ;

	/**
	 * Same interstitial mode as showAds but at the custom position, and no listener, so nothing is
	 * reported back.
	 */
	public static void showCustomAds() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Facade.Instance().showAd(AD_MODE.INTERSTITIAL,
						AD_POS.GAME_CUSTOM);
			}
		});
	}

	/**
	 * Records the type before opening the dialog, so the text that later comes back through
	 * inputCallBack is tagged with this type.
	 */
	public static void showEditTextBox(final String display, final int type) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				instance.inType = type;
				instance.showEditTextDialog("", display, 6, 4, 1, 100);
			}
		});
	}

	/**
	 * Same sign-in-then-open flow as showActivityPage, but builds the feedback URL; a failed
	 * sign-in again only shows a toast.
	 */
	public static void showFeedBackPage(final String page) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				String appId = String.valueOf(Facade.Instance().getAppId());
				if (page.equals("")) {
					{// 指定登录
						Facade.Instance().signInHLCloud(
								Facade.Instance().getUniqueIdentifier(),
								new OnDataLoadedListener() {
									@Override
									public void onFailure(String errMsg) {
										CommonUtil
												.Toast("Network error, please try later!");
									}

									@Override
									public void onSuccess(final String signedInUid) {
										instance.runOnGLThread(new Runnable() {
											public void run() {
												localSetUUID(signedInUid);
											}
										});
										Facade.Instance()
												.showInWebView(
														instance,
														"http://studio.example/cloud/feedback/en/index.php?appid="
																+ appId
																+ "&uid="
																+ signedInUid,
														true);
									}
								});
					}
				} else {
					Facade.Instance().showInWebView(
							instance,
							"http://studio.example/cloud/feedback/en/index.php?appid="
									+ appId + "&uid=" + page, true);
				}
			}
		});
	}

	/**
	 * "Rate Now" opens the store page and "Later" notifies native code through clickLaterCallback.
	 * "No thanks" just closes the dialog and tells native code nothing.
	 */
	public static void showRateDia() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(instance)
						.setTitle("Rate Demon Hunter")
						.setMessage(
								"If you enjoy Demon Hunter,please take a moment to rate it.Thanks for your support!")
						.setPositiveButton("Rate Now",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										enterRatePage();
									}
								})
						.setNeutralButton("Later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										instance.runOnGLThread(new Runnable() {
											@Override
											public void run() {
												clickLaterCallback();
											}
										});
									}
								})
						.setNegativeButton("No thanks",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).setCancelable(false).create().show();
			}
		});
	}

	/**
	 * Always signs in with the device identifier. Failure is silent; success posts the returned
	 * uid to localSetUUID on the GL thread.
	 */
	public static void signIn(final String uuid) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Facade.Instance().signInHLCloud(
						Facade.Instance().getUniqueIdentifier(),
						new OnDataLoadedListener() {
							@Override
							public void onFailure(String errMsg) {
							}

							@Override
							public void onSuccess(final String signedInUid) {
								// 本地保存uuid
								instance.runOnGLThread(new Runnable() {
									public void run() {
										localSetUUID(signedInUid);
									}
								});
							}
						});
			}
		});
	}

	/**
	 * Same empty-uid rule as getRankingList: sign in first, report false if that fails, otherwise
	 * submit through submitScoreCore.
	 */
	public static void submitScore(final String uid, final String info,
			final int data) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				if (uid.equals("")) {
					// 指定登录
					Facade.Instance().signInHLCloud(
							Facade.Instance().getUniqueIdentifier(),
							new OnDataLoadedListener() {
								@Override
								public void onFailure(String errMsg) {
									instance.runOnGLThread(new Runnable() {
										public void run() {
											onSubmitScoreCallback(false);
										}
									});
								}

								@Override
								public void onSuccess(final String signedInUid) {
									instance.runOnGLThread(new Runnable() {
										public void run() {
											localSetUUID(signedInUid);
										}
									});
									submitScoreCore(signedInUid, info, data);
								}
							});
				} else {
					submitScoreCore(uid, info, data);
				}
			}
		});
	}

	/** 提交分数的核心代码 */
	private static void submitScoreCore(String uid, final String info,
			final int score) {
		// Posts to the UI thread again, because submitScore can reach this from a sign-in listener
		// whose thread is not guaranteed to be the UI thread.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().submitHLScore("score", score, info,
						new OnSubmitListener() {
							@Override
							public void onResult(final SUBMIT_RESULT result) {
								instance.runOnGLThread(new Runnable() {
									public void run() {
										// Only SUCCESS maps to true; every other SUBMIT_RESULT
										// reports false.
										if (SUBMIT_RESULT.SUCCESS == result) {
											onSubmitScoreCallback(true);
										} else {
											onSubmitScoreCallback(false);
										}
									}
								});
							}
						});
			}
		});
	}

	/**
	 * Subtracts one from the billing index to undo the +1 added in sendSms, then posts the native
	 * call to the GL thread whatever thread the result arrived on.
	 */
	public void PaymentResult(final boolean isSuccess, final int index) {
		instance.runOnGLThread(new Runnable() {

			@Override
			public void run() {

				nativePayCallback(isSuccess, index - 1);
			}
		});
	}

	/**
	 * Any callback code sets the push-ad flag to true; the code itself is only logged.
	 */
	public void callback(String callbackCode) {
		android.util.Log.d("MF", "ICallbackListener callback:" + callbackCode);
		nativeSetIsPushAd(true);

	}

	/**
	 * A cancelled purchase counts as a failure for native code, passing the billing type as the
	 * index.
	 */
	public void onCancel(int type, Object... params) {
		instance.PaymentResult(false, type);
		android.util.Log.d("MF", "onCancel");
	}

	static native void transInprtStr(String input,int type) ;	

	/**
	 * The uid only decides whether a sign-in must happen first; the code is verified in both
	 * branches. Only a sign-in failure reports false without verifying.
	 */
	public static void verifyCode(final String uid, final String code) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				if (uid.equals("")) {
					// 指定登录
					Facade.Instance().signInHLCloud(
							Facade.Instance().getUniqueIdentifier(),
							new OnDataLoadedListener() {
								@Override
								public void onFailure(String errMsg) {
									instance.runOnGLThread(new Runnable() {
										public void run() {
											onVerifyCodeCallback(false);
										}
									});
								}

								@Override
								public void onSuccess(final String signedInUid) {
									instance.runOnGLThread(new Runnable() {
										public void run() {
											localSetUUID(signedInUid);
										}
									});
									verifyCodeCore(code);
								}
							});
				} else {
					verifyCodeCore(code);
				}
			}
		});
	}

	/** 验证code的核心代码 */
	private static void verifyCodeCore(String code) {
		// 验证 code 是否有效
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Forwards the verified flag to native code unchanged, posted on the GL thread.
				Facade.Instance().verifyHLCode(code,
						new OnVerifiedListener() {
							@Override
							public void onVerified(final boolean verified) {
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onVerifyCodeCallback(verified);
									}
								});
							}
						});
			}
		});
	}

	/**
	 * Passes index straight to verifyHLMail and returns its verified flag to native code on the GL
	 * thread.
	 */
	private static void verifyMail(final int index) {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				Facade.Instance().verifyHLMail(index,
						new OnVerifiedListener() {
							@Override
							public void onVerified(final boolean verified) {
								instance.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onVerifyMailCallBack(verified);
									}
								});
							}
						});
			}
		});
	}

	// 把提交结果类型返回给CPP
	private static void verifyNameBack(final int type) {
		// Posted to the GL thread because the submit listener may call this from a non-GL thread.
		instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onSubmitNameCallback(type);
			}
		});
	}

	/**
	 * Maps the submit result to a code for native code: SUCCESS gives 1, DUPLICATE gives -1, and
	 * any other result gives 0.
	 */
	private static void verifyNameCore(String newName) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Facade.Instance().submitHLName(newName,
						new OnSubmitListener() {
							@Override
							public void onResult(SUBMIT_RESULT result) {
								if (SUBMIT_RESULT.SUCCESS == result) {
									verifyNameBack(1);
								} else if (SUBMIT_RESULT.DUPLICATE == result) {
									verifyNameBack(-1);
								} else {
									verifyNameBack(0);
								}
							}
						});
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before Facade initialization, so anything Facade triggers during onCreate can
		// already reach the static instance.
		instance = this;
		Facade.Instance().onCreate(instance, this);
		Facade.Instance().setPaymentCallback(this);
		// The handler turns the login outcome into FBLoginCallBack on the GL thread; success
		// passes a null message, an error passes its description.
		FacebookHelper.setLoginHandler(new ILoginHandler() {

			@Override
			public void onSuccess() {
				instance.runOnGLThread(new Runnable() {
					public void run() {
						FBLoginCallBack(true,null);
					}
				});
			}

			@Override
			public void onError(final String desc) {
				instance.runOnGLThread(new Runnable() {
					public void run() {
						FBLoginCallBack(false,desc);
					}
				});
			}
			
		});
		
		// 读取初始设置 声音 给cpp
		nativeInitMusic(Facade.Instance().isMusicOn());
	}

	protected void onDestroy() {
		super.onDestroy();
		// Facade teardown runs after the activity's own onDestroy.
		Facade.Instance().onDestroy();
	}

	// Facebook's login and dialogs answer here.
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result to FacebookHelper after the superclass handles it.
		super.onActivityResult(requestCode, resultCode, data);
		FacebookHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A billing failure reports false with the billing type as the index.
	 */
	public void onFailure(final int type, final Object... params) {
		instance.PaymentResult(false, type);
		android.util.Log.d("MF", "onFailure");
	}
	
	protected void onPause() {
		super.onPause();
		Facade.Instance().onPause();
	}

	protected void onResume() {
		super.onResume();
		// A new free-reward listener is passed on each resume; the diamond count it receives goes
		// to getFreeMoneyCallback on the GL thread.
		Facade.Instance().onResume(instance, new IFreeResultListener() {
			@Override
			public void onResult(final int num) {
				// 免费领取钻石
				instance.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						getFreeMoneyCallback(num);
					}
				});
			}
		});
	}

	protected void onStart() {
		super.onStart();
		Facade.Instance().onStart();
	}

	protected void onStop() {
		super.onStop();
		Facade.Instance().onStop();
	}

	/**
	 * The only activity-level payment path that reports true; it also logs the event.
	 */
	public void onSuccess(int type, Object... params) {
		// 返回game
		instance.PaymentResult(true, type);
		android.util.Log.d("MF", "onSuccess");
	}

	/**
	 * A timeout is reported to native code the same way as a failure.
	 */
	public void onTimesOut(int type, Object... params) {
		instance.PaymentResult(false, type);
		android.util.Log.d("MF", "onTimesOut");
	}

}
