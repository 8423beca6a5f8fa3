/*
 * Arguments read in onCreate decide what onCreateView builds, and whether onViewCreated starts the
 * entrance check. entranceCheckThread, checkHandler and checkCallback are the state shared between
 * starting the check and release, which onDestroyView calls to stop it. createCheckParams builds
 * the query for both the polling thread and the one-off entrance request, so the two always send
 * the same ticket and login fields.
 */
package app.ticket.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.auth.AuthManager;
import app.resource.DisplayUtilsKt;
import app.resource.HttpClientKt;
import app.resource.UrlUtilsKt;
import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.auth.CookieModel;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import logging.Logger2;
import okhttp3.Request;

/**
 * One page of the my-ticket pager (TicketPagerAdapter): the card of the ticket in KEY_TICKET, bound
 * by TicketSafCard. Until the ticket is entered, an EntranceCheckThread asks the ticket server
 * whether its barcode has been scanned; a long press on the enter button asks the server to enter
 * it (TicketEntranceCallback handles the answer).
 */
public final class TicketFragment extends Fragment {
    /**
     * Takes the same query parameters as EntranceCheckThread.CHECK_URL, built by
     * createCheckParams.
     */
    public static final String ENTRANCE_URL = "https://api.tickets.example/mobile_ticket/v1/ticket/set_entrance.jsp";

    public MyTicket ticket;
    public String timeStamp;
    public String ownerName;
    public View rootView;
    public TicketSafCard safHolder;
    public View frontEnter;
    public View enterIcon;

    public EntranceCheckThread entranceCheckThread;
    /**
     * Bound to the main looper so the posted callback runs on the UI thread; release removes
     * callbacks from this same handler, so it must stay one instance.
     */
    public final Handler checkHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds the thread sleeps between polls, so a scan is noticed about 3 s plus one
     * request after it happens.
     */
    public final long checkInterval = 3000L;
    /**
     * One instance kept in a field so removeCallbacks in release matches what the thread posted.
     */
    public final Runnable checkCallback = new BarcodeScanRunnable(this);
    /**
     * Runs on the check thread after each poll, not on the main thread.
     */
    public final EntranceCheckThread.ResultListener checkResultListener =
            entered -> Logger2.debug("-- 입장 확인: %s", entered);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments ticket stays null, so onCreateView returns the bare layout and
        // onViewCreated starts no thread.
        if (null != args) {
            this.timeStamp = args.getString("KEY_TIME_STAMP");
            this.ownerName = args.getString("KEY_OWNER_NAME");
            this.ticket = args.getParcelable("KEY_TICKET");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_ticket, container, false);
        if (null == this.ticket) {
            return this.rootView;
        }

        TicketSafCard card = new TicketSafCard();
        card.hostFragment = this;
        card.ticket = this.ticket;
        card.ticketName = this.ownerName;
        card.rootView = this.rootView;
        card.frontLayout = rootView.findViewById(R.id.ticket_front);
        card.backLayout = rootView.findViewById(R.id.ticket_back);
        card.frontButtonGroup = (FrameLayout) rootView.findViewById(R.id.FL_TICKET_SAF_FRONT_BUTTON_GUIDE);
        card.backButtonGroup = (FrameLayout) rootView.findViewById(R.id.FL_TICKET_SAF_FRONT_BUTTON_MAP);
        card.mapLayout = (RelativeLayout) rootView.findViewById(R.id.RL_TICKET_SAF_FRONT_BOTTOM);
        card.rotateLayout = (RelativeLayout) rootView.findViewById(R.id.RL_TICKET_SAF_BACK_BOTTOM);
        card.thumbnailImage = (ImageView) rootView.findViewById(R.id.ticket_thumbnail);
        card.barcodeImage = (ImageView) rootView.findViewById(R.id.ticket_barcode);
        card.entranceImage = (ImageView) rootView.findViewById(R.id.ticket_stamp);
        card.titleText = (TextView) rootView.findViewById(R.id.ticket_title);
        card.nameText = (TextView) rootView.findViewById(R.id.ticket_name);
        card.dateText = (TextView) rootView.findViewById(R.id.ticket_date);
        card.addressText = (TextView) rootView.findViewById(R.id.ticket_address);
        // program and guide may be absent; their texts arrive URL-encoded and are decoded before
        // display.
        if (null != ticket.program) {
            card.titleText.setText(UrlUtilsKt.decodeUrl(ticket.program.name));
        }
        if (null != ticket.guide) {
            ((TextView) rootView.findViewById(R.id.ticket_information)).setText(UrlUtilsKt.decodeUrl(ticket.guide.information));
        }
        card.bindTicket();
        this.safHolder = card;

        // The map layout doubles as the enter button that takes the long press.
        this.frontEnter = card.mapLayout;
        this.enterIcon = rootView.findViewById(R.id.ticket_enter_icon);
        final TextView enterText = (TextView) rootView.findViewById(R.id.TICKET_FRONT_TV_ENTER);
        // An entered ticket gets the after-entry look and no long-press listener, so
        // requestEntrance cannot be reached from its page.
        if ("yes".equalsIgnoreCase(ticket.enterance)) {
            frontEnter.setBackgroundResource(R.drawable.ticket_enter_after_btn);
            enterIcon.setVisibility(View.GONE);
            enterText.setText(MyTicket.getResIdMyTicketFrontAlreadyEntered(ticket));
        } else {
            enterText.setText(MyTicket.getResIdMyTicketFront(ticket));
            // Returning true consumes the long press so no click follows it.
            frontEnter.setOnLongClickListener(view -> {
                requestEntrance(this);
                return true;
            });
        }
        ((TextView) rootView.findViewById(R.id.ticket_back_info)).setText(MyTicket.getResIdMyTicketInfo(ticket));
        // The title flips the card to its back (the guide information); the back flips it again.
        card.titleText.setOnClickListener(new NextClickListener(this));
        card.backLayout.setOnClickListener(new PreviousClickListener(this));
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Barcode clicks stop this thread (TicketSafCard); the barcode screen's result reloads the
        // tickets (MyTicketActivity's app-link result), whose new pages start it again here.
        if (null != ticket && !"yes".equalsIgnoreCase(ticket.enterance) && null == entranceCheckThread) {
            // The null check keeps one thread per view; params are built once here, so a login
            // token that changes later is not seen by this thread.
            entranceCheckThread = new EntranceCheckThread(checkHandler, checkInterval, checkCallback);
            entranceCheckThread.params = createCheckParams();
            entranceCheckThread.resultListener = checkResultListener;
            // params and resultListener are set before start, which makes them visible to the new
            // thread without further synchronization.
            entranceCheckThread.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops polling before the views go away, so no result is posted to a dead view.
        release();
        super.onDestroyView();
    }

    /** Stops the entrance check and drops a result it has already posted. */
    public void release() {
        if (null != entranceCheckThread) {
            // stopped is set before interrupt so a request still in flight neither reports nor
            // posts; interrupt wakes the sleep, and dropping the reference lets a new view start a
            // fresh thread.
            entranceCheckThread.stopped = true;
            entranceCheckThread.interrupt();
            entranceCheckThread = null;
        }
        // Removes a callback the thread posted but the main thread has not yet run.
        checkHandler.removeCallbacks(checkCallback);
    }

    public boolean isActivityGone() {
        Activity activity = getActivity();
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The ticket's ids with the member (encrypted as for get_my_tickets.jsp), its number and the
     * login token.
     */
    public HashMap<String, String> createCheckParams() {
        HashMap<String, String> params = new HashMap<>();
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        String id = null != cookie ? cookie.getId() : "";
        // With no cookie the id is empty and user is sent empty; requireContext throws if the
        // fragment is detached.
        params.put("user", id.isEmpty() ? "" : CryptorUtil.encrypt(requireContext(), id));
        params.put("userNo", null != cookie ? cookie.getSbsUno() : "");
        params.put("ticket", ticket.ids.ticket);
        params.put("barcode", ticket.ids.barcode);
        params.put("lang", DisplayUtilsKt.languageCode(getResources(), true, false));
        // String.valueOf sends the text "null" when there is no token.
        params.put("token", String.valueOf(AuthManager.INSTANCE.getAccessToken()));
        return params;
    }

    /** Turns the card: 1 shows its back, -1 its front. */
    public static void startFlipAnimation(TicketFragment fragment, int direction) {
        if (null != fragment.safHolder) {
            // safHolder is null when the ticket was missing, so no flip happens then.
            TicketSafCard.FlipAnimations.flip(fragment.rootView, fragment.safHolder.frontLayout, fragment.safHolder.backLayout, direction);
        }
    }

    /** Asks the ticket server to enter the ticket; TicketEntranceCallback shows the result. */
    public static void requestEntrance(TicketFragment fragment) {
        // Guards requireActivity below, which would throw on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        // The cast requires the host activity to be MyTicketActivity.
        MyTicketActivity activity = (MyTicketActivity) fragment.requireActivity();
        // The loading state is shown before the request is queued; the answer arrives on OkHttp's
        // thread in TicketEntranceCallback.
        activity.setLoading(true);
        String url = UrlUtilsKt.withQueryParams(ENTRANCE_URL, fragment.createCheckParams()).toString();
        HttpClientKt.createClient(activity, AuthManager.INSTANCE.getAccessToken(), null)
                .newCall(new Request.Builder().url(url).build())
                .enqueue(new TicketEntranceCallback(fragment));
    }

    /** The server refused the entrance (401): offers to try again. Called off the main thread. */
    public static void showEntranceResult(TicketFragment fragment) {
        // Checked because this runs off the main thread after the request; the popup itself is
        // built on the UI thread.
        if (fragment.isAdded()) {
            MyTicketActivity activity = (MyTicketActivity) fragment.requireActivity();
            activity.runOnUiThread(new UnauthorizedPopupRunnable(fragment, activity));
        }
    }
}
