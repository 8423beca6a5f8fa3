/*
 * Top-level intro ad config split by platform, with one IntroAds block under each of the JSON keys
 * android and ios. Both blocks are parceled in the order android then ios, and the constructor
 * reads them back in that order. Either block stays null if it was null when written.
 */
package kr.co.raltalin.videoplayer.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IntroAdsParcel implements Cloneable, Parcelable {

  @JsonProperty("android")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public IntroAds android;

  @JsonProperty("ios")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public IntroAds ios;

  public IntroAdsParcel() {
  }

  public IntroAdsParcel(Parcel in) {
    android = in.readParcelable(IntroAds.class.getClassLoader());
    ios = in.readParcelable(IntroAds.class.getClassLoader());
  }


  /**
   * Makes a shallow copy that shares the android and ios objects. If cloning is refused, the
   * exception is logged and null is returned.
   */
  public IntroAdsParcel clone() {
    try {
      return (IntroAdsParcel) super.clone();
    } catch (CloneNotSupportedException e) {
      Logger.logException(e);
      return null;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * A null block prints nothing after its key, and a non-null one is rendered by
   * IntroAds.toString.
   */
  @Override
  public String toString() {
    return new StringBuilder().append("{\"android\":").append(android == null ? "" : android)
        .append(", \"ios\":").append(ios == null ? "" : ios).append('}')
        .toString();
  }


  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(android, flags);
    out.writeParcelable(ios, flags);
  }

  public static final Creator<IntroAdsParcel> CREATOR = new Creator<IntroAdsParcel>() {

    public IntroAdsParcel createFromParcel(Parcel in) {
      return new IntroAdsParcel(in);
    }

    public IntroAdsParcel[] newArray(int size) {
      return new IntroAdsParcel[size];
    }
  };
}
