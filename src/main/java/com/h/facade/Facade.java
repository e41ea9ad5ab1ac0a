/*
 * Holds one shared instance, reached through Instance() and the static context(). onCreate must
 * run first: it stores the activity, loads PluginConfig into config, and creates the payment
 * adaptor, cloud and game service. Most later calls use these directly, so calling them earlier
 * throws. Lifecycle methods pass each event on to the ad singletons, payment and the Facebook
 * helper. The adEnabled flag gates every banner and interstitial show, a config setting picks one
 * of three free-coin providers, analytics calls build key/value hits for the tracker, and the rest
 * forwards to payment, cloud or service.
 */
package com.h.facade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.PlayGames;
import com.h.a.z.u.ads.AdColonyAdapter;
import com.h.a.z.u.ads.AdmobBannerAd;
import com.h.a.z.u.ads.AdmobInterstitialAd;
import com.h.a.z.u.ads.ChartboostAd;
import com.h.a.z.u.ads.GameAd;
import com.h.a.z.u.ads.IAd;
import com.h.a.z.u.ads.IAdListener;
import com.h.a.z.u.ads.InterstitialAdManager;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.IPaymentAdaptor;
import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.f.QuitDialogCallback;
import com.h.a.z.u.f.checkout.PaymentAdaptor;
import com.h.a.z.u.fb.FacebookHelper;
import com.h.a.z.u.free.FreeCoinProvider;
import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.solo.SoloHelper;
import com.h.a.z.u.u.PluginUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's single entry point: it creates and joins the ads, billing, the HL cloud, the game
 * service, Facebook and analytics, and passes the activity's lifecycle on to them.
 */
public class Facade {
    /**
     * Created eagerly, so Instance() and context() never see a null Facade, though the activity
     * inside it may still be null.
     */
    private static final Facade instance = new Facade();

    /**
     * Replaced by onCreate and by each onResume; context() hands it to static helpers such as
     * CommonUtil and SoloHelper.
     */
    private Activity activity;
    /**
     * Starts empty so property and xdata lookups work without a loaded config; onCreate swaps in
     * the config object only when PluginConfig reports it is initialised.
     */
    private JSONObject config = new JSONObject();
    /**
     * On by default; only setAdEnabled changes it.
     */
    private boolean adEnabled = true;
    private IPaymentAdaptor payment;
    private IMyCloud cloud;
    private ICloudService service;
    /**
     * Receives every analytics hit that track builds.
     */
    private final Tracker tracker = new Tracker();

    private Facade() {
    }

    public static Facade Instance() {
        return instance;
    }

    /** The activity given to the last onCreate or onResume. */
    public static Activity context() {
        return instance.activity;
    }

    public interface ICallbackListener {
        void callback(String data);
    }

    public interface ICompleteListener {
        void success();
    }

    // ----- lifecycle -----------------------------------------------------

    public void onCreate(Activity activity, ICallbackListener callback) {
        // Short form: no completion or payment listener, and the start ad is shown if ads are
        // enabled.
        onCreate(activity, callback, null, null, true);
    }

    /**
     * Sets every part up, then tells complete. paymentCallback, when given, hears the payments;
     * showStartAd shows the house start ad. A launch intent's "callback" extra goes to callback.
     */
    public void onCreate(Activity activity, ICallbackListener callback, ICompleteListener complete,
                         IPaymentResult paymentCallback, boolean showStartAd) {
        this.activity = activity;
        PluginConfig.load(activity);
        // PluginConfig.load runs before anything reads config, so every part below starts with the
        // loaded values, or with the empty object when loading did not initialise it.
        if (PluginConfig.hasInit()) {
            config = PluginConfig.getConfObject();
        }
        // Each ad singleton gets the whole config and no listener here; listeners are passed later
        // with each show call.
        AdmobBannerAd.getInstance().init(activity, config, null);
        InterstitialAdManager.getInstance().init(activity, config, null);
        GameAd.getInstance().init(activity, config, null);

        payment = new PaymentAdaptor();
        // The config's checkout section becomes the adaptor's paymentInfo; PaymentAdaptor reads
        // its fees object and starts store setup at once.
        payment.onCreate(activity, config.optJSONObject("checkout"));
        if (paymentCallback != null) {
            // Without a callback here, payment results go unreported until setPaymentCallback,
            // because PaymentAdaptor checks its callback for null before each report.
            payment.setCallback(paymentCallback);
        }
        FacebookHelper.onCreate(activity, config);
        // The cloud is built after payment because its constructor takes the adaptor.
        cloud = new MyCloud(activity, payment);
        service = new PlayGames();
        service.onCreate(activity, callback);

        // The start ad needs both the caller's flag and adEnabled, which is still true here unless
        // setAdEnabled ran earlier.
        if (showStartAd && adEnabled) {
            GameAd.getInstance().showAdDefault(true, null);
        }
        // A launch intent may carry a callback extra; it is passed on only when a callback
        // listener exists, and only after every part is set up.
        String code = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("callback");
        if (code != null && callback != null) {
            callback.callback(code);
        }
        // complete runs last, after the start-ad request and the callback forwarding, so it can
        // use any part.
        if (complete != null) {
            complete.success();
        }
    }

    public void onStart() {
        AdmobBannerAd.getInstance().onStart();
        InterstitialAdManager.getInstance().onStart();
        // payment is used without a check, so this and the other lifecycle calls require onCreate
        // to have run.
        payment.onStart();
    }

    /** Each free-coin provider gets the listener and pays a pending reward to it. */
    public void onResume(Activity activity, IFreeResultListener freeListener) {
        // Stores the activity first, so context() returns the resumed activity to everything
        // called below.
        this.activity = activity;
        // A fresh array of the three provider singletons each time; each one pays a pending reward
        // to freeListener, which is how showFreeCoin's reward arrives.
        for (FreeCoinProvider provider : freeCoinProviders()) {
            provider.payPendingReward(freeListener);
        }
        AdmobBannerAd.getInstance().onResume();
        InterstitialAdManager.getInstance().onResume();
        payment.onResume();
        FacebookHelper.onResume();
    }

    public void onPause() {
        AdmobBannerAd.getInstance().onPause();
        InterstitialAdManager.getInstance().onPause();
        payment.onPause();
        FacebookHelper.onPause();
    }

    public void onStop() {
        AdmobBannerAd.getInstance().onStop();
        InterstitialAdManager.getInstance().onStop();
        payment.onStop();
    }

    public void onDestroy() {
        AdmobBannerAd.getInstance().onDestroy();
        InterstitialAdManager.getInstance().onDestroy();
        payment.onDestroy();
        FacebookHelper.onDestroy();
    }

    public boolean onQuit() {
        // The payment adaptor decides whether it handled quitting, and its answer is returned
        // unchanged.
        return payment.onQuit();
    }

    /** The quit dialog; its buttons answer through callback. */
    public static void showQuitDlg(Activity activity, QuitDialogCallback callback) {
        // Both buttons share one QuitDialogCallback, which tells them apart by which and finishes
        // the activity only for Quit.
        new AlertDialog.Builder(activity)
                .setTitle("Quit")
                .setMessage("Do you want to quit the game?")
                .setPositiveButton("Quit", callback)
                .setNegativeButton("Cancel", callback)
                .show();
    }

    // ----- ads -------------------------------------------------------------

    /** While off, no ad is shown and the banner is closed. */
    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
        // Turning ads back on shows nothing by itself; callers must request the banner again.
        if (!enabled) {
            closeBanner();
        }
    }

    public boolean getAdEnabled() {
        return adEnabled;
    }

    public void showBanner(IAd.AD_POS pos, IAdListener listener) {
        if (adEnabled) {
            // When ads are off the call is dropped, so listener hears nothing.
            AdmobBannerAd.getInstance().showAtPosition(true, pos, listener);
        }
    }

    public void showBanner(int size, IAd.AD_POS pos, IAdListener listener) {
        if (adEnabled) {
            AdmobBannerAd.getInstance().showWithSize(true, size, pos, listener);
        }
    }

    /** Hides the banner and stops its refresh, which would show it again. */
    public void closeBanner() {
        AdmobBannerAd.getInstance().reload();
    }

    public void showInterstitial(IAd.AD_POS pos, IAdListener listener) {
        if (adEnabled) {
            // The manager takes the listener before the position, the reverse of this method's
            // order.
            InterstitialAdManager.getInstance().showAtPos(true, listener, pos);
        }
    }

    public void showAd(IAd.AD_MODE mode, IAd.AD_POS pos) {
        showAd(mode, pos, null);
    }

    public void showAd(IAd.AD_MODE mode, IAd.AD_POS pos, IAdListener listener) {
        // Every mode other than BANNER goes to the interstitial manager.
        if (mode == IAd.AD_MODE.BANNER) {
            showBanner(pos, listener);
        } else {
            showInterstitial(pos, listener);
        }
    }

    /** Interstitials close themselves, so only the banner is hidden. */
    public void hideAd(IAd.AD_MODE mode) {
        // Modes other than BANNER are ignored.
        if (mode == IAd.AD_MODE.BANNER) {
            closeBanner();
        }
    }

    private static FreeCoinProvider[] freeCoinProviders() {
        // Order matters: freeCoinProvider indexes this array as 0 AdMob interstitial, 1
        // Chartboost, 2 AdColony, and its fallback scan tries them in this order.
        return new FreeCoinProvider[]{AdmobInterstitialAd.getInstance(), ChartboostAd.getInstance(),
                AdColonyAdapter.getInstance()};
    }

    /** The ready provider that the FREECOIN setting names, or the first ready one for RANDOM. */
    private FreeCoinProvider freeCoinProvider() {
        FreeCoinProvider[] providers = freeCoinProviders();
        // The FREECOIN setting text must match an INTERSTITIAL_MODE constant exactly; for any
        // other text, valueOf throws IllegalArgumentException.
        switch (IAd.INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(PluginConfig.SETTING_IDX.FREECOIN))) {
            case DISABLE:
                return null;
            case ADMOB:
                // A named provider that is not ready yields null; the code does not fall back to
                // another provider.
                return providers[0].isReady() ? providers[0] : null;
            case CHARTBOOST:
            case CHARTBOOST_VIDEO:
                return providers[1].isReady() ? providers[1] : null;
            case ADCOLONY_VIDEO:
                return providers[2].isReady() ? providers[2] : null;
            // Any other mode, such as RANDOM, scans in array order; with AdMob not ready and
            // Chartboost ready, Chartboost is returned.
            default:
                for (FreeCoinProvider provider : providers) {
                    if (provider.isReady()) {
                        return provider;
                    }
                }
                return null;
        }
    }

    public boolean hasFreeCoin() {
        // True only when showFreeCoin would show something at this moment.
        return freeCoinProvider() != null;
    }

    /** The reward is paid to the listener of the next onResume. */
    public void showFreeCoin() {
        FreeCoinProvider provider = freeCoinProvider();
        if (provider != null) {
            // When no provider is ready, nothing is shown and nothing is reported.
            provider.showForReward();
        }
    }

    // ----- analytics -------------------------------------------------------

    private void track(String... fields) {
        // Fields come as key/value pairs: ("t", "event", "ea", "jump") gives {t=event, ea=jump}. A
        // null value drops its pair, and an unpaired trailing key is skipped by the i + 1 bound.
        Map<String, String> hit = new HashMap<String, String>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                hit.put(fields[i], fields[i + 1]);
            }
        }
        tracker.send(hit);
    }

    public void trackView(String appScreen) {
        track("t", "screenview", "cd", appScreen);
    }

    public void trackEvent(String action, String label, Long value) {
        // The category defaults to "event".
        trackEvent("event", action, label, value);
    }

    public void trackEvent(String category, String action, String label, Long value) {
        // A null value leaves ev out of the hit rather than sending the text null.
        track("t", "event", "ec", category, "ea", action, "el", label, "ev", value == null ? null : value.toString());
    }

    public void trackException(String description, boolean fatal) {
        // fatal is sent under exf as "1" or "0".
        track("t", "exception", "exd", description, "exf", fatal ? "1" : "0");
    }

    public void trackTiming(String category, long intervalInMilliseconds, String name, String label) {
        // The interval is sent as decimal text; 1500 becomes "1500".
        track("t", "timing", "utc", category, "utt", String.valueOf(intervalInMilliseconds), "utv", name, "utl", label);
    }

    public void trackSocial(String network, String action, String target) {
        track("t", "social", "sn", network, "sa", action, "st", target);
    }

    public void sendTJEvent(String eventName) {
        // Sent as an event with the fixed category tj and no label or value.
        track("t", "event", "ec", "tj", "ea", eventName);
    }

    // ----- properties ------------------------------------------------------

    public int getAppId() {
        return PluginConfig.CONF_APPID;
    }

    public String getUniqueIdentifier() {
        // Needs an activity stored by onCreate; reads the device's ANDROID_ID setting through its
        // content resolver.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The config's xdata object as JSON text, "{}" when there is none. */
    public String getXData() {
        JSONObject xdata = config.optJSONObject("xdata");
        // An absent xdata key, or one that is not a JSON object, gives "{}".
        return xdata == null ? "{}" : xdata.toString();
    }

    public String getXData(String key) {
        JSONObject xdata = config.optJSONObject("xdata");
        // A missing xdata object and a missing key both give the empty string; optString turns
        // values that are not strings into text.
        return xdata == null ? "" : xdata.optString(key, "");
    }

    public String getProperty(String key) {
        return config.optString(key, "");
    }

    public static String getCountryCode(Activity activity) {
        return activity.getResources().getConfiguration().locale.getCountry();
    }

    public static String getLangCode() {
        return Locale.getDefault().getLanguage();
    }

    public boolean isMusicOn() {
        return payment.isMusicOn();
    }

    public String getMoreUrl() {
        return PluginConfig.CONF_MORE_URL;
    }

    public boolean isHasMoreGame() {
        // True whenever the configured more-games URL is non-empty.
        return PluginConfig.CONF_MORE_URL.length() > 0;
    }

    // ----- web views, store and sharing ---------------------------------

    public void showInWebView(String url) {
        showInWebView(activity, url, true);
    }

    /** Opens url in AdActivity's web view, or in a browser when useWebview is false. */
    public void showInWebView(Activity activity, String url, boolean useWebview) {
        // With useWebview the url travels in AdActivity's url extra, and a null url there makes
        // AdActivity show its default house ad.
        Intent intent = useWebview ? new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_URL, url)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public void showMoreGame() {
        // PluginConfig decides the default choice between web view and browser.
        showMoreGame(PluginConfig.SHOW_MORE_IN_VEBVIEW);
    }

    public void showMoreGame(boolean useWebview) {
        showInWebView(activity, PluginConfig.CONF_MORE_URL, useWebview);
    }

    public void gotoGooglePlay() {
        PluginUtils.rate(activity);
    }

    public void boost() {
        // With no listener, nobody hears whether the promoted app's page opened.
        SoloHelper.gotoGooglePlay(null);
    }

    public void share(boolean capture) {
        // Title and text come from the config's share_title and share_msg, and are empty when
        // missing.
        share(config.optString("share_title", ""), config.optString("share_msg", ""), capture);
    }

    /** A share chooser with the text; with capture, a PNG of the screen is attached. */
    public void share(String title, String text, boolean capture) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        if (capture) {
            try {
                DisplayMetrics screen = activity.getResources().getDisplayMetrics();
                // The bitmap has the display's pixel size and the decor view is drawn into it, so
                // the capture matches what the window shows.
                Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
                activity.getWindow().getDecorView().draw(new Canvas(bitmap));
                // Each share overwrites the same file in the cache dir, and ShareProvider maps
                // that name to a content uri.
                FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "share.png"));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // The type and stream change only after the PNG is written, so a failure above
                // leaves a text-only share.
                intent.setType("image/png").putExtra(Intent.EXTRA_STREAM, ShareProvider.uri(activity, "share.png"))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // The error is printed and the chooser still opens.
                e.printStackTrace();
            }
        }
        // title is also the chooser's heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    // ----- game service ----------------------------------------------------

    public void signIn() {
        // The game-service calls below forward to the PlayGames object made in onCreate.
        service.signIn();
    }

    public void signOut() {
        service.signOut();
    }

    public boolean hasAuthorised() {
        return service.hasAuthorised();
    }

    public void showAllLeaderBoards() {
        service.showAllLeaderBoards();
    }

    public void showLeaderBoards(String leaderboardId) {
        service.showLeaderBoards(leaderboardId);
    }

    public void submitScore(String leaderboardId, long score) {
        service.submitScore(leaderboardId, score);
    }

    public void loadAchievements(ICloudService.OnAchievementLoadedListener listener) {
        service.loadAchievements(listener);
    }

    public void showAchievements() {
        service.showAchievements();
    }

    public void unlockAchievement(String achievementId) {
        service.unlockAchievement(achievementId);
    }

    public void revealAchievement(String achievementId) {
        service.revealAchievement(achievementId);
    }

    public void incrementAchievement(String achievementId, int numSteps) {
        service.incrementAchievement(achievementId, numSteps);
    }

    public void saveToCloud(int keyNum, String data) {
        service.saveToCloud(keyNum, data);
    }

    public void loadFromCloud(int keyNum) {
        service.loadFromCloud(keyNum);
    }

    // ----- billing ---------------------------------------------------------

    public void setPaymentCallback(IPaymentResult callback) {
        // Replaces any callback given to onCreate.
        payment.setCallback(callback);
    }

    public void doBilling(int iap, int payload, String callback) {
        // payload becomes the adaptor's times argument, and callback becomes the transaction,
        // which PaymentAdaptor sends to the store as the purchase payload.
        payment.doBilling(iap, payload, callback);
    }

    public void doBilling(int iap) {
        payment.doBilling(iap);
    }

    public boolean isBillingSupported() {
        // For PaymentAdaptor this is true only once setupDone has been set.
        return payment.isBillingSupported();
    }

    public boolean isBillingPurchased(int iap) {
        // Queries the store on the calling thread; a subscription fee counts only within its
        // period.
        return payment.isBillingPurchased(iap);
    }

    /** The fees, billing id to sku, as JSON text. */
    public String paymentJson() {
        JSONObject info = payment.getPaymentInfo();
        JSONObject fees = info == null ? null : info.optJSONObject("fees");
        // A missing paymentInfo and missing fees both give "{}".
        return fees == null ? "{}" : fees.toString();
    }

    public int getPaymentType() {
        return payment.getType();
    }

    // ----- HL cloud --------------------------------------------------------

    public String getHLUID() {
        // The HL cloud calls below forward to the MyCloud made in onCreate.
        return cloud.getUID();
    }

    public void signInHLCloud(String account, IMyCloud.OnDataLoadedListener listener) {
        cloud.signIn(account, listener);
    }

    public void requestHLAllLeaderBoardsTitles(String leaderBoardId, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestAllLeaderBoardsTitles(leaderBoardId, listener);
    }

    public void requestHLLeaderBoardsTitle(String bundle, String language, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestLeaderBoardsTitle(bundle, language, listener);
    }

    public void requestHLLeaderBoardsData(String leaderBoardId, int page, int time,
                                          IMyCloud.OnDataLoadedListener listener) {
        cloud.requestLeaderBoardsData(leaderBoardId, page, time, listener);
    }

    public void requestHLAllLeaderBoardsData(int page, int time, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestAllLeaderBoardsData(page, time, listener);
    }

    public void requestHLLeaderBoardsCount(String leaderBoardId, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestLeaderBoardsCount(leaderBoardId, listener);
    }

    public void submitHLScore(String leaderBoardId, long score) {
        // No name and no listener, so nobody hears the result of the submit.
        cloud.submitScore(leaderBoardId, score, null, null);
    }

    public void submitHLScore(String leaderBoardId, long score, String name, IMyCloud.OnSubmitListener listener) {
        cloud.submitScore(leaderBoardId, score, name, listener);
    }

    /** The HL ranking pages in the web view. */
    public void showHLAllLeaderBoards() {
        // With appid 7 and uid abc, this opens RANK_URL?appid=7&uid=abc.
        showInWebView(PluginConfig.RANK_URL + "?appid=" + getAppId() + "&uid=" + getHLUID());
    }

    public void showHLLeaderBoards(String leaderBoardId) {
        // The leaderboard id is appended as given after &lb=.
        showInWebView(PluginConfig.RANK_URL + "?appid=" + getAppId() + "&uid=" + getHLUID() + "&lb=" + leaderBoardId);
    }

    public void submitHLName(String name, IMyCloud.OnSubmitListener listener) {
        cloud.submitName(name, listener);
    }

    public void requestHLName(IMyCloud.OnDataLoadedListener listener) {
        cloud.requestName(listener);
    }

    public void requestHLMail(int lastTime, int language, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestMail(lastTime, language, listener);
    }

    public void verifyHLMail(int mailId, IMyCloud.OnVerifiedListener listener) {
        cloud.verifyMail(mailId, listener);
    }

    public void requestHLHasNewMail(IMyCloud.OnVerifiedListener listener) {
        cloud.requestHasNewMail(listener);
    }

    public void feedbackHLCloud(IMyCloud.CONTACT_TYPE type, String caption, String content,
                                IMyCloud.OnDataLoadedListener listener) {
        cloud.feedback(type, caption, content, listener);
    }

    public void requestHLSales(int lastTime, IMyCloud.LANG_CODE language, boolean showCurrency,
                               IMyCloud.OnDataLoadedListener listener, IPaymentResult paymentResult) {
        cloud.requestSales(lastTime, language, showCurrency, listener, paymentResult);
    }

    public void setOnHLSalesClick(ICallbackListener listener) {
        cloud.setOnSalesClick(listener);
    }

    public void requestHLNotice(IMyCloud.OnDataLoadedListener listener) {
        cloud.requestNotice(listener);
    }

    public void requestHLExtra(int language, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestExtra(language, null, listener);
    }

    public void requestHLExtra(int language, String keyName, IMyCloud.OnDataLoadedListener listener) {
        cloud.requestExtra(language, keyName, listener);
    }

    public void requestHLMSecTime(IMyCloud.OnDataLoadedListener listener) {
        cloud.requestMSecTime(listener);
    }

    public void verifyHLCode(String code, IMyCloud.OnVerifiedListener listener) {
        cloud.verifyCode(code, listener);
    }
}
