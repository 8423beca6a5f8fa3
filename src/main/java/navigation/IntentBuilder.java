package navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Builds the view intents of the older screens' links: luvstar screens (siapp://luvstar),
 * action and banner links, the login link and player links (sbsplayer://vod). The intents are
 * routed by router.AuthResultRouter like any incoming link.
 */
public final class IntentBuilder {

    /**
     * Only static members are used, so no instance is made.
     */
    private IntentBuilder() {
    }

    /** A luvstar screen (host: siapp://luvstar/&lt;host&gt;?...) or an action / plain link. */
    public static final class Params {
        public String url;
        public String title;
        public String subTitle;
        public String label;
        public String host;
        public String programId;
        public String episodeId;
        public String clipId;
        public String channelId;
        public String eventId;
        public String missionId;
        public String personId;
        /**
         * Goes into the link only as autoplay=true; false leaves the parameter out.
         */
        public boolean autoPlay;
        public String groupId;
        public String tabId;
        public String query;
        public String callbackUrl;
        public String referrer;
        public String section;
        public String menuId;
        /** A link code or a type name. */
        public Object type;
        public String extra;
        /** Where the link comes from: a code or a name. */
        public Object source;
        public String actionType;
        public String actionUrl;
        public Bundle extras;
        /**
         * Only true adds the from_notification extra; false adds nothing.
         */
        public boolean fromNotification;
    }

    /** A banner or title link of a list screen. */
    public static final class IntentParams {
        public int mode;
        public int actionType;
        public String title;
        public String imageUrl;
        public String url;
        public String optionalValue;
        /**
         * True adds FLAG_ACTIVITY_CLEAR_TOP to the intent built from these values.
         */
        public boolean clearTop;
        public String referrer;
        public Bundle extras;

        public IntentParams() {
        }

        public IntentParams(int mode, int actionType, String title, String imageUrl, String url, String optionalValue, boolean clearTop, String referrer, Bundle extras) {
            this.mode = mode;
            this.actionType = actionType;
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
            this.optionalValue = optionalValue;
            this.clearTop = clearTop;
            this.referrer = referrer;
            this.extras = extras;
        }
    }

    /** The luvstar entry link siapp://luvstar?redirect=...; with loginRequired, the login link. */
    public static final class Builder {
        public String url;
        public String title;
        public String redirect;
        public String menu;
        public String section;
        public String type;
        public String event;
        public String program;
        public String episode;
        /**
         * Sent as personid, and subHotstar as subpersonid, in the entry link.
         */
        public String hotstar;
        public boolean force;
        public String subHotstar;
        public String subEvent;
        public String group;
        public String subGroup;
        public String mission;
        public String subMission;
        public String tab;
        public String referrer;
        public String version;
        /**
         * When true, build returns the login link and every other field is ignored.
         */
        public boolean loginRequired;

        /**
         * Returns this so the setter can be chained.
         */
        public Builder setLoginRequired(boolean loginRequired) {
            this.loginRequired = loginRequired;
            return this;
        }
    }

    /** A link shown as a list title. */
    public static final class Link {
        public int type;
        public int subcategory;
        public String url;
    }

    /** Kinds of content a list plays. */
    public enum ContentType {
        VOD("sbs-vod", "vod"),
        CLIP("sbs-clip", "clip"),
        PODCAST("sbs-podcast", "podcast");

        /**
         * Matched against list codes case-insensitively by from.
         */
        public final String code;
        /** The type value of the player link. */
        public final String playerType;

        ContentType(String code, String playerType) {
            this.code = code;
            this.playerType = playerType;
        }

        /** The kind of a list code ("sbs-vod"...), or null. */
        public static ContentType from(String code) {
            // Linear scan over the three kinds: "SBS-CLIP" gives CLIP, and a null or unknown code
            // matches none and gives null, because equalsIgnoreCase(null) is false.
            for (ContentType type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** A media item to play. */
    public static final class Player {
        public ContentType contentType;
        public String mediaId;
        public String pLink;
        public String pageId;
    }

    public static Intent build(Params params) {
        Uri uri;
        if (!TextUtils.isEmpty(params.host)) {
            Uri.Builder builder = Uri.parse("siapp://luvstar/" + params.host).buildUpon();
            // Parameters appear in this fixed order, each only when it has a value.
            append(builder, "programid", params.programId);
            append(builder, "episodeid", params.episodeId);
            append(builder, "clipid", params.clipId);
            append(builder, "channelid", params.channelId);
            append(builder, "eventid", params.eventId);
            append(builder, "missionid", params.missionId);
            append(builder, "personid", params.personId);
            append(builder, "autoplay", params.autoPlay ? "true" : null);
            append(builder, "groupid", params.groupId);
            append(builder, "tabid", params.tabId);
            append(builder, "query", params.query);
            append(builder, "callbackurl", params.callbackUrl);
            append(builder, "referrer", params.referrer);
            append(builder, "section", params.section);
            append(builder, "menuid", params.menuId);
            append(builder, "type", params.type == null ? null : String.valueOf(params.type));
            append(builder, "extra", params.extra);
            append(builder, "title", params.title);
            // appendQueryParameter encodes the value, so a full link here stays one parameter of
            // the luvstar link.
            append(builder, "url", params.url);
            uri = builder.build();
        } else {
            // The action link wins over the plain link; when both are empty the intent has no data
            // and carries only its extras.
            String link = !TextUtils.isEmpty(params.actionUrl) ? params.actionUrl : params.url;
            uri = TextUtils.isEmpty(link) ? null : Uri.parse(link);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // In the luvstar form the title goes both into the query and into the extras.
        putString(intent, "title", params.title);
        putString(intent, "subtitle", params.subTitle);
        putString(intent, "label", params.label);
        putString(intent, "source", params.source == null ? null : String.valueOf(params.source));
        putString(intent, "action_type", params.actionType);
        if (params.fromNotification) {
            intent.putExtra("from_notification", true);
        }
        // Added last, so a key such as "title" in params.extras replaces the value put above.
        if (params.extras != null) {
            intent.putExtras(params.extras);
        }
        return intent;
    }

    public static Intent build(IntentParams params) {
        // An empty url leaves the intent without data.
        Intent intent = new Intent(Intent.ACTION_VIEW, TextUtils.isEmpty(params.url) ? null : Uri.parse(params.url));
        // Only the clear-top flag, title, referrer and extras are taken from the params.
        if (params.clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        putString(intent, "title", params.title);
        putString(intent, "referrer", params.referrer);
        if (params.extras != null) {
            intent.putExtras(params.extras);
        }
        return intent;
    }

    public static Intent build(Builder params) {
        // Returns before any query value is added, so the login link never carries the redirect or
        // other fields.
        if (params.loginRequired) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://account/login"));
        }
        // Same order rule as the luvstar screen link: each field becomes a named parameter only
        // when it is non-empty.
        Uri.Builder builder = Uri.parse("siapp://luvstar").buildUpon();
        append(builder, "redirect", params.redirect);
        append(builder, "type", params.type);
        append(builder, "eventid", params.event);
        append(builder, "programid", params.program);
        append(builder, "episodeid", params.episode);
        append(builder, "personid", params.hotstar);
        // force is sent only as force=true.
        append(builder, "force", params.force ? "true" : null);
        append(builder, "subpersonid", params.subHotstar);
        append(builder, "subeventid", params.subEvent);
        append(builder, "groupid", params.group);
        append(builder, "subgroupid", params.subGroup);
        append(builder, "missionid", params.mission);
        append(builder, "submissionid", params.subMission);
        append(builder, "tabid", params.tab);
        append(builder, "menu", params.menu);
        append(builder, "section", params.section);
        append(builder, "referrer", params.referrer);
        append(builder, "version", params.version);
        append(builder, "title", params.title);
        append(builder, "url", params.url);
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    /**
     * Only the link's url is used; an empty url gives an intent with no data.
     */
    public static Intent create(Link link) {
        return new Intent(Intent.ACTION_VIEW, TextUtils.isEmpty(link.url) ? null : Uri.parse(link.url));
    }

    /** sbsplayer://vod?mediaid=..&type=..&plink=..&pageid=.. */
    public static Intent create(Player player) {
        Uri.Builder builder = new Uri.Builder().scheme("sbsplayer").authority("vod");
        append(builder, "mediaid", player.mediaId);
        // A null content kind leaves the type parameter out.
        append(builder, "type", player.contentType == null ? null : player.contentType.playerType);
        append(builder, "plink", player.pLink);
        append(builder, "pageid", player.pageId);
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a link never gets an empty key= pair.
     */
    private static void append(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    /**
     * Only null is skipped, so unlike append an empty string is still put as an extra.
     */
    private static void putString(Intent intent, String key, String value) {
        if (value != null) {
            intent.putExtra(key, value);
        }
    }
}
