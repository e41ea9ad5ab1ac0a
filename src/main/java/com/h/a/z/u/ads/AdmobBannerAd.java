/*
 * Shows one shared ad-server banner in a layer laid over the activity's content, anchored at one
 * of nine positions, with an optional close button in its top-right corner. init builds the root
 * layer, window params and container, and requestAd creates or reuses the ad view, sets its size,
 * loads a request and rebuilds the layout rule. show(true) attaches the views only after
 * BannerAdListener has set ready, and starts a timer whose ticks call show(true) again on the UI
 * thread, while show(false) only hides the layer. reload hides, detaches and destroys the view,
 * resets size, position and close flag, requests again and stops the timer.
 */
package com.h.a.z.u.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.h.a.z.u.u.PluginUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdmobBannerAd extends AbsAndroidAd {

	/**
	 * Static, so every use of the class shares one refresh timer; stopRefresh nulls it because a
	 * cancelled Timer cannot schedule again.
	 */
	private static Timer refreshTimer = null;
	private static TimerTask refreshTask = null;
	private static final AdmobBannerAd instance = new AdmobBannerAd();

	PublisherAdView adView;
	ImageButton closeButton;
	FrameLayout adContainer;
	RelativeLayout.LayoutParams adLayoutParams;
	RelativeLayout rootLayout;
	FrameLayout.LayoutParams closeLayoutParams;
	WindowManager.LayoutParams windowParams;

	/**
	 * Only BannerAdListener changes this, raising it on each failed load to limit how many
	 * failures are reported and retried.
	 */
	int failCount = 0;
	IAd.AD_POS position = IAd.AD_POS.LEFT_TOP;
	/**
	 * -1 matches none of the codes 1 to 7 in toAdSize, so until a size is stored the banner size
	 * is picked at random.
	 */
	int size = -1;

	public boolean showClose = true;

	/**
	 * Maps size codes 1 to 7 to fixed banner sizes; every other code, including 0 and -1, picks
	 * between two sizes anew on each call.
	 */
	private static AdSize toAdSize(int size) {

		AdSize adsize = null;
		switch (size) {
		case 1:
			adsize = AdSize.BANNER;
			break;
		case 2:
			adsize = AdSize.FULL_BANNER;
			break;
		case 3:
			adsize = AdSize.LARGE_BANNER;
			break;
		case 4:
			adsize = AdSize.LEADERBOARD;
			break;
		case 5:
			adsize = AdSize.MEDIUM_RECTANGLE;
			break;
		case 6:
			adsize = AdSize.SMART_BANNER;
			break;
		case 7:
			adsize = AdSize.WIDE_SKYSCRAPER;
			break;
		default:

			// nextInt(100) yields 0 to 99, so e.g. a draw of 37 gives BANNER and 80 gives
			// SMART_BANNER, each about half the time.
			if (new Random().nextInt(100) < 50)
				adsize = AdSize.BANNER;
			else
				adsize = AdSize.SMART_BANNER;

			break;
		}

		return adsize;
	}

	/**
	 * requestAd passes the position field itself, so the comparison never differs there and only
	 * forceChange decides whether the params are rebuilt.
	 */
	private void applyLayoutRule(IAd.AD_POS position, boolean forceChange) {

		if (position != this.position || forceChange) {

			this.position = position;
			// reload sets the position to null, so the first layout after a reload falls back to
			// the top-center anchor.
			if (this.position == null)
				this.position = IAd.AD_POS.MIDDLE_TOP;

			// specify the layout of the adView
			adLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Each anchor adds one horizontal and one vertical rule, except the center, which uses
			// a single rule; any other value falls back to left-top.
			switch (this.position) {
			case LEFT_BOTTOM:
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
			case LEFT_MIDDLE:
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				adLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				break;
			case LEFT_TOP:
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				break;
			case MIDDLE_MIDDLE:
				adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				break;
			case RIGHT_BOTTOM:
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
			case RIGHT_MIDDLE:
				adLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			case RIGHT_TOP:
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				break;
			case MIDDLE_BOTTOM:
				adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
			case MIDDLE_TOP:
				adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				break;
			default:
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				break;
			}
		}
	}

	/**
	 * Does nothing without an activity or a network connection; otherwise it reuses the existing
	 * view, loads a fresh request, and then prepares the layout params and close button that
	 * attachViews needs later.
	 */
	private void requestAd(boolean forceChange) {
		if (activity != null) {

			if (adView == null) {
				adView = this.createAdView();
			}

			if (adView != null) {
				if (PluginUtils.isNetworkAvailable(activity)) {

					adView.refreshDrawableState();
					// The size is mapped on every request, so a random default size may change
					// from one refresh to the next.
					adView.setAdSizes(AdmobBannerAd.toAdSize(this.size));
					adView.loadAd(new PublisherAdRequest.Builder().build());

					applyLayoutRule(position, forceChange);

					createCloseButton();
				}
			}
		}
	}

	/**
	 * 禁止构造
	 */
	private AdmobBannerAd() {

	}

	public static AdmobBannerAd getInstance() {
		return instance;
	}

	/**
	 * Puts the root layer into the window once, then removes and re-adds the container, ad view
	 * and close button, so a changed layout rule or close flag takes effect on each attach. Any
	 * exception is printed and swallowed, leaving the views as far as they got.
	 */
	private void attachViews() {

		if (activity != null) {

			try {

				if (rootLayout.getParent() == null)
					activity.getWindow().addContentView(rootLayout,
							windowParams);

				// A view can have only one parent, so it is removed before being added again with
				// the current adLayoutParams.
				if (adContainer.getParent() != null)
					rootLayout.removeView(adContainer);

				rootLayout.addView(adContainer, adLayoutParams);

				if (adView.getParent() != null)
					adContainer.removeView(adView);
				adContainer.addView(adView);

				if (closeButton.getParent() != null)
					adContainer.removeView(closeButton);

				if (this.showClose) {
					adContainer.addView(closeButton, closeLayoutParams);
					updateCloseVisibility();
				}

				// Lifts the layer above content views added after it, then the container above its
				// siblings.
				rootLayout.bringToFront();
				rootLayout.bringChildToFront(adContainer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Acts only once an ad has loaded; an admob_close value of zero or less, including the default
	 * 0, makes the button INVISIBLE, which still keeps its space.
	 */
	private void updateCloseVisibility() {
		if (closeButton != null && this.ready)
			closeButton
					.setVisibility(config.optInt("admob_close", 0) <= 0 ? View.INVISIBLE
							: View.VISIBLE);
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void createCloseButton() {
		if (closeButton == null) {

			closeButton = new ImageButton(activity);

			try {
				InputStream in = activity.getAssets().open("raw/a_r_adclose.png");
				BitmapDrawable dr = new BitmapDrawable(activity.getResources(), in);
				// BitmapDrawable decodes the stream in its constructor, so the stream can be
				// closed right after.
				in.close();

				closeButton.setBackgroundDrawable(dr);

				closeLayoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				closeLayoutParams.gravity = Gravity.RIGHT;
				closeButton.setOnClickListener(new CloseClickListener(this));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A second call while a task exists schedules nothing, so repeated show(true) calls from ticks
	 * never stack timers. The first tick runs at once; the period halves the configured interval,
	 * e.g. 15000 becomes 60000 after << 2 and 7500 ms after >> 3.
	 */
	private void startRefresh() {
		if (refreshTimer == null)
			refreshTimer = new Timer(true);

		if (refreshTask == null) {
			refreshTask = new RefreshTask(this);

			refreshTimer
					.schedule(
							refreshTask,
							0,
							config.optInt("admob_interval", 15000) << 2 >> 3);
		}
	}

	/**
	 * The timer is cancelled before the task, and both are nulled so the next startRefresh builds
	 * new ones.
	 */
	private void stopRefresh() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	/**
	 * Leaves the root layer in the window but removes the container, ad view and close button from
	 * it, then destroys the ad view so the next requestAd creates a new one.
	 */
	private void detachViews() {

		if (rootLayout != null && rootLayout.getParent() == null)
			activity.getWindow().addContentView(rootLayout, windowParams);

		if (adContainer != null && adContainer.getParent() != null)
			rootLayout.removeView(adContainer);

		if (adView != null && adView.getParent() != null)
			adContainer.removeView(adView);

		if (closeButton != null && closeButton.getParent() != null)
			adContainer.removeView(closeButton);

		if (adView != null) {
			adView.destroy();
			adView = null;
		}

	}

	@Override
	public void init(Activity activity, JSONObject config, IAdListener listener) {
		// A new activity gets views of its own: the old ones belong to the old window.
		boolean moved = this.activity != activity;
		// moved must be computed before super.init, which is expected to replace the stored
		// activity.
		super.init(activity, config, listener);

		if (activity != null) {

			// The layer is built for the first init and again whenever the activity changes; a
			// repeat init with the same activity keeps the views and only requests again.
			if (rootLayout == null || moved) {

				// Clearing these makes requestAd and createCloseButton build new ones tied to the
				// new activity.
				adView = null;
				closeButton = null;
				rootLayout = new RelativeLayout(
						activity.getApplicationContext());

				windowParams = new WindowManager.LayoutParams();

				adContainer = new FrameLayout(activity);

			}

			requestAd(true);
		}
	}

	@Override
	public void show(boolean show) {
		this.showWithSize(show, this.size, this.position, this.listener);
	}

	/**
	 * A size different from the stored one triggers reload first, whose requestAd uses the config
	 * size; the new size is stored afterwards and used by the next requestAd. E.g. the first call
	 * after init, with size -1 and adsize 3, reloads and then loads with size 3.
	 */
	public void showWithSize(boolean show, int adsize, IAd.AD_POS position,
			IAdListener listener) {

		if (show) {

			if (this.size != adsize)
				reload();

			// store the ad size
			this.size = adsize;

			// relayout unless the position is known and unchanged
			boolean forceChange = (position != null && this.position != null && position
					.getPos() == this.position.getPos()) ? false : true;

			// A null position is kept here and turned into top-center by applyLayoutRule.
			this.position = position;

			requestAd(forceChange);
		}

		// show or hide the ad layout
		show(show, listener);
	}

	/**
	 * The size comes from admob_size, defaulting to 0, which toAdSize turns into a random pick.
	 */
	public void showAtPosition(boolean show, IAd.AD_POS position,
			IAdListener listener) {
		this.showWithSize(show,
				this.config.optInt("admob_size", 0),
				position, listener);
	}

	@Override
	public void show(boolean show, IAdListener listener, Object ... extra) {
		// Before init there is no root layer, so the call does nothing at all, not even the base
		// class bookkeeping.
		if (rootLayout != null) {
			super.show(show, listener);
			PluginUtils.println("Show Banner Ad = " + show
					+ " , isLoaded = "
					+ this.ready);
			if (show) {
				// Until the first load only the refresh runs. Each tick calls show(true), which
				// attaches the view once ready and fires onAdShow again on every tick.
				if (this.ready) {

					// we have to add the view to view tree first.
					attachViews();

					rootLayout.setVisibility(View.VISIBLE);

					if (listener != null)
						listener.onAdShow();

				}

				// Starts the timer even when no ad is ready yet, so the ticks keep calling
				// show(true) until a load sets ready.
				startRefresh();

			} else {

				// Hiding leaves the refresh timer running, so the next tick calls show(true) and
				// brings the banner back unless reload or release stopped it.
				rootLayout.setVisibility(View.INVISIBLE);

				if (listener != null)
					listener.onAdHide();
			}
		}
	}

	@Override
	public final boolean isAdapterReady() {
		// The banner adapter reports itself ready even before any ad has loaded.
		return true;
	}

	@Override
	public void release() {
		// The timer is stopped first so no tick can reach the view after it is destroyed.
		stopRefresh();
		if (this.adView != null) {
			this.adView.destroy();
			this.adView = null;
		}

		super.release();
	}

	@Override
	public void onPause() {
		// When state is 5 both the ad view pause and the base class pause are skipped.
		if (state != 5) {

			if (adView != null)
				adView.pause();

			super.onPause();
		}
	}

	@Override
	public void onResume() {
		// When state is 3 only the ad view resume is skipped; the base class resume always runs.
		if (state != 3 && adView != null)
			adView.resume();
		super.onResume();
	}

	/**
	 * The unit id comes from admob_id, defaulting to an empty string, and every new view gets its
	 * own BannerAdListener bound to this banner.
	 */
	public PublisherAdView createAdView() {

		// Create the ad view
		PublisherAdView adView = new PublisherAdView(activity);

		adView.setAdUnitId(config.optString("admob_id", ""));
		adView.setAdListener(new BannerAdListener(this));

		return adView;
	}

	/**
	 * The order matters: hide and destroy the old view before requestAd builds a new one, then
	 * stop the timer, so the next show(true) starts a fresh refresh cycle.
	 */
	public void reload() {
		// hide the ad
		this.show(false);

		detachViews();
		this.size = config == null ? 0 : config.optInt("admob_size", 0);
		this.showClose = true;
		this.position = null;
		this.requestAd(true);
		this.stopRefresh();
	}
}
