/*
 * Groups up to four IntroAdInfo entries, keyed interstitial, closed, search and exit, each
 * optional in the JSON. Parceling nests each entry through writeParcelable, which records its
 * class and contents. The Parcel constructor reads them back in the same order, using
 * IntroAdInfo's class loader so its CREATOR can be found. A missing entry stays null through both
 * JSON and Parcel round trips.
 */
package kr.co.raltalin.videoplayer.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IntroAds implements Parcelable, Cloneable {

  @JsonProperty("interstitial")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public IntroAdInfo interstitial;

  @JsonProperty("closed")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public IntroAdInfo closed;

  @JsonProperty("search")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public IntroAdInfo search;

  @JsonProperty("exit")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public IntroAdInfo exit;

  public IntroAds() {
  }


  public IntroAds(Parcel in) {
    readFromParcel(in);
  }

  /**
   * writeParcelable records a null, and readParcelable returns null for it, so absent slots come
   * back absent. The four reads must follow the order used in writeToParcel.
   */
  private void readFromParcel(Parcel in) {
    interstitial = in.readParcelable(IntroAdInfo.class.getClassLoader());
    closed = in.readParcelable(IntroAdInfo.class.getClassLoader());
    search = in.readParcelable(IntroAdInfo.class.getClassLoader());
    exit = in.readParcelable(IntroAdInfo.class.getClassLoader());
  }

  /**
   * This is a shallow copy, so the clone shares the same four IntroAdInfo objects. Editing one
   * through the clone also changes the original.
   */
  public IntroAds clone() {
    try {
      return (IntroAds) super.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder()
        .append("{\"interstitial\":").append(interstitial == null ? "" : interstitial)
        .append(", \"closed\":").append(closed == null ? "" : closed)
        .append(", \"search\":").append(search == null ? "" : search)
        .append(", \"exit\":").append(exit == null ? "" : exit)
        .append('}')
        .toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(interstitial, flags);
    dest.writeParcelable(closed, flags);
    dest.writeParcelable(search, flags);
    dest.writeParcelable(exit, flags);
  }

  public static final Parcelable.Creator<IntroAds> CREATOR = new Parcelable.Creator<IntroAds>() {

    public IntroAds createFromParcel(Parcel in) {
      return new IntroAds(in);
    }

    public IntroAds[] newArray(int size) {
      return new IntroAds[size];
    }
  };
}
