/*
 * Holds one ad's image link, click link and pixel size, filled by Jackson from JSON keys of the
 * same names or rebuilt from an Android Parcel. Unknown JSON keys are ignored. A Parcel is read
 * back by position, so writeToParcel and readFromParcel must keep the same field order: image_url,
 * click_url, width, height. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package kr.co.raltalin.videoplayer.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdResource implements Parcelable, Cloneable {
  @JsonProperty("image_url")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String image_url;

  @JsonProperty("click_url")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String click_url;

  @JsonProperty("width")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public int width;

  @JsonProperty("height")
  @JsonRequired
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public int height;

  public AdResource() {
  }

  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer("AdBannerResource{");
    sb.append("image_url='").append(image_url).append('\'');
    sb.append(", click_url='").append(click_url).append('\'');
    sb.append(", width=").append(width);
    sb.append(", height=").append(height);
    sb.append('}');
    return sb.toString();
  }


  /**
   * Reads the four base fields in the order writeToParcel wrote them. A subclass calls this first
   * and reads its own fields after.
   */
  public AdResource(Parcel in) {
    readFromParcel(in);
  }

  private void readFromParcel(Parcel in) {
    image_url = in.readString();
    click_url = in.readString();
    width = in.readInt();
    height = in.readInt();
  }


  /**
   * Object.clone makes a shallow field copy. Null is returned only if cloning is refused, which
   * cannot happen while the class implements Cloneable.
   */
  public AdResource clone() {
    try {
      return (AdResource) super.clone();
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
    dest.writeString(image_url);
    dest.writeString(click_url);
    dest.writeInt(width);
    dest.writeInt(height);
  }

  public static final Parcelable.Creator<AdResource> CREATOR = new Parcelable.Creator<AdResource>() {

    public AdResource createFromParcel(Parcel in) {
      return new AdResource(in);
    }

    public AdResource[] newArray(int size) {
      return new AdResource[size];
    }
  };
}
