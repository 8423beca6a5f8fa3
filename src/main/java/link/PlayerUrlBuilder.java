/*
 * Static helpers that assemble player links on the vod authority and put the content type into an
 * Intent. Each build method starts a fresh Uri.Builder, adds its query parameters in a fixed order
 * through append, and returns the encoded string. append is package-visible so LinkBuilder applies
 * the same rule of leaving out null or empty values.
 */
package link;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Player links of the older search page: sbsplayer://vod with the media and the viewer in the
 * query; empty values are left out.
 */
public final class PlayerUrlBuilder {

    /** Extra naming the kind of content the player opens (VOD, Clip, PODCAST). */
    public static final String EXTRA_CONTENT_TYPE = "content_type";

    /**
     * A private constructor means the class is used only through its static methods.
     */
    private PlayerUrlBuilder() {
    }

    /**
     * Parameter order differs from buildClipUrl, where type comes before mediaId, so callers must
     * match positions with care; the query order in the result follows the append calls, not the
     * parameter list.
     */
    public static String buildVodUrl(String mediaId, String type, String token, String userKey, String gender,
                                     String pLink, String userId, String curationId, String from, String programHome) {
        Uri.Builder builder = new Uri.Builder().scheme("sbsplayer").authority("vod");
        append(builder, "mediaid", mediaId);
        append(builder, "type", type);
        append(builder, "jwt", token);
        append(builder, "userkey", userKey);
        append(builder, "gender", gender);
        append(builder, "plink", pLink);
        append(builder, "r1", userId);
        append(builder, "curationid", curationId);
        append(builder, "from", from);
        append(builder, "programhome", programHome);
        return builder.build().toString();
    }

    /**
     * Adds option in place of the jwt, userkey and gender keys of buildVodUrl.
     */
    public static String buildClipUrl(String type, String mediaId, String option, String pLink, String userId,
                                      String curationId, String from, String programHome) {
        Uri.Builder builder = new Uri.Builder().scheme("sbsplayer").authority("vod");
        append(builder, "mediaid", mediaId);
        append(builder, "type", type);
        append(builder, "option", option);
        append(builder, "plink", pLink);
        append(builder, "r1", userId);
        append(builder, "curationid", curationId);
        append(builder, "from", from);
        append(builder, "programhome", programHome);
        return builder.build().toString();
    }

    public static void putContentType(Intent intent, String contentType) {
        intent.putExtra(EXTRA_CONTENT_TYPE, contentType);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so buildClipUrl("Clip", null, ...) with every
     * other value null gives a link whose whole query is type=Clip. appendQueryParameter
     * percent-encodes each value.
     */
    static void append(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
