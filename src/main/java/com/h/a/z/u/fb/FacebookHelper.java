/*
 * Wraps the Facebook SDK in static state tied to one activity. onCreate initializes the SDK,
 * starts an access token tracker and registers login, game request, share, message and invite
 * callbacks on one callback manager. That manager only receives results through onActivityResult.
 * Share, send, invite and challenge take explicit fields or read them from the JSON given to
 * onCreate, and they do nothing until an activity is set. Login outcomes reach the login handler;
 * the other dialog outcomes are only logged.
 */
package com.h.a.z.u.fb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;

public final class FacebookHelper {
    private static final String TAG = "FacebookHelper";
    /**
     * Prefix that invite joins with the app's package name when no app link is given.
     */
    private static final String GOOGLE_MARKET = "market://details?id=";

    private static final boolean DEBUG_MODE = false;

    /**
     * The login callback treats a login as successful only when the granted permissions contain
     * this one.
     */
    private static final String ADDITIONAL_PERMISSIONS = "publish_actions";
    private static final String PENDING_PUBLISH_KEY = "pending_publish";
    private static final String IMPLICIT_PUBLISH_KEY = "implicitly_publish";

    /**
     * Set by onCreate and shared across the process. Every UI method checks it first, so each one
     * is a no-op before onCreate.
     */
    private static Activity _context;
    /**
     * Replaced on every onCreate call, even with the same activity. The no-argument share, send,
     * invite and challenge therefore read the latest JSON.
     */
    private static JSONObject data;


    private static AccessTokenTracker accessTokenTracker;

    /**
     * Follows onResume and onPause; only the token tracker reads it.
     */
    private static boolean isResumed = false;
    /**
     * Both publish flags are set by login and cleared by the login callback's error path.
     */
    private static boolean shouldImplicitlyPublish = true;
    private static boolean pendingPublish;

    /**
     * Created again each time onCreate gets a new activity. The login manager and all four dialogs
     * register on it.
     */
    private static CallbackManager callbackManager;
    private static GameRequestDialog gameRequestDialog;
    private static ShareDialog shareDialog;
    private static MessageDialog messageDialog;
    private static AppInviteDialog appInviteDialog;

    /**
     * Each setter replaces any earlier handler; a null handler means no login reports are
     * delivered.
     */
    public static void setLoginHandler(ILoginHandler handler) {
        loginHandler = handler;
    }
    static ILoginHandler loginHandler;
    public interface ILoginHandler {
        void onSuccess();
        void onError(String message);
    }

    public static void setShareHandler(IShareHandler handler) {
        shareHandler = handler;
    }
    static IShareHandler shareHandler;
    public interface IShareHandler {
        void onSuccess();
        void onError(String message);
    }

    public static void setInviteHandler(IInviteHandler handler) {
        inviteHandler = handler;
    }
    static IInviteHandler inviteHandler;
    public interface IInviteHandler {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Full setup runs only when a different activity is passed. A repeat call with the same
     * activity only swaps the JSON data.
     */
    public static void onCreate(Activity context, JSONObject jsonData){
        data = jsonData;
        if(_context != context){
            Log.w(TAG, "FacebookHelper onCreate!");
            _context = context;

            // The SDK is initialized before the tracker, login manager and dialogs are created,
            // since they are built on it.
            FacebookSdk.sdkInitialize(_context.getApplicationContext());

            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                    if (isResumed && currentAccessToken == null) {

                    }
                }
            };

            accessTokenTracker.startTracking();

            callbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

            gameRequestDialog = new GameRequestDialog(_context);
            gameRequestDialog.registerCallback(callbackManager, requestCallback);

            shareDialog = new ShareDialog(_context);
            shareDialog.registerCallback(callbackManager, shareCallback);

            messageDialog = new MessageDialog(_context);
            messageDialog.registerCallback(callbackManager, shareCallback);

            appInviteDialog = new AppInviteDialog(_context);
            appInviteDialog.registerCallback(callbackManager, appInviteCallback);

            AccessToken.getCurrentAccessToken();
        }
    }

    public static void onPause() {
        isResumed = false;
        if(_context != null){
            AppEventsLogger.deactivateApp(_context);
        }
    }

    public static void onResume() {
        isResumed = true;
        if(_context != null){
            AppEventsLogger.activateApp(_context);
        }
    }

    public static void onDestroy() {
        if(accessTokenTracker != null){
            accessTokenTracker.stopTracking();
        }
    }

    /**
     * The activity must forward its results here, or no login, share, message, request or invite
     * callback fires.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets both publish flags and reports success straight to the login handler. It does not open
     * the SDK login flow.
     */
    public static void login () {
        if(_context != null){
            shouldImplicitlyPublish = true;
            pendingPublish = true;
            if (loginHandler != null) {
                loginHandler.onSuccess();
            }
        }
    }

    /**
     * Ends the SDK session only; no flag is reset and no handler is notified.
     */
    public static void logout () {
        LoginManager.getInstance().logOut();
    }

    private static ShareContent getShareContent (String title, String message, String url, String thumbnail) {
        ShareContent content = null;
        try {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

            // A null title falls back to the app's label, and other null fields are left off; any
            // builder error gives null content.
            if (title == null) title = _context.getApplicationInfo().loadLabel(_context.getPackageManager()).toString();
            builder.setContentTitle(title);

            if (message != null) builder.setContentDescription(message);
            if (url != null) builder.setContentUrl(Uri.parse(url));
            if (thumbnail != null) builder.setImageUrl(Uri.parse(thumbnail));

            content = builder.build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return content;
    }

    /**
     * Missing keys become null and follow the fallbacks in getShareContent. Without data from
     * onCreate, nothing happens.
     */
    public static void share () {
        if (data != null) {
            share(
                    data.optString("share_title", null),
                    data.optString("share_msg", null),
                    data.optString("share_url", null),
                    data.optString("share_img", null)
            );
        }
    }
    public static void share (String title, String message, String url, String thumbnail) {
        if(_context != null){
            ShareContent content = getShareContent(title, message, url, thumbnail);
            // The share dialog is shown only if the SDK can present this content; otherwise a
            // toast and a log entry say the Facebook app is needed.
            if(shareDialog.canShow(content)) {
                shareDialog.show(content);
            } else {
                toast("Native sharing requires the Facebook for Android application.");
            }
        }
    }

    /**
     * Uses the same JSON keys as share, but shows the content in the message dialog.
     */
    public static void send () {
        if (data != null) {
            send(
                    data.optString("share_title", null),
                    data.optString("share_msg", null),
                    data.optString("share_url", null),
                    data.optString("share_img", null)
            );
        }
    }
    public static void send (String title, String message, String url, String thumbnail) {
        if(_context != null){
            ShareContent content = getShareContent(title, message, url, thumbnail);
            if(messageDialog.canShow(content)) {
                messageDialog.show(content);
            } else {
                toast("Native send message requires the Facebook messager for Android application.");
            }
        }
    }

    public static void invite () {
        if (data != null) {
            invite(
                    data.optString("app_url", null),
                    data.optString("app_img", null)
            );
        }
    }
    /**
     * A null app link becomes the market prefix plus this app's package name; a null preview image
     * is left unset.
     */
    public static void invite (String applinkUrl, String previewImageUrl) {
        if(_context != null){
            AppInviteContent.Builder builder = new AppInviteContent.Builder();
            builder.setApplinkUrl((applinkUrl == null) ? GOOGLE_MARKET + _context.getPackageName() : applinkUrl);
            if (previewImageUrl != null) builder.setPreviewImageUrl(previewImageUrl);
            AppInviteContent content = builder.build();
            // Uses the dialog class's static canShow and show with the current activity; when it
            // cannot show, a toast explains.
            if (AppInviteDialog.canShow()) {
                AppInviteDialog.show(_context, content);
            } else {
                toast("Cannot present App Invite Dialog.");
            }
        }
    }

    public static void challenge () {
        if (data != null) {
            challenge(
                    data.optString("challenge_title", null),
                    data.optString("challenge_msg", null)
            );
        }
    }

    /**
     * A null title falls back to the app's label and a null message to an empty string. The
     * request is shown without a canShow check.
     */
    public static void challenge (String title, String message) {
        if(_context != null){
            if (title == null) title = _context.getApplicationInfo().loadLabel(_context.getPackageManager()).toString();
            if (message == null) message = "";
            GameRequestContent request = new GameRequestContent.Builder()
                    .setTitle(title)
                    .setMessage(message)
                    .build();

            GameRequestDialog.show(_context, request);
        }
    }

    /**
     * Success still fails unless the current token holds the publish permission. Cancel and error
     * share handleError, which clears both publish flags before notifying the login handler.
     */
    private static final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (!accessToken.getPermissions().contains(ADDITIONAL_PERMISSIONS)) {
                handleError("Facebook no access token");
            } else {
                if (loginHandler != null) {
                    loginHandler.onSuccess();
                }
            }
        }

        @Override
        public void onCancel() {
            handleError("Facebook login onCancel");
        }

        @Override
        public void onError(FacebookException exception) {
            handleError(exception.getLocalizedMessage());
        }

        private void handleError (String message) {
            shouldImplicitlyPublish = false;
            pendingPublish = false;
            if (loginHandler != null) {
                loginHandler.onError(message);
            }
        }
    };
    /**
     * Game request outcomes are only logged under TAG.
     */
    private static final FacebookCallback<GameRequestDialog.Result> requestCallback = new FacebookCallback<GameRequestDialog.Result>() {
        @Override
        public void onSuccess(GameRequestDialog.Result result) {
            Log.w(TAG, "Facebook Request Success!");
        }

        @Override
        public void onCancel() {
            Log.w(TAG, "Facebook Request Canceled");
        }

        @Override
        public void onError(FacebookException exception) {
            Log.w(TAG, String.format("Facebook Request Error: %s", exception.toString()));
        }
    };
    /**
     * Shared by the share and message dialogs; outcomes are only logged.
     */
    private static final FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>(){
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.w(TAG, "Facebook Share Success!" );
        }

        @Override
        public void onCancel() {
            Log.w(TAG, "Facebook Share Canceled" );
        }

        @Override
        public void onError(FacebookException exception) {
            Log.w(TAG, String.format("Facebook Share Error: %s", exception.toString()));
        }
    };
    /**
     * Invite outcomes are only logged under TAG.
     */
    private static final FacebookCallback<AppInviteDialog.Result> appInviteCallback = new FacebookCallback<AppInviteDialog.Result>(){
        @Override
        public void onSuccess(AppInviteDialog.Result result) {
            Log.w(TAG, "Facebook Invite Success!");
        }

        @Override
        public void onCancel() {
            Log.w(TAG, "Facebook Invite Canceled" );
        }

        @Override
        public void onError(FacebookException exception) {
            Log.w(TAG, String.format("Facebook Invite Error: %s", exception.toString()));
        }
    };

    // Gives ToastRunnable access to the current activity.
    static Activity getContext() {
        return _context;
    }

    /**
     * The toast is posted to the UI thread so callers on any thread can use it. The message is
     * logged even when no activity is set.
     */
    private static void toast(final String message){
        if(_context != null){
            _context.runOnUiThread(new Runnable() {
                @SuppressLint("ShowToast")
                @Override
                public void run() {
                    Toast.makeText(_context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
        Log.w(TAG, message);
    }
}
