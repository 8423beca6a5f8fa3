package playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Process-wide state of playback shared by the main screen, the player and the always-on-top
 * player: what plays, where to resume, and the deep link being handled.
 */
public final class PlaybackState {
    /** The always-on-top player is running. */
    public static boolean running;
    /** The player is moving between the always-on-top window and the screen. */
    public static boolean transitioning;
    /** Position (ms) to resume at; -1 when none. */
    public static int resumePosition = -1;
    public static boolean resumed;
    public static boolean isResuming;
    public static String resumeUrl;
    public static String resumeTitle;
    public static Uri savedData;
    public static Bundle savedExtras;
    /** The item now playing and the intent that opened it (kept only while the player stays). */
    public static PlaybackTarget target;
    public static Intent intent;
    public static int pendingIndex = -1;
    // deep link being handled
    public static boolean isDeepLink;
    public static boolean isResend;
    public static int channelIndex = -1;
    public static Entry entry;
    public static Object pendingData;
    /** Ads use the legacy layout even where the newer one is available. */
    public static boolean forceLegacyLayout;

    private PlaybackState() {
    }

    /** The live channel a link asked for, with its token, mode and extra values. */
    public static final class Entry {
        public String channelId;
        public String token;
        public String mode;
        public String extra;
    }

    /** What a player link (sbsplayer://onair|vod?...) points at. */
    public static final class PlaybackTarget {
        public final Uri uri;
        /** "onair" or "vod". */
        public final String host;
        /** channelid for a live link, mediaid for a VOD or clip link. */
        public final String id;

        private PlaybackTarget(Uri uri, String host, String id) {
            this.uri = uri;
            this.host = host;
            this.id = id;
        }

        public static PlaybackTarget fromUri(Uri uri) {
            if (uri == null) {
                return null;
            }
            String host = uri.getHost();
            String id = uri.isHierarchical()
                    ? ("onair".equals(host) ? uri.getQueryParameter("channelid") : uri.getQueryParameter("mediaid"))
                    : null;
            return new PlaybackTarget(uri, host, id);
        }
    }
}
