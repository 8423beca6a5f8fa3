package contentpage;

import android.net.Uri;

/**
 * Launch parameters of a content screen: the link it was opened with.
 */
public class ContentModel {

    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
