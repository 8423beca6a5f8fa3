/*
 * Wraps one ActivityInfo as a Parcelable and offers shareText, which opens the system chooser for
 * sending plain text. The parcel holds only that one ActivityInfo, so writeToParcel and
 * createFromParcel must keep writing and reading the same single value.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import app.player2.AppConfig;
import kr.co.raltalin.videoplayer.R;
import logging.Logger2;

public final class ShareInfo implements Parcelable {
    public static final Creator<ShareInfo> CREATOR = new Creator() {
        @Override
        public ShareInfo createFromParcel(Parcel parcel) {
            ShareInfo info = new ShareInfo();
            // Reads back the one ActivityInfo that writeToParcel wrote, using ActivityInfo's class
            // loader.
            info.activityInfo = (ActivityInfo) parcel.readParcelable(ActivityInfo.class.getClassLoader());
            return info;
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
    public ActivityInfo activityInfo;

    public static void shareText(Activity activity, String text) {
        try {
            String title = null;
            if (AppConfig.AppSettings.APP.enabled) {
                Logger2.logFormat("++ title: [%s]", (Object) null);
            }
            if (AppConfig.AppSettings.APP.enabled) {
                Logger2.logFormat("++ text: [%s]", text);
            }
            // Empty or null text shows the share-failure toast and returns without opening the
            // chooser.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(activity, R.string.title_share_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("android.intent.extra.SUBJECT", title);
            }
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.setType("text/plain");
            // Wraps the ACTION_SEND intent in a chooser titled with R.string.title_share. Any
            // exception, such as one from startActivity, is caught below and passed to Logger2.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_share)));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SharableApplication{packageName='");
        ActivityInfo activityInfo = this.activityInfo;
        // Reads activityInfo directly, so it must be set before toString is called.
        sb.append(activityInfo.packageName);
        sb.append("', activityName='");
        return sb.append(activityInfo.name).append("'}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.activityInfo, flags);
    }
}
