/*
 * Carries the action link and action type for one intro ad slot, mapped from JSON and passed
 * between Android components as a Parcel. Both strings may be null and are written and read in the
 * same order.
 */
package kr.co.raltalin.videoplayer.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IntroAdInfo implements Parcelable, Cloneable {
  @JsonProperty("action_url")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String action_url;

  @JsonProperty("action_type")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String action_type;

  public IntroAdInfo() {
  }


  public IntroAdInfo(Parcel in) {
    readFromParcel(in);
  }

  /**
   * The order must match writeToParcel, action_url first and then action_type. readString returns
   * null wherever a null was written.
   */
  private void readFromParcel(Parcel in) {
    action_url = in.readString();
    action_type = in.readString();
  }

  public IntroAdInfo clone() {
    try {
      return (IntroAdInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(action_url);
    dest.writeString(action_type);
  }

  public static final Parcelable.Creator<IntroAdInfo> CREATOR = new Parcelable.Creator<IntroAdInfo>() {

    public IntroAdInfo createFromParcel(Parcel in) {
      return new IntroAdInfo(in);
    }

    public IntroAdInfo[] newArray(int size) {
      return new IntroAdInfo[size];
    }
  };

  /**
   * Renders a JSON-like string with a null field printed as an empty value. For example,
   * action_url null and action_type "web" gives {"action_url":"", "action_type":"web"}.
   */
  @Override
  public String toString() {
    return new StringBuilder()
        .append("{\"action_url\":\"").append(action_url == null ? "" : action_url)
        .append("\", \"action_type\":\"").append(action_type == null ? "" : action_type).append("\"}")
        .toString();
  }
}
