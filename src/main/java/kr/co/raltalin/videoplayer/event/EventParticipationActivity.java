/*
 * Shows the current promotion's event page in a web view, with a bottom toolbar for closing it and
 * for hiding it in future. onCreate sets up the window and layout, then asks PromotionManager for
 * a uuid. When the uuid arrives, the callback builds the event URL from the promotion link, wires
 * a WebController into the content area and starts it. The lifecycle methods pass resume, pause
 * and destroy on to that controller and its web view. Toolbar taps flip a hide check whose state
 * is saved to HideStore.
 */
package kr.co.raltalin.videoplayer.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import web.BackPressConsumer;
import web.WebController;

import base.BaseActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.common.Promotion;

import popup.AuthResultCallback;
import popup.BottomCheckClickListener;
import popup.BottomCloseClickListener;
import popup.EventPageSession;
import popup.CloseHandler;
import popup.DescriptionClickListener;
import popup.ErrorHandler;
import popup.EventRootClickListener;
import popup.PageListener;
import popup.StartHandler;
import popup.UrlLoader;

import util.LocaleUtil;
import util.PreferenceUtil;

import storage.HideStore;
import text.TextFormatter;
import strings.QueryUtils;
import logging.Logger;
import login.LoginManager;
import router.AuthResultRouter;
import databinding.ActivityEventBinding;

public final class EventParticipationActivity extends BaseActivity {

	public static final int NO_VALUE = 0;
	public final int delayMillis;
	
	public WebController webController;
	public ActivityEventBinding binding;
	public String uuid;
	public BackPressConsumer backController;
	/**
	 * Stays null until a page is loaded; set together with webController and handed to
	 * controller.start.
	 */
	public EventPageSession sessionInfo;

	public EventParticipationActivity() {
		delayMillis = 1000;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//adjust dim
		if (!isFinishing()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window wind = getWindow();
			WindowManager.LayoutParams params = wind != null ? wind.getAttributes() : null;
			if (params != null) params.dimAmount = 0;
		}

		ActivityEventBinding binding = ActivityEventBinding.inflate(getLayoutInflater());
		setContentView((this.binding = binding).getRoot());

		//load uuid
		PromotionManager.Companion.loadUuid(getApplicationContext(), new PromotionManager.PromotionCallback() {

			@Override
			public final void onResult(Object result) {
				boolean success = false;

				//handle result
				String uuid = (String) result;
				// An empty or null uuid stops here after hiding the spinner, so no page or
				// controller is created and the lifecycle hooks below do nothing.
				if (TextUtils.isEmpty(uuid)) {
					final int NO_VALUE = EventParticipationActivity.NO_VALUE;
					setLoadingVisible(false);
				} else {
					// Stored before bindBottomToolbar runs, because that method reads the field to
					// build the dismiss key.
					EventParticipationActivity.this.uuid = uuid;
					//adjust view
					if (EventParticipationActivity.this.bindBottomToolbar()) {
						Promotion promotion = PromotionManager.Companion.currentPromotion();
						boolean loadPage = false;
						if (promotion != null) {
							String link = promotion.link_url;
							String url = "";
							if (link != null) {
								Uri uri = null;
								try {
									uri = Uri.parse(link);
								} catch (Exception e) {
									Logger.logError(e);
								}
								if (uri != null) {
									// The query is stripped from the link and rebuilt from the
									// parsed Uri. Keys keep their order, uuid and event_id values
									// are replaced, and the rest are re-encoded because
									// getQueryParameter returns decoded text.
									if (link.contains("?")) {
										link = link.substring(0, link.indexOf("?"));
									}
									// rebuild the query, filling in uuid and event_id
									String query = "";
									Set<String> queryParams = uri.getQueryParameterNames();
									for (String key : queryParams) {
										if (TextUtils.isEmpty(key)) continue;
										String value;
										if (key.equals("uuid")) value = uuid != null ? uuid : "";
										else if (key.equals("event_id")) value = promotion.id != null ? promotion.id : "";
										else value = Uri.encode(uri.getQueryParameter(key));
										if (value == null) value = "";
										String param = TextFormatter.format(key, "=", value);
										if (!TextUtils.isEmpty(query)) param = QueryUtils.prefix("&", param);
										query = String.join("", query, param);
									}
									url = TextUtils.isEmpty(query) ?
											link + "?uuid=" + uuid + "&event_id=" + promotion.id :
											TextFormatter.format(link, "?", query);
								}
							}
							// url stays "" when the link is null or fails to parse, and isValidUrl
							// then decides whether anything loads.
							if (LocaleUtil.isValidUrl(url)) {
								WebController controller = new WebController();
								controller.activityRef = new WeakReference<>(EventParticipationActivity.this);
								controller.putArgument("KEY_URL", url);
								controller.viewId = R.id.id_webview;
								controller.pageListener = new PageListener(EventParticipationActivity.this);
								controller.preferenceStore = new PreferenceUtil();
								controller.errorHandler = new ErrorHandler(EventParticipationActivity.this);
								controller.urlLoader = new UrlLoader(EventParticipationActivity.this, url);
								controller.closeHandler = new CloseHandler(EventParticipationActivity.this, controller);
								controller.webViewCallback = new WebViewCallback(EventParticipationActivity.this, controller);
								controller.attachTo(EventParticipationActivity.this.binding.idEventContent);
								StartHandler startHandler = new StartHandler(EventParticipationActivity.this);
								// backController and webController point to the same controller,
								// so back presses go to the page once it exists.
								backController = controller;
								startHandler.run();
								sessionInfo = new EventPageSession();
								webController = controller;
								loadPage = true;
							}
						}
						if (loadPage) {
							//host root container
							View root = EventParticipationActivity.this.binding.idEventRoot;
							root.setOnClickListener(new EventRootClickListener(EventParticipationActivity.this, root, 0));

							success = true;
						}
					}
					// start runs only once the toolbar is bound, the URL is valid and the root
					// click listener is set.
					if (success) {
						WebController controller = webController;
						if (controller != null) controller.start(sessionInfo);
					}
				}
			}

			@Override
			public final void onLoadStart() {
				// Called as loading begins, so the spinner shows until onResult hides it on the
				// empty-uuid path.
				final int NO_VALUE = EventParticipationActivity.NO_VALUE;
				setLoadingVisible(true);
			}
		});
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public final void onResume() {
		super.onResume();
		WebController controller = webController;
		// Cookie sync and web view resume only happen once a page was created; onPause mirrors
		// this by stopping sync and pausing the view.
		if (controller != null) {
			LoginManager.getInstance();
			LoginManager.startCookieSync();
			IAWebView view = controller.webView;
			if (view != null) view.onResume();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		WebController controller = webController;
		if (controller != null) {
			LoginManager.getInstance();
			CookieSyncManager.getInstance().stopSync();
			IAWebView view = controller.webView;
			if (view != null) view.onPause();
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		//handle auth
		if (intent != null && intent.getData() != null) {
			AuthResultRouter.route(EventParticipationActivity.this, intent, null, new AuthResultCallback(EventParticipationActivity.this, 0));
		}
	}

	@Override
	public final void onBackPressed() {
		BackPressConsumer listener = backController;
		// If the controller returns true from consumeBack, the press is used up and the activity
		// stays open.
		if (listener != null && listener.consumeBack()) return;
		//call navigation
		super.onBackPressed();
	}

	@Override
	public final void finish() {
		super.finish();
		// Applies the same fade on exit as onCreate does on entry.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		backController = null;
		sessionInfo = null;
		// Destroys the controller before clearing the last reference, so the web view is released
		// along with it.
		if (webController != null) webController.destroy();
		webController = null;
	}

	public final void onClick(View v) {
		switch (v.getId()) {

			case R.id.id_bottom_check: {
				onHideCheckToggled(v);
				break;
			}

			case R.id.id_bottom_close: {
				finish();
				break;
			}

			// Tapping the description acts like tapping the check itself, flipping the check view.
			case R.id.id_bottom_description: {
				onHideCheckToggled(binding.idBottomCheck);
				break;
			}

			// A tap on the root container outside the content closes the activity, as the close
			// button does.
			case R.id.id_event_root: {
				finish();
				break;
			}

			default: break;
		}
	}

	/**
	 * Returns false and hides the whole toolbar when there is no current promotion. Otherwise it
	 * shows the toolbar with the close button, and shows the check and description only when the
	 * promotion's hide rule applies.
	 */
	public final boolean bindBottomToolbar() {
		Promotion promotion = PromotionManager.Companion.currentPromotion();
		if (promotion == null) {
			setViewVisible(binding.idBottomToolbar, false);
			return false;
		}

		//bottom toolbar
		View close = binding.idBottomClose;
		ImageView check = binding.idBottomCheck;
		TextView description = binding.idBottomDescription;

		//set bottom close
		close.setOnClickListener(new BottomCloseClickListener(0, this, close));

		//adjust bottom context
		String spec = promotion.hide_action != null ? promotion.hide_action : "";
		boolean hidden = PromotionManager.Companion.isHidden(promotion);
		// Checkable only for a hide_action of "never", "today" or "week" when the promotion is not
		// already hidden; any other value, including null read as "", hides the check and
		// description.
		boolean checkable = (spec.equals("never") || spec.equals("today") || spec.equals("week")) && !hidden;

		//adjust bottom toolbar
		if (checkable) {

			//bottom check
			String key = PromotionManager.Companion.loadDismissKey(getApplicationContext(), promotion, uuid);
			// Starts selected only when a non-empty dismiss key exists and isDismissed reports
			// false for this promotion and uuid.
			check.setSelected(!PromotionManager.Companion.isDismissed(getApplicationContext(), promotion, uuid) && !TextUtils.isEmpty(key));
			check.setOnClickListener(new BottomCheckClickListener(this, check));

			//bottom description
			String action = promotion.hide_action != null ? promotion.hide_action : "";
			String title;
			if (action.equals("never")) {
				title = getString(R.string.title_never);
			} else if (action.equals("today")) {
				title = getString(R.string.title_daily);
			} else if (action.equals("week")) {
				title = getString(R.string.title_week);
			} else {
				title = null;
			}
			boolean visible = !TextUtils.isEmpty(title);
			if (visible) description.setText(title);
			setViewVisible(description, visible);
			description.setOnClickListener(new DescriptionClickListener(this, description, 0));

		} else {
			// Listeners are removed and clicks disabled, so taps on the hidden views do nothing.
			check.setOnClickListener(null);
			check.setClickable(false);
			description.setOnClickListener(null);
			description.setClickable(false);
		}

		setViewVisible(check, checkable);
		setViewVisible(description, checkable);

		//show toolbar
		setViewVisible(binding.idBottomToolbar, true);

		return true;
	}

	/**
	 * Does nothing without a current promotion. Otherwise it flips the view's selected state and
	 * saves the new state.
	 */
	public final void onHideCheckToggled(View v) {
		Promotion promotion = PromotionManager.Companion.currentPromotion();
		if (promotion == null) return;

		//update check
		v.setSelected(!v.isSelected());

		//update storage
		String uuid = "";
		Context context = getApplicationContext();
		boolean selected = v.isSelected();
		// The save only happens when HideStore already has an "event_popup" entry.
		if (HideStore.load(context, "event_popup") != null) {
			try {
				// The key is built from promotion.id and the local uuid variable declared above,
				// not the uuid field.
				String key = String.format("\"hide\":{\"event_id\":\"%s\", \"uuid:\":\"%s\"}", promotion.id, uuid);
				Date date = new Date(System.currentTimeMillis());
				String today;
				try {
					today = new SimpleDateFormat("yyyyMMdd").format(date);
				} catch (Exception e) {
					Logger.logError(e);
					today = null;
				}
				// Saves hide_action, a slash, and an eight-digit yyyyMMdd date when selected or
				// nothing when cleared, e.g. "week/" plus the date. If formatting failed, today is
				// null and Java writes "null" after the slash.
				HideStore.save(key, promotion.hide_action + "/" + (selected ? today : ""));
			} catch (Exception e) {
				Logger.logError(e);
			}
		}
	}

	public final void setLoadingVisible(boolean flag) {
		// Shows or hides the progress bar inside the included loading layout.
		setViewVisible((ContentLoadingProgressBar) binding.idLoading.progressBar, flag);
	}

	/**
	 * A null view is ignored; visible maps to VISIBLE, otherwise GONE rather than INVISIBLE, so
	 * the hidden view takes no layout space.
	 */
	public final void setViewVisible(View view, boolean visible) {
		if (view == null) return;
		int visibility = visible ? View.VISIBLE : View.GONE;
		// setVisibility is only called when the value actually changes.
		if (visibility != view.getVisibility()) view.setVisibility(visibility);
	}

}
