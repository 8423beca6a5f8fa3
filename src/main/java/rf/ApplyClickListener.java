package rf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bf.UrlUtil;
import callback.ResultCallback;
import router.AuthResultRouter;

/**
 * The apply button: the luvstar check (login and terms) opens for result 1000, and the popup
 * sends the request once it returns OK.
 */
public final class ApplyClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public ApplyClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Intent check = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.AuthAction.LUVSTAR_CHECK.url));
        AuthResultRouter.route(activity, check, null, new ResultCallback(activity, kind));
    }
}
