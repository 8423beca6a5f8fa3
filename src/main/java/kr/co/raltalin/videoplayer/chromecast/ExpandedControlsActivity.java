/*
 * Cast expanded controller screen that adds a menu with a cast button and can wire up a bitrate
 * picker found inside a given view. onCreateOptionsMenu inflates the menu and binds the route
 * button, and throws IllegalArgumentException if the item is missing or the factory rejects it.
 * initBitrate must run before clicks arrive, because onClick uses the cancel layout that it
 * stores. The session and message callbacks only touch their arguments.
 */
package kr.co.raltalin.videoplayer.chromecast;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.Locale;

import kr.co.raltalin.videoplayer.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity implements android.view.View.OnClickListener, SessionManagerListener<Session>, Cast.MessageReceivedCallback {

    /**
     * These fields are null until initBitrate fills them in.
     */
    public RelativeLayout bitrateCancelLayout = null;
    public TextView textBitrateNormal = null;
    public TextView textBitrateHigh = null;
    public TextView textBitrateSuper = null;
    public TextView textBitrateUhd = null;
    /**
     * Indicator views that initBitrate assigns alongside the text views.
     */
    public View viewBitrateNormal, viewBitrateHigh, viewBitrateSuper, viewBitrateUhd;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        // Bind the cast button to the media route menu item.
        Preconditions.checkMainThread("Must be called from the main thread.");
        Preconditions.checkNotNull(menu);
        Integer menuItemId = R.id.media_route_menu_item;
        // The item is looked up first, so a missing item produces a message that names its ID.
        MenuItem item = menu.findItem(R.id.media_route_menu_item);
        if (item == null) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu doesn't contain a menu item whose ID is %d.", menuItemId));
        }
        // The factory's IllegalArgumentException is replaced by one that names the item ID, and
        // the original exception is not attached as its cause.
        try {
            CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu item with ID %d doesn't have a MediaRouteActionProvider.", menuItemId));
        }

        // Returning true lets the menu be shown.
        return true;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The session callbacks only dereference the session, so a null session, or one that is not a
     * CastSession, fails here.
     */
    @Override
    public final void onSessionStarting(Session session) {
        ((CastSession) session).toString();
    }

    @Override
    public final void onSessionStartFailed(Session session, int error) {
        ((CastSession) session).toString();
    }

    @Override
    public final void onSessionEnding(Session session) {
        ((CastSession) session).toString();
    }

    @Override
    public final void onSessionEnded(Session session, int error) {
        ((CastSession) session).toString();
    }

    @Override
    public final void onSessionSuspended(Session session, int reason){
        ((CastSession) session).toString();
    }

    @Override
    public final void onSessionResumeFailed(Session session, int error) {
        ((CastSession) session).toString();
    }
    @Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {
        ((CastSession) session).toString();
    }

    @Override
    public final void onSessionStarted(Session session, String sessionId) {
        ((CastSession) session).toString();
    }

    @Override
    public final void onMessageReceived(CastDevice device, String routeInfo, String message) {
        // Throws NullPointerException when the second argument is null. The message itself is not
        // read.
        routeInfo.getClass();
    }

    @Override
    public final void onSessionResuming(Session session, String sessionId) {
        ((CastSession) session).toString();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {

        // Only the cancel layout is handled here. Clicks on the four bitrate labels also arrive
        // but change nothing.
        int id = v.getId();

        if (id == R.id.VIDEO_PLAYER_RL_BITRATE_CANCEL) {
            bitrateCancelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the bitrate views inside v and registers this activity as the click listener for
     * the four labels and the cancel layout. A missing label or cancel layout throws
     * NullPointerException at setOnClickListener. A view of a different type throws
     * ClassCastException at its cast. The five linear layouts are looked up but kept only as
     * locals.
     */
    public void initBitrate(View v) {
        LinearLayout ll_bitrate = (LinearLayout) v.findViewById(R.id.VIDEO_PLAYER_LL_BITRATE_LIST);
        LinearLayout ll_normal = (LinearLayout) v.findViewById(R.id.VIDEO_PLAYER_LL_BITRATE_NORMAL);
        LinearLayout ll_high = (LinearLayout) v.findViewById(R.id.VIDEO_PLAYER_LL_BITRATE_HIGH);
        LinearLayout ll_super = (LinearLayout) v.findViewById(R.id.VIDEO_PLAYER_LL_BITRATE_SUPER);
        LinearLayout ll_uhd = (LinearLayout) v.findViewById(R.id.VIDEO_PLAYER_LL_BITRATE_UHD);

        textBitrateNormal = (TextView) v.findViewById(R.id.VIDEO_PLAYER_TV_BITRATE_NORMAL);
        textBitrateHigh = (TextView) v.findViewById(R.id.VIDEO_PLAYER_TV_BITRATE_HIGH);
        textBitrateSuper = (TextView) v.findViewById(R.id.VIDEO_PLAYER_TV_BITRATE_SUPER);
        textBitrateUhd = (TextView) v.findViewById(R.id.VIDEO_PLAYER_TV_BITRATE_UHD);

        viewBitrateNormal = (View) v.findViewById(R.id.VIDEO_PLAYER_V_BITRATE_NORMAL);
        viewBitrateHigh = (View) v.findViewById(R.id.VIDEO_PLAYER_V_BITRATE_HIGH);
        viewBitrateSuper = (View) v.findViewById(R.id.VIDEO_PLAYER_V_BITRATE_SUPER);
        viewBitrateUhd = (View) v.findViewById(R.id.VIDEO_PLAYER_V_BITRATE_UHD);

        bitrateCancelLayout = (RelativeLayout) v.findViewById(R.id.VIDEO_PLAYER_RL_BITRATE_CANCEL);
        textBitrateNormal.setOnClickListener(this);
        textBitrateHigh.setOnClickListener(this);
        textBitrateSuper.setOnClickListener(this);
        textBitrateUhd.setOnClickListener(this);
        bitrateCancelLayout.setOnClickListener(this);
    }
}
