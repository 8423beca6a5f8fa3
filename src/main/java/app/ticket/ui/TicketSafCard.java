package app.ticket.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.applink.AppLinkSource2;
import app.applink.TicketBarcodeCode;

import image.ImageLoader;

import logging.Logger2;

import app.player2.AppConfig;

import app.resource.DisplayUtilsKt;
import app.resource.UrlUtilsKt;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher.AppLinkIntent;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;

public final class TicketSafCard implements View.OnClickListener {
    public RelativeLayout frontLayout;
    public RelativeLayout backLayout;
    /**
     * Stored URL-encoded; bindTicket decodes it before showing it.
     */
    public String ticketName;
    public View rootView;
    public RelativeLayout mapLayout;
    public RelativeLayout guideLayout;
    public RelativeLayout rotateLayout;
    public FrameLayout backButtonGroup;
    public FrameLayout frontButtonGroup;
    public MyTicket ticket;
    public ImageView barcodeImage;
    public ImageView thumbnailImage;
    public TextView nameText;
    public TextView dateText;
    public ImageView entranceImage;
    public TextView addressText;
    public TextView titleText;
    /**
     * Supplies the activity, and onClick casts it to TicketFragment to reach its entrance check
     * thread.
     */
    public Fragment hostFragment;
    /**
     * Optional second receiver of the barcode link, notified even when the activity launch is
     * skipped.
     */
    public AppLinkLauncher.AppLinkListener linkListener;

    /**
     * Returns null when there is no host fragment or it has no activity; callers that dereference
     * the result directly rely on their surrounding catch.
     */
    public final FragmentActivity getActivity() {
        return hostFragment != null ? hostFragment.getActivity() : null;
    }

    public final void openEntryGuide() {
        try {
            String title = getActivity().getString(R.string.title_ticket_guide_saf);
            StringBuilder urlBuilder = new StringBuilder("siapp://webview?")
                .append("title=")
                .append(title)
                .append("&useragent=true")
                .append("&")
                .append("targeturl=");
            
            // With this debug flag on, only a toast appears and no link is launched.
            if (AppConfig.DebugFlag.SAF_GUIDE_WEBVIEW.enabled) {
                Toast.makeText(getActivity(), "입장안내!", 0).show();
            } else {
                String lang;
                Resources res = getActivity().getResources();
                lang = DisplayUtilsKt.languageCode(res, true, false);
                // The lang parameter is added to the guide URL first, and the whole inner URL is
                // then encoded so its own ? and & are not read as parameters of the outer siapp
                // link.
                urlBuilder.append(UrlUtilsKt.encodeUrl(UrlUtilsKt.withQueryParam(ticket.guide.info_url, "lang", lang).toString()));
                
                String url = urlBuilder.toString();
                // The cast expects a MyTicketActivity; a null activity skips the launch without
                // error.
                MyTicketActivity activity = (MyTicketActivity) getActivity();
                if (activity != null) {
                    Uri parsedUri = UrlUtilsKt.parseUri(url);
                    AppLinkIntent intent = new AppLinkIntent(AppLinkSource2.INSTANCE, parsedUri, null, null);
                    activity.getAppLinkLauncher().launch(activity, intent);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Works like openEntryGuide but targets the map URL, adding the language only when the URL
     * does not already carry one.
     */
    public final void openDirections() {
        try {
            String title = getActivity().getString(R.string.title_ticket_contact_us_saf);
            StringBuilder urlBuilder = new StringBuilder("siapp://webview?")
                .append("title=")
                .append(title)
                .append("&useragent=true")
                .append("&")
                .append("targeturl=");
            
            if (AppConfig.DebugFlag.SAF_GUIDE_WEBVIEW.enabled) {
                Toast.makeText(getActivity(), "오시는길!", 0).show();
            } else {
                StringBuilder mapUrl = new StringBuilder(ticket.guide.map_url);
                // For example, a map_url "/map?id=3" becomes "/map?id=3&lang=ko", "/map" becomes
                // "/map?lang=ko", and a URL that already contains "lang=" is used unchanged.
                if (!ticket.guide.map_url.contains("lang=")) {
                    String lang;
                    Resources res = getActivity().getResources();
                    lang = DisplayUtilsKt.languageCode(res, true, false);
                    mapUrl.append(ticket.guide.map_url.contains("?") ? "&" : "?")
                        .append("lang=").append(lang);
                }
                urlBuilder.append(UrlUtilsKt.encodeUrl(mapUrl.toString()));
                
                String url = urlBuilder.toString();
                MyTicketActivity activity = (MyTicketActivity) getActivity();
                if (activity != null) {
                    Uri parsedUri = UrlUtilsKt.parseUri(url);
                    AppLinkIntent intent = new AppLinkIntent(AppLinkSource2.INSTANCE, parsedUri, null, null);
                    activity.getAppLinkLauncher().launch(activity, intent);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Each view is filled in its own try block, so one failing field leaves the others unaffected,
     * and the entrance update and listener registration still run after an earlier section fails.
     */
    public final void bindTicket() {
        try {
            // A missing ticket or program passes a null URL to the loader.
            String thumbUrl = ticket == null ? null : 
                ticket.program != null ? ticket.program.thumb_url : null;
            ImageLoader.load(thumbnailImage, thumbUrl, -1, -1);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        
        try {
            if (nameText != null) {
                String displayName = UrlUtilsKt.decodeUrl(ticketName);
                nameText.setText(displayName);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        
        try {
            if (dateText != null) {
                // The attendance date must be "yyyy-MM-dd"; a value that does not parse throws, is
                // logged below, and leaves dateText unchanged.
                String attendanceDate = ticket.date.attandance;
                Resources res = getActivity().getResources();
                // The first flag here is false, unlike the two open methods, and the result is
                // compared with "ko".
                String lang = DisplayUtilsKt.languageCode(res, false, false);
                boolean isKorean = "ko".equalsIgnoreCase(lang);
                
                Logger2.logFormat("++ attendanceDate: [%s]", attendanceDate);
                Date ticketDate = new SimpleDateFormat("yyyy-MM-dd").parse(attendanceDate);
                Logger2.logFormat("++ ticketDate: [%s]", ticketDate);
                
                // Korean shows the month and day as digits separated by a dot; every other
                // language shows the abbreviated English month name and the day.
                SimpleDateFormat sdf = isKorean ? 
                    new SimpleDateFormat("MM.dd") : 
                    new SimpleDateFormat("MMM dd", Locale.US);
                String dateStr = sdf.format(ticketDate);
                
                Calendar cal = Calendar.getInstance();
                cal.setTime(ticketDate);
                // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 gives an
                // index from 0 to 6; the day_of_week array must therefore hold seven entries
                // starting with Sunday.
                int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
                String dayOfWeek = "(" + res.getStringArray(R.array.day_of_week)[dayIndex] + ")";
                
                StringBuilder fullDate = new StringBuilder(dateStr);
                // The bracketed weekday is appended for Korean or when the common date format
                // feature is on; otherwise only the month and day are shown.
                if (isKorean || AppConfig.Feature.TICKET_DATE_FORMAT_COMMON.enabled) {
                    fullDate.append(" ").append(dayOfWeek);
                }
                
                String result = fullDate.toString();
                Logger2.logFormat("++ date: [%s]", result);
                dateText.setText(result);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        
        try {
            if (addressText != null) {
                String address = UrlUtilsKt.decodeUrl(ticket.guide.address);
                addressText.setText(address);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        
        // A case-insensitive "yes" in enterance marks the ticket as already entered.
        boolean entrance = "yes".equalsIgnoreCase(ticket.enterance);
        updateEntrance(entrance);

        // This single listener serves every registered view, and onClick tells them apart by id.
        if (frontButtonGroup != null) {
            frontButtonGroup.setOnClickListener(this);
        }
        if (backButtonGroup != null) {
            backButtonGroup.setOnClickListener(this);
        }
        
        if (mapLayout != null) {
            mapLayout.setOnClickListener(this);
        }
        if (AppConfig.Feature.TICKET_SAF_ROTATION.enabled) {
            if (rotateLayout != null) {
                rotateLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * A true state shows the mark and records "yes" on the ticket, while false only hides the mark
     * and leaves the ticket field as it is. Visibility is changed only when it differs, and
     * nothing happens at all, not even the ticket update, when entranceImage is null.
     */
    public final void updateEntrance(boolean newState) {
        try {
            if (entranceImage != null) {
                boolean oldState = entranceImage.getVisibility() == View.VISIBLE;
                if (newState) {
                    if (!"yes".equalsIgnoreCase(ticket.enterance)) {
                        ticket.enterance = "yes";
                    }
                    if (!oldState) {
                        entranceImage.setVisibility(View.VISIBLE);
                    }
                } else if (oldState) {
                    entranceImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            int id = view.getId();
            
            if (id == R.id.FL_TICKET_SAF_FRONT_BUTTON_MAP) {
                Logger2.log("-- 오시는길!");
                openDirections();
            } else if (id == R.id.FL_TICKET_SAF_FRONT_BUTTON_GUIDE) {
                Logger2.log("-- 입장안내!");
                // With the rotation feature on, the guide button flips the card to its back side
                // instead of opening the guide page.
                if (AppConfig.Feature.TICKET_SAF_ROTATION.enabled) {
                    FlipAnimations.flip(rootView, frontLayout, backLayout, 1);
                } else {
                    openEntryGuide();
                }
            } else if (id == R.id.RL_TICKET_SAF_FRONT_BOTTOM) {
                // The check thread is flagged as stopped and then interrupted so that a blocked or
                // sleeping thread wakes and sees the flag, and the fragment's reference is then
                // dropped.
                if (hostFragment != null) {
                    TicketFragment fragment = (TicketFragment) hostFragment;
                    if (fragment.entranceCheckThread != null) {
                        fragment.entranceCheckThread.stopped = true;
                        fragment.entranceCheckThread.interrupt();
                        fragment.entranceCheckThread = null;
                    }
                }
                
                String barcode = ticket.ids.barcode;
                StringBuilder linkBuilder = new StringBuilder("siapp://ticket/barcode/")
                    .append(ticket.program.id).append("/").append(barcode);
                
                Uri parsedUri = UrlUtilsKt.parseUri(linkBuilder.toString());
                MyTicketActivity activity = (MyTicketActivity) getActivity();
                // The launch is skipped when the activity is gone or finishing; the listener below
                // is still told, through its own intent carrying the same URI.
                if (activity != null && !activity.isFinishing()) {
                    AppLinkIntent intent = new AppLinkIntent(TicketBarcodeCode.INSTANCE, parsedUri, null, null);
                    activity.getAppLinkLauncher().launch(activity, intent);
                }
                
                if (linkListener != null) {
                    AppLinkIntent intent = new AppLinkIntent(TicketBarcodeCode.INSTANCE, parsedUri, null, null);
                    linkListener.onAppLink(intent);
                }
            } else if (id == R.id.RL_TICKET_SAF_BACK_BOTTOM) {
                Logger2.log("-- 앞으로 되돌리기!");
                // With rotation off, a tap on the back bottom area does nothing.
                if (AppConfig.Feature.TICKET_SAF_ROTATION.enabled) {
                    FlipAnimations.flip(rootView, frontLayout, backLayout, -1);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * First half of the card flip: turns the view edge-on while shrinking and fading it.
     * FlipEndListener then swaps the visible side and plays the second half.
     */
    public static final class FlipAnimations {
        /**
         * The centre is taken from the view's current size, so the view should already be laid
         * out. The scale to half size, the fade to half opacity and the 0 to 90 rotation all last
         * 500 ms and share the accelerating interpolator set on the group. The end listener is
         * attached to the rotation and carries the direction to the second half.
         */
        public static void flip(View view, RelativeLayout front, RelativeLayout back, int direction) {
            final float centerX = view.getWidth() / 2.0f;
            final float centerY = view.getHeight() / 2.0f;
            
            Animation flipAnim = new FlipAnimation(0.0f, 90.0f, centerX, centerY, true);
            flipAnim.setDuration(500L);
            flipAnim.setAnimationListener(new FlipEndListener(view, front, back, direction));
            
            Animation fadeAnim = new AlphaAnimation(1.0f, 0.5f);
            fadeAnim.setDuration(500L);
            
            Animation scaleAnim = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, centerX, centerY);
            scaleAnim.setDuration(500L);
            
            AnimationSet animSet = new AnimationSet(true);
            animSet.setInterpolator(new AccelerateInterpolator());
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(fadeAnim);
            animSet.addAnimation(flipAnim);
            
            view.startAnimation(animSet);
        }
    }

    /**
     * Weak references keep a pending flip from holding the card views alive. If the start view has
     * been collected, onAnimationEnd fails, logs the error, and the second half never starts.
     */
    public static final class FlipEndListener implements Animation.AnimationListener {
        public final WeakReference<View> startView;
        public final WeakReference<View> frontView;
        public final WeakReference<View> backView;
        public final int direction;

        public FlipEndListener(View start, RelativeLayout front, RelativeLayout back, int dir) {
            this.startView = new WeakReference<>(start);
            this.frontView = new WeakReference<>(front);
            this.backView = new WeakReference<>(back);
            this.direction = dir;
        }
        
        @Override public final void onAnimationStart(Animation anim) { }
        @Override public final void onAnimationRepeat(Animation anim) { }
        
        @Override
        public final void onAnimationEnd(Animation anim) {
            try {
                View view = startView != null ? startView.get() : null;
                // Posting runs the second half on a later turn of the UI thread instead of inside
                // the ending animation's callback.
                view.post(new FlipRunnable(this, direction));
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static final class FlipRunnable implements Runnable {
        public final FlipEndListener listener;
        /**
         * Any value above -1, such as the 1 sent by the guide button, shows the back side; -1,
         * sent by the back bottom area, shows the front.
         */
        public final float direction;
        
        public FlipRunnable(FlipEndListener l, int dir) {
            this.listener = l;
            this.direction = dir;
        }
        
        @Override
        public final void run() {
            try {
                View start = listener.startView != null ? listener.startView.get() : null;
                View front = listener.frontView != null ? listener.frontView.get() : null;
                View back = listener.backView != null ? listener.backView.get() : null;
                
                final float centerX = start.getWidth() / 2.0f;
                final float centerY = start.getHeight() / 2.0f;
                
                Animation flipAnim;
                // The sides are swapped while the card is edge-on after the first half, so the
                // change is hidden by the turn.
                if (direction > -1.0f) {
                    front.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                    flipAnim = new FlipAnimation(-90.0f, 0.0f, centerX, centerY, false);
                } else {
                    back.setVisibility(View.GONE);
                    front.setVisibility(View.VISIBLE);
                    flipAnim = new FlipAnimation(-90.0f, 0.0f, centerX, centerY, false);
                }
                
                flipAnim.setDuration(500L);
                
                Animation fadeAnim = new AlphaAnimation(0.5f, 1.0f);
                fadeAnim.setDuration(500L);
                
                // Mirrors the first half, growing from half size and half opacity back to full,
                // and decelerates so the motion slows as the card settles.
                Animation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, centerX, centerY);
                scaleAnim.setDuration(500L);
                
                AnimationSet animSet = new AnimationSet(true);
                animSet.setInterpolator(new DecelerateInterpolator());
                animSet.addAnimation(scaleAnim);
                animSet.addAnimation(fadeAnim);
                animSet.addAnimation(flipAnim);
                
                start.startAnimation(animSet);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }
}
