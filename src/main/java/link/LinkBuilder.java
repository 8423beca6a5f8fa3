/*
 * Builds one player link string from the public fields set on an instance; the type is fixed at
 * construction, and the other fields may be set in any order before build, with empty ones skipped
 * by PlayerUrlBuilder.append.
 */
package link;

import android.net.Uri;

/**
 * A player link for one kind of content (9 = podcast), built from the fields set:
 * sbsplayer://vod?mediaid=..&type=..&plink=..&r1=..
 */
public final class LinkBuilder {

    public static final int TYPE_PODCAST = 9;

    public final int type;
    public String mediaId;
    public String startPosition;
    public String uid;

    public LinkBuilder(int type) {
        this.type = type;
    }

    public String build() {
        Uri.Builder builder = new Uri.Builder().scheme("sbsplayer").authority("vod");
        PlayerUrlBuilder.append(builder, "mediaid", mediaId);
        // Type 9 is written as the word podcast, and any other type as its decimal number, so new
        // LinkBuilder(3) gives type=3 in the query.
        PlayerUrlBuilder.append(builder, "type", type == TYPE_PODCAST ? "podcast" : String.valueOf(type));
        PlayerUrlBuilder.append(builder, "plink", startPosition);
        PlayerUrlBuilder.append(builder, "r1", uid);
        return builder.build().toString();
    }
}
