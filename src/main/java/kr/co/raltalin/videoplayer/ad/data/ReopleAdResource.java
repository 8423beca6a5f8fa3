/*
 * Maps an ad server reply, whose fields all arrive as strings, onto the AdResource shape. Jackson
 * fills the string fields. Then update() copies the banner and click URLs and parses the width and
 * height strings into the inherited int fields, which are the ones base-class users read. The
 * String width and height fields hide the inherited ints of the same names, so super.width and
 * super.height are used to reach the ints. Parceling writes the base four fields first and then
 * twelve strings, and the Parcel constructor reads them back in that sequence.
 */
package kr.co.raltalin.videoplayer.ad.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReopleAdResource extends AdResource {

  @JsonProperty("success")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String success;

  @JsonProperty("banner_cnt")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String banner_cnt;


  @JsonProperty("mediaid")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String mediaid;

  @JsonProperty("pageid")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String pageid;

  @JsonProperty("width")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String width;

  @JsonProperty("height")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String height;

  @JsonProperty("adverid")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String adverid;


  @JsonProperty("bannerid")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String bannerid;

  @JsonProperty("clickurl")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String clickurl;


  @JsonProperty("campaignid")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String campaignid;

  @JsonProperty("bannerurl")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String bannerurl;


  @JsonProperty("tag")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String tag;

  public ReopleAdResource() {
  }

  /**
   * Prints the inherited int sizes and the string sizes side by side under (int) and (String)
   * labels. Null strings print as empty.
   */
  @Override
  public String toString() {
    return new StringBuilder()
        .append("{\"image_url\":\"").append(image_url == null ? "" : image_url)
        .append("\", \"click_url\":\"").append(click_url == null ? "" : click_url)
        .append("\", \"(int)width\":\"").append(super.width)
        .append("\", \"(int)height\":\"").append(super.height)
        .append("\", \"success\":\"").append(success == null ? "" : success)
        .append("\", \"banner_cnt\":\"").append(banner_cnt == null ? "" : banner_cnt)
        .append("\", \"campaignid\":\"").append(campaignid == null ? "" : campaignid)
        .append("\", \"mediaid\":\"").append(mediaid == null ? "" : mediaid)
        .append("\", \"pageid\":\"").append(pageid == null ? "" : pageid)
        .append("\", \"(String)width\":\"").append(width == null ? "" : width)
        .append("\", \"(String)height\":\"").append(height == null ? "" : height)
        .append("\", \"adverid\":\"").append(adverid == null ? "" : adverid)
        .append("\", \"bannerid\":\"").append(bannerid == null ? "" : bannerid)
        .append("\", \"clickurl\":\"").append(clickurl == null ? "" : clickurl)
        .append("\", \"bannerurl\":\"").append(bannerurl == null ? "" : bannerurl)
        .append("\", \"tag\":\"").append(tag == null ? "" : tag).append("\"}")
        .toString();
  }

  /**
   * super(in) consumes the base class's four values first. The private readFromParcel below
   * belongs to this class and does not replace the base one, so both run in turn.
   */
  public ReopleAdResource(Parcel in) {
    super(in);
    readFromParcel(in);
  }

  /**
   * The order here must match the dest.writeString calls in writeToParcel exactly. For example,
   * campaignid is read third even though it is declared tenth.
   */
  private void readFromParcel(Parcel in) {
    success = in.readString();
    banner_cnt = in.readString();
    campaignid = in.readString();
    mediaid = in.readString();
    pageid = in.readString();
    width = in.readString();
    height = in.readString();
    adverid = in.readString();
    bannerid = in.readString();
    clickurl = in.readString();
    bannerurl = in.readString();
    tag = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }


  public void update() {
    if (URLUtil.isHttpsUrl(bannerurl) || URLUtil.isHttpUrl(bannerurl)) {
      image_url = bannerurl;
    }

    if (URLUtil.isHttpsUrl(clickurl) || URLUtil.isHttpUrl(clickurl)) {
      click_url = clickurl;
    }

    // Parse failures, such as a width of null or "auto", are logged and leave super.width at its
    // previous value, which is 0 for a fresh object. A width of "320" sets it to 320.
    try {
      super.width = Integer.parseInt(width);
    } catch (Exception e) {
      Logger.logException(e);
    }

    try {
      super.height = Integer.parseInt(height);
    } catch (Exception e) {
      Logger.logException(e);
    }

  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Base fields go first so that the Parcel constructor's super(in) call reads them before this
    // class's strings.
    super.writeToParcel(dest, flags);
    dest.writeString(success);
    dest.writeString(banner_cnt);
    dest.writeString(campaignid);
    dest.writeString(mediaid);
    dest.writeString(pageid);
    dest.writeString(width);
    dest.writeString(height);
    dest.writeString(adverid);
    dest.writeString(bannerid);
    dest.writeString(clickurl);
    dest.writeString(bannerurl);
    dest.writeString(tag);
  }

  public static final Parcelable.Creator<ReopleAdResource> CREATOR = new Parcelable.Creator<ReopleAdResource>() {

    public ReopleAdResource createFromParcel(Parcel in) {
      return new ReopleAdResource(in);
    }

    public ReopleAdResource[] newArray(int size) {
      return new ReopleAdResource[size];
    }
  };

}
