// Stand-in for the house-ad module (outside code loaded by name through SOMaster): promotes the studio's other games.
package com.h.ho;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.h.a.z.u.df.PluginConfig;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The game list comes from the config's "io" text: a JSON object keyed by app id, each entry
 * holding "fg", "title", "desc" and "url".
 */
public final class HouseAds {
    private static JSONObject games = new JSONObject();

    private HouseAds() {
    }

    /** Keeps the game list read from {@code io}; text that is not a JSON object gives none. */
    public static void aa(Context context, String io) {
        try {
            games = new JSONObject(io);
        } catch (Exception e) {
            games = new JSONObject();
        }
    }

    public static JSONObject cachedGameList() {
        return games;
    }

    /**
     * @return the first listed game other than this app, or null when there is none
     */
    public static JSONObject dd(Context context) {
        String self = String.valueOf(PluginConfig.CONF_APPID);
        for (Iterator<String> keys = games.keys(); keys.hasNext();) {
            String key = keys.next();
            JSONObject game = games.optJSONObject(key);
            if (!key.equals(self) && game != null)
                return game;
        }
        return null;
    }

    /** Opens the game's "url". */
    public static void cc(Context context, JSONObject game) {
        String url = game.optString("url", "");
        if (url.isEmpty())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Puts {@code group} over the activity's content to promote the game {@link #dd} picks; the
     * view {@code waitId}, when there is one, opens that game. Position, orientation and caller
     * class do not change this layout.
     * @return the group's RelativeLayout, or null (nothing shown) when it is empty or no game is
     *         left to promote
     */
    public static RelativeLayout prepare(final Context context, FrameLayout group, int waitId, int pos,
            int orientation, Class clazz) {
        RelativeLayout layout = null;
        for (int i = 0; i < group.getChildCount() && layout == null; i++)
            if (group.getChildAt(i) instanceof RelativeLayout)
                layout = (RelativeLayout) group.getChildAt(i);
        final JSONObject game = dd(context);
        if (layout == null || layout.getChildCount() == 0 || game == null)
            return null;
        ((Activity) context).addContentView(group, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View wait = layout.findViewById(waitId);
        if (wait != null)
            wait.setOnClickListener(v -> cc(context, game));
        return layout;
    }
}
