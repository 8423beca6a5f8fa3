/*
 * Builds analytics event records and hands them to EventDispatcher, through a single shared
 * instance that also observes the app lifecycle. createEvent turns a bundle from the session's
 * tracker into an event and fills in session, device and login-user fields; the log methods then
 * add screen and event-specific fields and send it. Screen views push onto screenStack and advance
 * screenViewOrder, and click and purchase events read both back through applyScreenInfo. Pause and
 * resume measure time spent in the background and add it to the tracker's backgroundTime, so
 * elapsed times taken in createEvent leave it out. session must be assigned before any event can
 * be built.
 */
package kr.co.raltalin.eventanalytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import tracking.CaptureTouchListener;
import tracking.EventBundle;
import tracking.ScreenEngagementCallback;

import com.google.android.gms.internal.ads.ValueBuffer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import kr.co.raltalin.eventanalytics.model.ClickType;
import kr.co.raltalin.eventanalytics.model.ClickUserModel;
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel;
import kr.co.raltalin.eventanalytics.model.EventModel;
import kr.co.raltalin.eventanalytics.model.EventName;
import kr.co.raltalin.eventanalytics.model.LoginUserModel;
import kr.co.raltalin.eventanalytics.model.ParameterModel;
import kr.co.raltalin.eventanalytics.model.PlayerType;
import kr.co.raltalin.eventanalytics.model.ProductModel;
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel;
import kr.co.raltalin.eventanalytics.model.PurchaseMethod;
import kr.co.raltalin.eventanalytics.model.PurchaseResultModel;
import kr.co.raltalin.eventanalytics.model.ScreenModel;
import kr.co.raltalin.eventanalytics.model.Service;
import kr.co.raltalin.eventanalytics.model.ServiceEngagementCondition;
import kr.co.raltalin.eventanalytics.model.UserPlatform;
import kr.co.raltalin.eventanalytics.model.ViewStatusModel;

import functions.FrameDownloadListener;

import jvm.Intrinsics;
import jvm.Lambda;


/**
 * Implements LifecycleEventObserver so it can be registered on a lifecycle; onStateChanged reacts
 * only to ON_PAUSE and ON_RESUME.
 */
public final class EventAnalytics implements LifecycleEventObserver {
    public static final EventAnalytics INSTANCE = new EventAnalytics();

    private EventAnalytics() {
    }

    public Service service;
    /**
     * While this is null, createEvent returns null, so logClick2 and logContentViewStatus return
     * false and the other log methods send nothing.
     */
    public EventSession session;
    public LoginUserModel loginUser;
    /**
     * Holds the last login or sign-up click as JSON under "ea-click-user-model"; while null, such
     * clicks are neither read nor stored.
     */
    public ClickUserStore clickUserStore;
    /**
     * The last element is the current screen and the one before it the previous screen.
     */
    public ArrayList<ScreenModel> screenStack;
    /**
     * Starts at 0 and is incremented once for each screen view sent.
     */
    public int screenViewOrder;
    /**
     * Epoch milliseconds of the last ON_PAUSE, or 0 when no pause is pending.
     */
    public long backgroundStartTime;
    public int stateCounter;
    public String originContentId;
    public String contentId;
    public PlayerType playerType;
    public ProgramMetadataModel programMetadata;
    public ContentMetadataModel contentMetadata;
    public final ValueBuffer buffer1;
    public final ValueBuffer buffer2;

    {
        new ServiceEngagementCondition();
        service = Service.SBS;
        screenStack = new ArrayList<>();
        originContentId = "";
        contentId = "";
        playerType = PlayerType.COMMON;
        buffer1 = new ValueBuffer();
        buffer2 = new ValueBuffer();
        // A default user with an empty user number, so createEvent can read loginUser before any
        // login is set.
        loginUser = new LoginUserModel(UserPlatform.UNKNOWN, "", null, 0, 12, null);
    }

    //region Public Methods (Sender)

    public static void logNormalClick(EventAnalytics analytics, String clkName) {
        // Sends a NORMAL click with no parameter and screen engagement on.
        analytics.logClick2(clkName, ClickType.NORMAL, null, true);
    }

    /**
     * Returns false when clkName is empty or no event can be built; otherwise sends a CLICK event
     * carrying the current screen but not the previous one. clkName must not be null, because the
     * concat call above throws on a null argument.
     */
    public final boolean logClick2(String clkName, ClickType clickType, ParameterModel parameter, boolean z6) {
        Logger.INSTANCE.info(">> logClick()");
        Logger.INSTANCE.debug("name: ".concat(clkName));
        if (parameter != null) {
            parameter.print();
        }

        Logger.INSTANCE.debug("screenEngagement: " + z6);
        if (clkName.length() == 0) {
            Logger.INSTANCE.warn("empty click name");
            return false;
        }

        EventName name = EventName.CLICK;
        EventModel event = createEvent(name);
        if (event == null) {
            return false;
        }

        // False leaves pscr unset; only scr and vo are filled.
        applyScreenInfo(event, false);
        event.setClkn(clkName);
        event.setClkt(clickType.getValue());
        event.setParameter(parameter);
        switch (clickType) {
            case LOGIN:
                ClickUserStore clickUserStore = this.clickUserStore;
                ClickUserModel model = null;
                if (clickUserStore != null) {
                    // Any failure while reading or parsing the stored JSON is swallowed and leaves
                    // model null, which counts as nothing stored.
                    try {
                        String model_string = clickUserStore.getString("ea-click-user-model");
                        if (model_string != null) {
                            model = new Gson().fromJson(model_string, ClickUserModel.class);
                        }
                    } catch (Exception ignored) {
                    }
                }

                // a stored sign-up click is not overwritten by a login click
                ClickType cType = model != null ? model.getClickType() : null;
                // Example: a stored SIGNUP followed by a LOGIN click keeps the SIGNUP; a stored
                // LOGIN, or nothing stored, is replaced.
                if (cType != ClickType.SIGNUP) {
                    ClickUserStore loginStore = this.clickUserStore;
                    if (loginStore != null) {
                        String screenName = getCurrentScreenName();
                        loginStore.save(new ClickUserModel(clickType, screenName, parameter));
                    }
                }
                break;
            // A sign-up click always replaces whatever is stored.
            case SIGNUP:
                ClickUserStore clickUserStore2 = this.clickUserStore;
                if (clickUserStore2 != null) {
                    String screenName1 = getCurrentScreenName();
                    clickUserStore2.save(new ClickUserModel(clickType, screenName1, parameter));
                }
                break;
            default:
                break;
        }

        // The callback receives the engagement flag and the event name, and the dispatcher invokes
        // it with the send result.
        EventSentCallback callback = new EventSentCallback(z6, this, name);
        EventDispatcher.INSTANCE.send(event, callback);
        return true;
    }

    /**
     * str is the content id; when it is null or empty, no event is built and false is returned.
     */
    public final boolean logContentViewStatus(String str, ViewStatusModel viewStatusModel) {
        if (!(str == null || str.length() == 0)) {
            EventName name = EventName.CONTENTVIEWSTATUS;
            EventModel event = createEvent(name);
            if (event == null) {
                return false;
            }

            // ctid comes from the stored contentId, while cid is the argument.
            event.setCtid(this.contentId);
            event.setCid(str);
            event.setPlayerType(playerType);

            ContentMetadataModel contentMetadata = this.contentMetadata;
            String id = contentMetadata != null ? contentMetadata.getId() : null;
            // Metadata is attached only when the cached content's id equals the argument; with
            // cached id "A" and str "B", neither metadata model is sent.
            if (Intrinsics.areEqual(id, str)) {
                event.setProgramMetadata(programMetadata);
                event.setContentMetadata(contentMetadata);
            }

            event.setViewStatus(viewStatusModel);
            // Sent without a callback, so no engagement handling follows.
            EventDispatcher.INSTANCE.send(event, null);
            return true;
        }

        return false;
    }

    /**
     * An invalid screen is skipped with no event and no change to the stack; createEvent runs
     * before the push, so a missing session also leaves the stack untouched.
     */
    public final void logScreenName2(ScreenModel screen) {
        Logger.INSTANCE.info(">> logScreenName()");
        screen.print();
        if (!screen.validate()) {
            return;
        }

        EventName name = EventName.SCREENVIEW;
        EventModel event = createEvent(name);
        if (event == null) {
            return;
        }

        String screenName = screen.getName();
        // Names that start with "http" are replaced by a fixed label before being stored or sent.
        if (screenName != null && (screenName.startsWith("https") || screenName.startsWith("http"))) {
            screen.setName("웹뷰");
        }

        // The push comes before the names are read, so with [A] on the stack and B added, pscr is
        // A and scr is B.
        screenStack.add(screen);
        event.setPscr(getPreviousScreenName());
        event.setScr(getCurrentScreenName());
        // The event takes the counter before it is incremented, so the first screen gets vo 0 and
        // the second vo 1.
        event.setVo(screenViewOrder);
        screenViewOrder += 1;
        ArrayList<ScreenModel> list = screenStack;
        if (list.isEmpty()) {
            list = null;
        }

        // The stack was just appended, so this index points at the screen added above.
        final int ListFinalSize = list != null ? list.size() - 1 : -1;
        ScreenModel lastScreen;
        if (ListFinalSize != -1) {
            lastScreen = list.get(ListFinalSize);
        } else {
            lastScreen = null;
        }

        if (lastScreen != null) {
            lastScreen.getEngagementTimeMs();
        }

        EventDispatcher.INSTANCE.send(event, null);
    }

    /**
     * Static entry that takes the instance; unlike clicks, a purchase always records the previous
     * screen and always passes true for engagement.
     */
    public static void logPurchase2(EventAnalytics analytics, PurchaseMethod purchaseMethod, ProductModel product, PurchaseResultModel result) {
        Logger.INSTANCE.info(">> logPurchase()");
        Logger.INSTANCE.debug("method: " + purchaseMethod);
        product.print();
        result.print();
        Logger.INSTANCE.debug("screenEngagement: " + true);

        EventName name = EventName.PURCHASE;
        EventModel event = analytics.createEvent(name);
        if (event != null) {
            analytics.applyScreenInfo(event, true);
            event.setPmt(purchaseMethod.getValue());
            event.setProductMetadata(product);
            event.setPurchaseResult(result);

            boolean bo = true;
            // Uses the tracking library's ScreenEngagementCallback rather than EventSentCallback.
            ScreenEngagementCallback callback = new ScreenEngagementCallback(bo, analytics, name);
            EventDispatcher.INSTANCE.send(event, callback);
        }
    }

    //endregion

    //----------------------------------------------------------------------------------------------
    // Implementation
    //----------------------------------------------------------------------------------------------

    public final String getCurrentScreenName() {
        // Returns the last screen's name, or "" when the stack is empty or that name is null.
        ArrayList<ScreenModel> list = screenStack;
        int ListFinalSize = list.size() - 1;

        ScreenModel screen = null;
        if (list.isEmpty()) screen = null;
        else {
            if (ListFinalSize >= 0 && 0 <= ListFinalSize) {
                screen = list.get(ListFinalSize);
            }
        }

        if(screen != null) {
            String name = screen.getName();
            if (name != null) {
                return name;
            }
        }

        return "";
    }

    public final String getPreviousScreenName() {
        ArrayList<ScreenModel> list = screenStack;
        ScreenModel screen = null;
        // With fewer than two screens the index is negative, so "" is returned; with [A, B] it
        // returns A.
        if (list.size() - 2 >= 0 && list.size() - 2 <= list.size() - 1) {
            screen = list.get(list.size() - 2);
        }

        if (screen != null) {
            String name = screen.getName();
            if (name != null) {
                return name;
            }
        }

        return "";
    }

    /**
     * True only for a non-empty id equal to originContentId; since originContentId starts as "",
     * every non-empty id fails until it is assigned.
     */
    public final boolean validateContentId(String str) {
        if (str == null || str.length() == 0) {
            Logger.INSTANCE.warn("empty content id");
            return false;
        } else if (!Intrinsics.areEqual(this.originContentId, str)) {
            Logger.INSTANCE.warn("invalid content id (origin: " + originContentId + ", input: " + str + ")");
            return false;
        } else {
            return true;
        }
    }

    public final void applyScreenInfo(EventModel event, boolean applyPreviousScreen) {
        event.setScr(getCurrentScreenName());
        // The order of the most recent screen view: after three views the counter is 3 and vo is
        // 2; before any view it is clamped to 0 rather than -1.
        event.setVo(Math.max(screenViewOrder - 1, 0));
        if (applyPreviousScreen) {
            event.setPscr(getPreviousScreenName());
        }
    }

    /**
     * Returns the tracker's event filled with session, device and user fields, or null when the
     * session or its tracker is missing.
     */
    public final EventModel createEvent(EventName name) {
        EventSession currentSession = session;
        if (currentSession != null) {
            EventBundle evtBundle = null;

            CaptureTouchListener captureTouchListener = currentSession.tracker;
            if (captureTouchListener != null) {
                EventBundle bundle = captureTouchListener.createBundle();
                boolean endSession = bundle.sessionExpired;
                // An expired session is renewed before any session field is copied into the event.
                if (endSession) {
                    currentSession.renewSession();
                }

                EventModel event = bundle.event;
                event.setUuid(currentSession.uuid);
                // usw is true only when uswType is 2.
                event.setUsw(currentSession.uswType == 2);
                event.setTid(bundle.tid);
                event.setAdid(currentSession.adid);
                event.setTc(currentSession.tc);
                event.setTcd(currentSession.tcd);
                event.setTcw(currentSession.tcw);
                event.setTcm(currentSession.tcm);
                event.setEv(name.getValue());
                event.setEt(name.getType());
                CaptureTouchListener touchListener = currentSession.tracker;
                // elapsed time since the tracker started, excluding time spent in background
                event.setEtt(touchListener != null ? (int) (new Date().getTime() - (touchListener.startTime + touchListener.backgroundTime)) : 0);
                // "T" for tablets, "S" otherwise.
                event.setDt(currentSession.isTablet ? "T" : "S");
                event.setPkg(currentSession.packageName);
                event.setApv(currentSession.appVersion);
                event.setLc(currentSession.locale);
                event.setSw(currentSession.screenWidth);
                event.setSh(currentSession.screenHeight);
                evtBundle = bundle;
            }

            // Non-null exactly when the tracker was present, so user fields are added only to a
            // fully built event.
            if (evtBundle != null) {
                String sid = this.service.getValue();
                EventModel bundleEvent = evtBundle.event;
                bundleEvent.setSid(sid);
                String un = loginUser.getUserNo();
                bundleEvent.setUn(un != null ? un : "");
                bundleEvent.setLplt(loginUser.getLPlatform().toString());
                bundleEvent.setUa(loginUser.getAge());
                bundleEvent.setUg(loginUser.getGender().toString());
                return bundleEvent;
            }
        }

        // Reached when the session or its tracker is null.
        Logger.INSTANCE.warn("fail to make event: " + name.getValue());
        return null;
    }

    //----------------------------------------------------------------------------------------------
    // LifecycleEventObserver
    //----------------------------------------------------------------------------------------------

    @Override
    public final void onStateChanged(
            LifecycleOwner source,
            Lifecycle.Event event
    ) {
        Logger.INSTANCE.info(">> onStateChanged()");
        Logger.INSTANCE.debug("event: " + event);
        switch (event) {
            case ON_RESUME:
                Logger.INSTANCE.info(">> appDidEnterForeground()");
                Logger.INSTANCE.debug("++ backgroundStartTime: " + backgroundStartTime);
                // A resume with no recorded pause, such as the first resume at startup, changes
                // nothing.
                if (backgroundStartTime == 0L) {
                    return;
                }

                // Pause at 10000 and resume at 25000 add 15000 ms; the start time is cleared first
                // so a second resume cannot add it again.
                long elapse = new Date().getTime() - backgroundStartTime;
                backgroundStartTime = 0L;
                Logger.INSTANCE.debug("++ elapse: " + elapse / 1000 + "s");
                EventSession session = this.session;
                if (session != null) {
                    CaptureTouchListener captureTouchListener = session.tracker;
                    // Without a session or tracker the measured time is dropped, though
                    // backgroundStartTime is still reset.
                    if (captureTouchListener != null) {
                        captureTouchListener.backgroundTime += elapse;
                    }

                    return;
                }
                return;
            case ON_PAUSE:
                Logger.INSTANCE.info(">> appDidEnterBackground()");
                // Only the start is recorded here; the duration is added on the next ON_RESUME.
                backgroundStartTime = new Date().getTime();
                return;
            default:
                return;
        }
    }

    //----------------------------------------------------------------------------------------------
    // EventSentCallback
    //----------------------------------------------------------------------------------------------

    public static final class EventSentCallback extends Lambda implements FrameDownloadListener {

        public final boolean screenEngagement;

        public final EventAnalytics analytics;

        public final EventName name;

        public EventSentCallback(final boolean z, final EventAnalytics eventAnalytics, final EventName eventName) {
            super(1);
            screenEngagement = z;
            analytics = eventAnalytics;
            name = eventName;
        }

        @Override
        public final Object invoke(Object obj) {
            // The cast runs only when screenEngagement is true, because && short-circuits; the
            // argument must then be a Boolean or a ClassCastException is thrown.
            if (screenEngagement && ((Boolean) obj).booleanValue()) {
                EventName screenEngagement = name;
                screenEngagement.getValue();
                EventAnalytics eventAnalytics = EventAnalytics.INSTANCE;
                EventAnalytics analytics = this.analytics;
                analytics.getClass();
            }

            // Always returns Unit, whatever the send result.
            return lang.Unit.INSTANCE;
        }
    }
}
