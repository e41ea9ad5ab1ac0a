/*
 * Each public method packs its arguments as name, value string pairs and picks an adapter (data,
 * submit or verified, or a custom one for sales) that turns the raw body or error into the
 * listener's callback; call then queues post on the executor and hands the result back on the UI
 * thread. The uid is shared state: it is loaded from prefs at construction, read by every request
 * and replaced only by a successful signin. A successful sale answer goes on to offerSale, whose
 * Buy button runs buy, which swaps the payment adaptor's callback for the length of one purchase.
 */
package com.h.facade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.IPaymentAdaptor;
import com.h.a.z.u.f.IPaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HL cloud client. Each call is a form POST of appid, the uid and its params to
 * PluginConfig.CLOUD_API_URL + endpoint, made on one background thread; the server answers 200
 * with plain text or JSON, any other status with the error. Listeners hear on the UI thread; a
 * failure carries the error or the reason the server could not be reached.
 */
public class MyCloud implements IMyCloud {
    private final Activity activity;
    private final IPaymentAdaptor payment;
    /**
     * One thread runs requests one at a time in the order they were made, so a sign-in queued
     * first has set uid before later requests read it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Keeps the uid across starts. */
    private final SharedPreferences prefs;
    /** The signed-in player's uid, from this or an earlier start; "" before any sign-in. */
    private volatile String uid;
    /**
     * Set by setOnSalesClick and read on the UI thread when Buy is pressed; while null, no one is
     * told of the click.
     */
    private Facade.ICallbackListener onSalesClick;

    public MyCloud(Activity activity, IPaymentAdaptor payment) {
        this.activity = activity;
        this.payment = payment;
        prefs = activity.getSharedPreferences("hlcloud", Context.MODE_PRIVATE);
        // Loaded here so getUID returns the stored uid at once, before any sign-in in this start.
        uid = prefs.getString("uid", "");
    }

    /** One answer: the body, or error (not null) when the call failed. */
    private interface Answer {
        void done(String body, String error);
    }

    /**
     * Posts the uid and params (name, value pairs) to endpoint and answers on the UI thread. The
     * uid is read when the request is made, so a call queued after a sign-in carries its uid.
     */
    private void call(final String endpoint, final Answer answer, final String... params) {
        executor.execute(() -> {
            String body = null;
            String error = null;
            try {
                // The uid is read on the executor thread, not when the public method was called.
                body = post(endpoint, uid, params);
                if (endpoint.equals("signin")) {
                    // The whole signin body becomes the uid; a failed sign-in throws before this
                    // line and keeps the old uid.
                    uid = body;
                    prefs.edit().putString("uid", uid).apply();
                }
            } catch (IOException e) {
                // Any IOException, including the one post throws for a non-200 status or a
                // timeout, becomes the error text while body stays null.
                error = e.toString();
            }
            final String resultBody = body;
            final String resultError = error;
            // The results are copied into finals so the lambda can capture them, and every adapter
            // therefore runs on the UI thread.
            activity.runOnUiThread(() -> answer.done(resultBody, resultError));
        });
    }

    private static String post(String endpoint, String uid, String[] params) throws IOException {
        // params are read in pairs, with the name at i and the value at i+1, so they must come in
        // pairs; e.g. ("page","2","time","0") appends &page=2&time=0. Names are sent unencoded,
        // and a null value is sent as empty.
        StringBuilder form = new StringBuilder("appid=" + PluginConfig.CONF_APPID + "&uid=")
                .append(URLEncoder.encode(uid, "UTF-8"));
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        String base = PluginConfig.CLOUD_API_URL;
        // A slash is added only when the base lacks one, so a base ending in api or in api/ both
        // give api/score for the score endpoint.
        HttpURLConnection conn = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/")
                + endpoint).openConnection();
        try {
            // Both connecting and reading share one limit; when it runs out, the timeout exception
            // is an IOException and is reported as the error.
            conn.setConnectTimeout(PluginConfig.LOAD_TIME_OUT);
            conn.setReadTimeout(PluginConfig.LOAD_TIME_OUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            // Statuses below 400 read the normal stream and 400 or above the error stream; any
            // status other than 200, such as a 3xx, still fails below with its text.
            String text = read(status < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream()
                    : conn.getErrorStream());
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + ": " + text);
            }
            return text;
        } finally {
            // Runs even when writing or reading throws, so each call releases its connection.
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can be null when the server sent no body; that reads as empty text.
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end, and the loop stops on any count that is not above zero.
            for (int n; (n = stream.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            // The bytes are decoded once at the end, so a UTF-8 character split across two buffers
            // stays whole.
            return bytes.toString("UTF-8");
        }
    }

    /** Body to onSuccess, error to onFailure. */
    private static Answer data(final OnDataLoadedListener listener) {
        return (body, error) -> {
            if (error == null) {
                listener.onSuccess(body);
            } else {
                listener.onFailure(error);
            }
        };
    }

    /** SUCCESS or DUPLICATE as the server says; FAILURE on error. listener may be null. */
    private static Answer submit(final OnSubmitListener listener) {
        return (body, error) -> {
            if (listener != null) {
                // The name-based SUBMIT_RESULT.valueOf is used, not the numeric type, so the body
                // must be exactly SUCCESS, DUPLICATE or FAILURE.
                listener.onResult(error == null ? SUBMIT_RESULT.valueOf(body) : SUBMIT_RESULT.FAILURE);
            }
        };
    }

    /** "true" verifies; anything else or an error does not. */
    private static Answer verified(final OnVerifiedListener listener) {
        // The match is exact and case-sensitive: "True" or "true" followed by a newline does not
        // verify.
        return (body, error) -> listener.onVerified(error == null && "true".equals(body));
    }

    @Override
    public String getUID() {
        // A volatile read: it is "" until the first sign-in succeeds, and it still shows the old
        // uid while a sign-in is in flight.
        return uid;
    }

    @Override
    public void signIn(String account, final OnDataLoadedListener listener) {
        // call stores the answer as the new uid before the listener hears onSuccess with that same
        // text.
        call("signin", data(listener), "account", account);
    }

    @Override
    public void requestLeaderBoardsData(String leaderBoardId, int page, int time, OnDataLoadedListener listener) {
        call("leaderboard", data(listener), "board", leaderBoardId, "page", String.valueOf(page),
                "time", String.valueOf(time));
    }

    @Override
    public void requestAllLeaderBoardsData(int page, int time, OnDataLoadedListener listener) {
        call("leaderboards", data(listener), "page", String.valueOf(page), "time", String.valueOf(time));
    }

    @Override
    public void requestAllLeaderBoardsTitles(String leaderBoardId, OnDataLoadedListener listener) {
        call("titles", data(listener), "board", leaderBoardId);
    }

    @Override
    public void requestLeaderBoardsTitle(String bundle, String language, OnDataLoadedListener listener) {
        // The language goes through parse, so "zh-CN" is sent as zh and anything unknown as en.
        call("title", data(listener), "bundle", bundle, "lang", LANG_CODE.parse(language).name());
    }

    @Override
    public void requestLeaderBoardsCount(String leaderBoardId, OnDataLoadedListener listener) {
        call("count", data(listener), "board", leaderBoardId);
    }

    @Override
    public void submitScore(String leaderBoardId, long score, String name, OnSubmitListener listener) {
        call("score", submit(listener), "board", leaderBoardId, "score", String.valueOf(score),
                "name", name);
    }

    @Override
    public void submitName(String name, OnSubmitListener listener) {
        call("setname", submit(listener), "name", name);
    }

    @Override
    public void requestName(OnDataLoadedListener listener) {
        call("name", data(listener));
    }

    @Override
    public void requestMail(int lastTime, int language, OnDataLoadedListener listener) {
        // language is a LANG_CODE number; e.g. 2 sends ja and an unknown 9 sends en.
        call("mail", data(listener), "lasttime", String.valueOf(lastTime),
                "lang", LANG_CODE.valueOf(language).name());
    }

    @Override
    public void verifyMail(int mailId, OnVerifiedListener listener) {
        call("claimmail", verified(listener), "mail", String.valueOf(mailId));
    }

    @Override
    public void requestHasNewMail(OnVerifiedListener listener) {
        call("hasmail", verified(listener));
    }

    @Override
    public void feedback(CONTACT_TYPE type, String caption, String content, OnDataLoadedListener listener) {
        // The type is sent by its name, such as EMAIL, not by its number.
        call("feedback", data(listener), "type", type.name(), "caption", caption,
                "content", content);
    }

    @Override
    public void requestSales(int lastTime, LANG_CODE language, boolean showCurrency,
            final OnDataLoadedListener listener, final IPaymentResult paymentResult) {
        call("sale", (body, error) -> {
            // The listener hears first; the dialog follows only when there was no error.
            data(listener).done(body, error);
            if (error == null) {
                offerSale(body, paymentResult);
            }
        }, "lasttime", String.valueOf(lastTime), "lang", language.name(), "currency", showCurrency ? "1" : "0");
    }

    /** Buy / Later dialog; Buy tells the sales-click listener and bills the sale's iap item. */
    private void offerSale(final String sale, final IPaymentResult paymentResult) {
        final JSONObject json;
        try {
            json = new JSONObject(sale);
        } catch (JSONException e) {
            // A body that is not a JSON object shows no dialog, although the listener has already
            // had it as a success.
            return;
        }
        // optString gives "" when title or price is absent.
        new AlertDialog.Builder(activity).setTitle(json.optString("title"))
                .setMessage(json.optString("price"))
                .setPositiveButton("Buy", (dialog, which) -> {
                    if (onSalesClick != null) {
                        onSalesClick.callback(sale);
                    }
                    // optInt gives 0 when iap is missing or not a number.
                    buy(json.optInt("iap"), paymentResult);
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /** Bills item with paymentResult as this purchase's callback, then gives back the adaptor's own. */
    private void buy(int item, final IPaymentResult paymentResult) {
        // The adaptor's current callback is saved, and whichever of the four outcomes arrives
        // first restores it before paymentResult is told.
        final IPaymentResult previous = payment.getCallback();
        payment.setCallback(new IPaymentResult() {
            @Override
            public void onSuccess(int billingType, Object... params) {
                payment.setCallback(previous);
                paymentResult.onSuccess(billingType, params);
            }

            @Override
            public void onFailure(int billingType, Object... params) {
                payment.setCallback(previous);
                paymentResult.onFailure(billingType, params);
            }

            @Override
            public void onTimesOut(int billingType, Object... params) {
                payment.setCallback(previous);
                paymentResult.onTimesOut(billingType, params);
            }

            @Override
            public void onCancel(int billingType, Object... params) {
                payment.setCallback(previous);
                paymentResult.onCancel(billingType, params);
            }
        });
        payment.doBilling(item);
    }

    @Override
    public void setOnSalesClick(Facade.ICallbackListener listener) {
        // Replaces any earlier listener; passing null stops the Buy notice.
        onSalesClick = listener;
    }

    @Override
    public void requestNotice(OnDataLoadedListener listener) {
        call("notice", data(listener));
    }

    @Override
    public void requestExtra(int language, String keyName, OnDataLoadedListener listener) {
        // The language number maps as in requestMail, and the key is sent unchanged.
        call("extra", data(listener), "lang", LANG_CODE.valueOf(language).name(), "key", keyName);
    }

    @Override
    public void requestMSecTime(OnDataLoadedListener listener) {
        // The server time arrives as text in onSuccess; nothing here parses it.
        call("time", data(listener));
    }

    @Override
    public void verifyCode(String code, OnVerifiedListener listener) {
        call("code", verified(listener), "code", code);
    }
}
