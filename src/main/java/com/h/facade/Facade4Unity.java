/*
 * Exposes the Facade singleton through static methods, most of which pass their arguments straight
 * to Facade.Instance() on the calling thread. Results that arrive later go back as named string
 * messages through UnityMassager.Send. Each listener maps an outcome to a fixed message name and a
 * text payload. OnCreate initializes Facade with the activity on that activity's UI thread and,
 * when PluginConfig.HAS_PAYMENT is set, installs the payment callback. Integer codes from the
 * caller become enums only here, through valueOf on AD_POS, AD_MODE, CONTACT_TYPE and LANG_CODE.
 */
package com.h.facade;

import android.app.Activity;

import com.h.a.z.u.ads.IAd;
import com.h.a.z.u.ads.IAdListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.UnityMassager;

@SuppressWarnings("unused")
public class Facade4Unity {
    /**
     * Private and empty, so the class is used only through its static members.
     */
    private Facade4Unity() {
    }

    // ----- 系统事件 -----------------------------------------------------

    public static void onCreate(Activity activity) {
        // Lower-case alias that behaves exactly like OnCreate.
        OnCreate(activity);
    }

    public static void OnCreate(final Activity activity) {
        // Initialization goes through Activity.runOnUiThread, which runs at once when already on
        // the UI thread and otherwise queues the work, so OnCreate can return before Facade is
        // initialized.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The first listener forwards each activity callback's data as ActivityCallback;
                // the second sends SdkInitSuccess once Facade reports completion.
                Facade.Instance().onCreate(activity, new Facade.ICallbackListener() {
                    @Override
                    public void callback(String data) {
                        UnityMassager.Send("ActivityCallback", data);
                    }
                }, new Facade.ICompleteListener() {
                    @Override
                    public void success() {
                        // The payload is GetXData() read at completion time, not at the moment
                        // OnCreate was called.
                        UnityMassager.Send("SdkInitSuccess", GetXData());
                    }
                }, null, true);

                // Without HAS_PAYMENT no payment callback is set here, so this class sends no
                // Payment* messages.
                if (PluginConfig.HAS_PAYMENT) {
                    Facade.Instance().setPaymentCallback(new IPaymentResult() {
                        @Override
                        public void onTimesOut(int payment_type, Object... params) {
                            // Each payment outcome sends "type:params": type 4 with params
                            // {"sku1", 2} gives "4:sku1|2", and type 4 with no params gives "4:0".
                            UnityMassager.Send("PaymentOnTimesOut", payment_type + ":" + joinParams(params));
                        }

                        @Override
                        public void onSuccess(int payment_type, Object... params) {
                            UnityMassager.Send("PaymentOnSuccess", payment_type + ":" + joinParams(params));
                        }

                        @Override
                        public void onFailure(int payment_type, Object... params) {
                            UnityMassager.Send("PaymentOnFailure", payment_type + ":" + joinParams(params));
                        }

                        @Override
                        public void onCancel(int payment_type, Object... params) {
                            UnityMassager.Send("PaymentOnCancel", payment_type + ":" + joinParams(params));
                        }
                    });
                }
            }
        });
    }

    public static void OnStart() {
        Facade.Instance().onStart();
    }

    public static void OnResume() {
        // Each call passes the current Facade.context() and builds a new free-gold listener, so
        // one listener object is not shared between resumes.
        Facade.Instance().onResume(Facade.context(), createFreeResultListener());
    }

    public static void OnPause() {
        Facade.Instance().onPause();
    }

    public static void OnStop() {
        Facade.Instance().onStop();
    }

    public static void OnDestroy() {
        Facade.Instance().onDestroy();
    }

    public static boolean OnQuit() {
        // Returns Facade's answer unchanged; Facade decides what true means.
        return Facade.Instance().onQuit();
    }

    // -- 广告 ---------------------------------------------------------

    public static void SetAdEnabled(boolean enabled) {
        Facade.Instance().setAdEnabled(enabled);
    }

    public static boolean GetAdEnabled() {
        return Facade.Instance().getAdEnabled();
    }

    /**
     * One listener shared by both ShowBanner overloads and by BannerShowRunnable and
     * BannerSizeRunnable, so every banner reports through the same object.
     */
    final static IAdListener bannerListener = new BannerAdListener();

    public static void ShowBanner(int pos) {
        // The int pos becomes an AD_POS through valueOf before Facade sees it; like most methods
        // here, this calls Facade on the caller's thread.
        Facade.Instance().showBanner(IAd.AD_POS.valueOf(pos), bannerListener);
    }

    public static void ShowBanner(int size, int pos) {
        // size is passed on as a raw int; only the position is converted.
        Facade.Instance().showBanner(size, IAd.AD_POS.valueOf(pos), bannerListener);
    }

    public static void CloseBanner() {
        Facade.Instance().closeBanner();
    }

    /**
     * Shared interstitial listener, also used by InterstitialRunnable.
     */
    final static IAdListener interstitialListener = new InterstitialAdListener();

    public static void ShowInterstitial(int pos) {
        Facade.Instance().showInterstitial(IAd.AD_POS.valueOf(pos), interstitialListener);
    }

    public static void ShowAd(final int mode, final int pos) {
        // Unlike ShowBanner, this switches to the UI thread of Facade.context() before converting
        // the codes and calling showAd. When called from another thread, it returns before the ad
        // is requested.
        Facade.context().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call creates a new listener that captures mode and pos, so every event
                // payload is "mode:pos", for example "1:3" for mode 1 at position 3. Event params
                // are ignored.
                Facade.Instance().showAd(IAd.AD_MODE.valueOf(mode), IAd.AD_POS.valueOf(pos), new IAdListener() {
                    @Override
                    public void onAdShow(Object... params) {
                        UnityMassager.Send("AdOnShow", mode + ":" + pos);
                    }

                    @Override
                    public void onAdHide(Object... params) {
                        UnityMassager.Send("AdOnHide", mode + ":" + pos);
                    }

                    @Override
                    public void onAdFailed(Object... params) {
                        UnityMassager.Send("AdOnFailed", mode + ":" + pos);
                    }

                    @Override
                    public void onAdClick(Object... params) {
                        UnityMassager.Send("AdOnClick", mode + ":" + pos);
                    }
                });
            }
        });

    }

    public static void HideAd(int mode) {
        // Runs on the caller's thread, unlike ShowAd.
        Facade.Instance().hideAd(IAd.AD_MODE.valueOf(mode));
    }

    // -- 统计 ---------------------------------------------------------

    public static void TrackView(String appScreen) {
        Facade.Instance().trackView(appScreen);
    }

    // Report an app event
    public static void TrackEvent(final String action, final String label, final Long value) {
        // value is a boxed Long and may be null; it is passed on unchanged.
        Facade.Instance().trackEvent(action, label, value);
    }

    // Report an app event with customize category-name
    public static void TrackEvent(final String category, final String action, final String label, final Long value) {
        // Same as the three-argument form, but with an explicit category first.
        Facade.Instance().trackEvent(category, action, label, value);
    }

    // Report an app exception
    public static void TrackException(final String description, final boolean fatal) {
        Facade.Instance().trackException(description, fatal);
    }

    public static void TrackTiming(final String category, final long intervalInMilliseconds, final String name, final String label) {
        // Arguments keep the order category, interval in milliseconds, name, label.
        Facade.Instance().trackTiming(category, intervalInMilliseconds, name, label);
    }

    public static void TrackSocial(final String network, final String action, final String target) {
        Facade.Instance().trackSocial(network, action, target);
    }

    public static void SendTJEvent(String eventName) {
        Facade.Instance().sendTJEvent(eventName);
    }

    //> 属性

    public static String GetXData(String key) {
        // Keyed and unkeyed lookups go to separate Facade methods; the unkeyed form also supplies
        // the SdkInitSuccess payload.
        return Facade.Instance().getXData(key);
    }

    public static String GetXData() {
        return Facade.Instance().getXData();
    }

    public static String GetProperty(String key) {
        return Facade.Instance().getProperty(key);
    }

    public static String GetUniqueIdentifier() {
        return Facade.Instance().getUniqueIdentifier();
    }

    public static int GetAppId() {
        return Facade.Instance().getAppId();
    }

    @SuppressWarnings("deprecation")
    public static String GetCountryCode() {
        // Reads the code through the static Facade.getCountryCode with Facade.context(), not
        // through Facade.Instance().
        return Facade.getCountryCode(Facade.context());
    }

    public static String GetLangCode() {
        // Also static on Facade; the two-argument RequestHLSales uses this value to pick its
        // language.
        return Facade.getLangCode();
    }

    //< end --------------------------------------------------------------

    //> 分享 -------------------------------------------------------------

    public static void Share(String title, String text, boolean capture) {
        Facade.Instance().share(title, text, capture);
    }

    public static void Share(boolean capture) {
        Facade.Instance().share(capture);
    }

    @SuppressWarnings("deprecation")
    public static void Toast(String message, boolean long_duration) {
        // Bypasses Facade and calls CommonUtil directly, as ShowAlertDialog does.
        CommonUtil.Toast(message, long_duration);
    }

    public static void ShowAlertDialog(final String title, final String message, final String positive, final String negative, final String neutral, final boolean cancelable) {
        CommonUtil.ShowAlertDialog(title, message, positive, negative, neutral, cancelable);
    }

    //< end --------------------------------------------------------------

    //> web views ---------------------------------------------------------

    public static void ShowInWebView(String url) {
        Facade.Instance().showInWebView(url);
    }

    //< end

    //> 参数表 ------------------------------------------------------------

    public static boolean HasFreeCoin() {
        return Facade.Instance().hasFreeCoin();
    }

    public static void ShowFreeCoin() {
        Facade.Instance().showFreeCoin();
    }

    public static void GotoGooglePlay() {
        Facade.Instance().gotoGooglePlay();
    }

    public static void Boost() {
        Facade.Instance().boost();
    }

    public static String GetConfData() {
        // Read from PluginConfig, not from Facade.Instance().
        return PluginConfig.getConfData();
    }

    public static String GetMoreUrl() {
        return Facade.Instance().getMoreUrl();
    }

    public static boolean IsMusicOn() {
        return Facade.Instance().isMusicOn();
    }

    public static boolean IsHasMoreGame() {
        return Facade.Instance().isHasMoreGame();
    }

    public static void ShowMoreGame(boolean useWebview) {
        Facade.Instance().showMoreGame(useWebview);
    }

    //< end

    //> 排行榜

    public static void ShowAllLeaderBoards() {
        Facade.Instance().showAllLeaderBoards();
    }

    public static void ShowLeaderBoards(String leaderboardId) {
        Facade.Instance().showLeaderBoards(leaderboardId);
    }

    public static void SubmitScore(String leaderboardId, long score) {
        Facade.Instance().submitScore(leaderboardId, score);
    }
    //< end

    //> 成就 ------------------------------------------------------------

    @SuppressWarnings("deprecation")
    public static void LoadAchievements() {
        // Each call builds a new AchievementsLoadedListener to receive the loaded achievements.
        Facade.Instance().loadAchievements(new AchievementsLoadedListener());
    }

    public static void ShowAchievements() {
        Facade.Instance().showAchievements();
    }

    public static void UnlockAchievement(String achievementId) {
        Facade.Instance().unlockAchievement(achievementId);
    }

    public static void RevealAchievement(String achievementId) {
        Facade.Instance().revealAchievement(achievementId);
    }

    public static void IncrementAchievement(String achievementId, int numSteps) {
        // numSteps is passed as given; nothing here checks its range.
        Facade.Instance().incrementAchievement(achievementId, numSteps);
    }

    //< end

    //> 云存档 -----------------------------------------------------------

    public static void SaveToCloud(int keyNum, String data) {
        Facade.Instance().saveToCloud(keyNum, data);
    }

    public static void LoadFromCloud(int keyNum) {
        Facade.Instance().loadFromCloud(keyNum);
    }

    //< end

    //> 登录 -------------------------------------------------------------

    public static void SignIn() {
        Facade.Instance().signIn();
    }

    public static void SignOut() {
        Facade.Instance().signOut();
    }

    public static boolean HasAuthorised() {
        return Facade.Instance().hasAuthorised();
    }

    //< end

    // 支付 ---------------------------------------------------------------

    public static boolean IsBillingSupported() {
        return Facade.Instance().isBillingSupported();
    }

    public static boolean IsBillingPurchased(int iap) {
        return Facade.Instance().isBillingPurchased(iap);
    }

    public static void DoBilling(int iap, int payload, String callback) {
        // The one-argument DoBilling below leaves out the payload and callback string that this
        // overload passes through.
        Facade.Instance().doBilling(iap, payload, callback);
    }

    public static void DoBilling(int iap) {
        Facade.Instance().doBilling(iap);
    }

    public static String PaymentJson() {
        return Facade.Instance().paymentJson();
    }

    public static int GetPaymentType() {
        return Facade.Instance().getPaymentType();
    }

    //< end

    //> HLCloud ---------------------------------------------------

    public static String GetHLUID() {
        return Facade.Instance().getHLUID();
    }

    ////LeaderBoard 排行榜
    public static void RequestHLAllLeaderBoardsTitles(String leaderBoardId) {
        // Each HLCloud request below builds a new listener per call; data listeners send the reply
        // text under a success or failure message name.
        Facade.Instance().requestHLAllLeaderBoardsTitles(leaderBoardId, new HLCAllLeaderBoardsTitlesListener());
    }

    // 获得标题多语言
    public static void RequestHLLeaderBoardsTitle(String bundle, String language) {
        Facade.Instance().requestHLLeaderBoardsTitle(bundle, language, new HLCLeaderBoardsTitlesListener());
    }

    public static void RequestHLLeaderBoardsData(String leaderBoardId, int page, int time) {
        Facade.Instance().requestHLLeaderBoardsData(leaderBoardId, page, time, new HLCLeaderBoardsListener());
    }

    public static void RequestHLAllLeaderBoardsData(int page, int time) {
        Facade.Instance().requestHLAllLeaderBoardsData(page, time, new HLCAllLeaderBoardsListener());
    }

    // 获得排行总计总数
    public static void RequestHLLeaderBoardsCount(String leaderBoardId) {
        Facade.Instance().requestHLLeaderBoardsCount(leaderBoardId, new HLCLeaderBoardsCountListener());
    }

    // 提交分数
    public static void SubmitHLScore(String leaderBoardId, long score) {
        // This overload passes no listener, so no OnHLCSubmitScore message follows; the overload
        // with a name reports one.
        Facade.Instance().submitHLScore(leaderBoardId, score);
    }

    // 提交分数（带昵称）
    public static void SubmitHLScore(String leaderBoardId, long score, String name) {
        Facade.Instance().submitHLScore(leaderBoardId, score, name, new HLCSubmitScoreListener());
    }

    public static void ShowHLAllLeaderBoards() {
        Facade.Instance().showHLAllLeaderBoards();
    }

    public static void ShowHLLeaderBoards(String leaderBoardId) {
        Facade.Instance().showHLLeaderBoards(leaderBoardId);
    }

    // 修改用户昵称
    public static void SubmitHLName(String name) {
        // The reply arrives as a SUBMIT_RESULT and is sent with result.getType() as text.
        Facade.Instance().submitHLName(name, new HLCSubmitNameListener());
    }

    // 获得用户昵称
    public static void RequestHLName() {
        Facade.Instance().requestHLName(new HLCNameListener());
    }

    ////MAIL 邮箱
    public static void RequestHLMail(int lastTime, int language) {
        // lastTime and language stay plain ints here, whereas RequestHLSales converts its language
        // to LANG_CODE first.
        Facade.Instance().requestHLMail(lastTime, language, new HLCMailListener());
    }

    public static void VerifyHLMail(int mailId) {
        // The reply is a boolean, sent as "1" or "0" under OnHLCVerifyMail.
        Facade.Instance().verifyHLMail(mailId, new HLCVerifyMailListener());
    }

    public static void RequestHLHasNewMail() {
        Facade.Instance().requestHLHasNewMail(new HLCHasNewMailListener());
    }

    ////SignIn 登录
    public static void SignInHLCloud(String account) {
        // Unlike SignIn, this takes an account string and reports through HLCSignInListener.
        Facade.Instance().signInHLCloud(account, new HLCSignInListener());
    }

    ////Feedback 反馈
    public static void FeedbackHLCloud(int ContactType, String Caption, String Content) {
        // ContactType becomes an IMyCloud.CONTACT_TYPE through valueOf; Caption and Content pass
        // through unchanged.
        Facade.Instance().feedbackHLCloud(IMyCloud.CONTACT_TYPE.valueOf(ContactType), Caption, Content, new HLCFeedbackListener());
    }

    ////Sales 促销
    public static void RequestHLSales(int lasttime, int language, boolean ifshowcurrency) {
        // Two listeners are used: HLCSalesListener for the sales data and HLCSalesPaymentListener
        // for payments made from it, which reports only the payment type.
        Facade.Instance().requestHLSales(lasttime, IMyCloud.LANG_CODE.valueOf(language), ifshowcurrency, new HLCSalesListener(), new HLCSalesPaymentListener());
    }

    public static void RequestHLSales(int lasttime, boolean ifshowcurrency) {
        // Derives the language code from Facade.getLangCode() through
        // LANG_CODE.parse(...).getCode(). The int overload then converts it back with valueOf.
        RequestHLSales(lasttime, IMyCloud.LANG_CODE.parse(Facade.getLangCode()).getCode(), ifshowcurrency);
    }

    public static void SetOnHLSalesClick(Facade.ICallbackListener callback) {
        // The caller's listener goes to Facade as given; this class adds no message for sales
        // clicks.
        Facade.Instance().setOnHLSalesClick(callback);
    }

    //更新 Notice
    public static void RequestHLNotice() {
        Facade.Instance().requestHLNotice(new NoticeListener());
    }

    //加载各个配置信息 Extra
    public static void RequestHLExtra(int language) {
        // The listeners of both RequestHLExtra overloads send OnHLCGetExtraSuccess and
        // OnHLCGetExtraFailure, so keyed and unkeyed replies share message names.
        Facade.Instance().requestHLExtra(language, new HLCExtraListener());
    }

    // 加载对应Key值的多语言值
    public static void RequestHLExtra(int language, String keyName) {
        Facade.Instance().requestHLExtra(language, keyName, new HLCExtraWithKeyListener());
    }

    //获取服务器时间 MSecTime
    public static void RequestHLMSecTime() {
        Facade.Instance().requestHLMSecTime(new HLCMSecTimeListener());
    }

    //验证CDKey CDKey Verified
    public static void VerifyHLCode(String keyCode) {
        // keyCode is sent as given; the reply comes back as "1" or "0" under OnHLCVerified.
        Facade.Instance().verifyHLCode(keyCode, new HLCVerifiedListener());
    }

    //< end

    //< callbacks

    static IFreeResultListener createFreeResultListener() {
        // Built fresh on each call. For 50 coins it sends GetFreeGoldSuccess with "50" and shows
        // the toast "You have got 50 free golds!".
        return new IFreeResultListener() {
            @Override
            public void onResult(int coins) {
                UnityMassager.Send("GetFreeGoldSuccess", coins + "");
                CommonUtil.Toast("You have got " + coins + " free golds!");
            }
        };
    }

    // Joins the params with "|", or returns "0" when there are none
    static String joinParams(Object[] params) {
        String joined = "0";
        // A null array and a zero-length array both leave the default "0".
        if (null != params && params.length >= 1) {
            // String.valueOf turns a null first element into "null" instead of throwing, and
            // concatenation treats later nulls the same way, so {"a", null, 3} gives "a|null|3".
            joined = String.valueOf(params[0]);
            for (int i = 1; i < params.length; i++) {
                joined += "|" + params[i];
            }
        }
        return joined;
    }

    //< end
}
