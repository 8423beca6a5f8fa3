/*
 * Collects device, video and user fields and turns them into one query-parameter fragment by
 * calling toParameterString. Each key is written with a leading ampersand, so callers append the
 * result to a URL that already has its own parameters.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

import java.util.Calendar;

public class ADXInfo {
    public String ifa = "";
    /**
     * The only field besides rurl with a non-empty default, so d.lmt is sent as 1 unless it is
     * overwritten.
     */
    public String lmt = "1";
    public String model = "";
    public String deviceWidth = "";
    public String deviceHeight = "";
    public String startdelay = "";
    public String videoWidth = "";
    public String videoHeight = "";
    public String gender = "";
    public String age = "";
    public String ip = "";
    public String rurl = "www.raltalin.co.kr";

    /**
     * Keys always appear in a fixed order, even when their values are empty. Each value is
     * appended as it is, so the caller supplies it in the form it needs.
     */
    public String toParameterString() {
        Calendar calendar = Calendar.getInstance();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("&d.ifa=");
        // TextUtils.isEmpty treats null as empty, so a null field yields an empty value rather
        // than the text null.
        stringBuilder.append(TextUtils.isEmpty(this.ifa) ? "" : this.ifa);
        stringBuilder.append("&d.lmt=");
        stringBuilder.append(TextUtils.isEmpty(this.lmt) ? "" : this.lmt);
        stringBuilder.append("&d.model=");
        stringBuilder.append(TextUtils.isEmpty(this.model) ? "" : this.model);
        stringBuilder.append("&d.w=");
        stringBuilder.append(TextUtils.isEmpty(this.deviceWidth) ? "" : this.deviceWidth);
        stringBuilder.append("&d.h=");
        stringBuilder.append(TextUtils.isEmpty(this.deviceHeight) ? "" : this.deviceHeight);
        stringBuilder.append("&v.startdelay=");
        stringBuilder.append(TextUtils.isEmpty(this.startdelay) ? "" : this.startdelay);
        stringBuilder.append("&i.v.w=");
        stringBuilder.append(TextUtils.isEmpty(this.videoWidth) ? "" : this.videoWidth);
        stringBuilder.append("&i.v.h=");
        stringBuilder.append(TextUtils.isEmpty(this.videoHeight) ? "" : this.videoHeight);
        stringBuilder.append("&u.gender=");
        stringBuilder.append(TextUtils.isEmpty(this.gender) ? "" : this.gender);
        stringBuilder.append("&u.x.age=");
        stringBuilder.append(TextUtils.isEmpty(this.age) ? "" : this.age);
        stringBuilder.append("&d.ip=");
        stringBuilder.append(TextUtils.isEmpty(this.ip) ? "" : this.ip);
        stringBuilder.append("&u.yob=");
        // The birth year is the current year minus age plus one: with age 30 and current year Y it
        // is Y - 29. A non-numeric age makes Integer.parseInt throw NumberFormatException.
        stringBuilder.append(TextUtils.isEmpty(this.age) ? "" : Integer.toString((calendar.get(Calendar.YEAR) - Integer.parseInt(this.age) + 1)));
        stringBuilder.append("&rurl=");
        stringBuilder.append(!TextUtils.isEmpty(this.rurl) ? this.rurl : "");
        return stringBuilder.toString();
    }
}
