/*
 * Holds five titled links plus a return link, read from JSON by Jackson and passed between Android
 * components as a Parcelable. Jackson fills the public fields by their JSON keys. The Parcel
 * constructor and writeToParcel move the same eleven strings in one fixed order, so the two must
 * change together. toString renders a JSON-like line, and clone gives a field-by-field copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Unknown JSON keys are skipped instead of failing the read. On output, each string field is
 * omitted when it is null or empty (NON_EMPTY).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaLinkInfo implements Cloneable, Parcelable {
	/**
	 * 링크1 명칭
	 */
	@JsonProperty(value = "linktitle1")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linktitle1;
	/**
	 * 링크1 URL
	 */
	@JsonProperty(value = "linkurl1")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linkurl1;
	/**
	 * 링크2 명칭
	 */
	@JsonProperty(value = "linktitle2")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linktitle2;
	/**
	 * 링크2 URL
	 */
	@JsonProperty(value = "linkurl2")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linkurl2;
	/**
	 * 링크3 명칭
	 */
	@JsonProperty(value = "linktitle3")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linktitle3;
	/**
	 * 링크3 URL
	 */
	@JsonProperty(value = "linkurl3")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linkurl3;
	/**
	 * 링크4 명칭
	 */
	@JsonProperty(value = "linktitle4")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linktitle4;
	/**
	 * 링크4 URL
	 */
	@JsonProperty(value = "linkurl4")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linkurl4;
	/**
	 * 링크5 명칭
	 */
	@JsonProperty(value = "linktitle5")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linktitle5;
	/**
	 * 링크5 URL
	 */
	@JsonProperty(value = "linkurl5")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String linkurl5;
	/**
	 * 전체 프로그램 이동 링크
	 */
	@JsonProperty(value = "returnlink")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String returnlink;
	
	
	/**
	 * Jackson creates the instance through this constructor and then sets each field by its JSON
	 * key. Any key absent from the JSON leaves that field null.
	 */
	public MediaLinkInfo() {}
	
	@Override
	public String toString() {
		// Prints all titles first and then all URLs, which differs from the declaration order. A
		// null field prints as empty quotes, so a null linkurl2 appears as "linkurl2":"".
		return new StringBuilder().append("{")
				.append("\"").append("linktitle1").append("\":").append("\"").append(linktitle1 != null ? linktitle1 : "").append("\", ")
				.append("\"").append("linktitle2").append("\":").append("\"").append(linktitle2 != null ? linktitle2 : "").append("\", ")
				.append("\"").append("linktitle3").append("\":").append("\"").append(linktitle3 != null ? linktitle3 : "").append("\", ")
				.append("\"").append("linktitle4").append("\":").append("\"").append(linktitle4 != null ? linktitle4 : "").append("\", ")
				.append("\"").append("linktitle5").append("\":").append("\"").append(linktitle5 != null ? linktitle5 : "").append("\", ")
				.append("\"").append("linkurl1").append("\":").append("\"").append(linkurl1 != null ? linkurl1 : "").append("\", ")
				.append("\"").append("linkurl2").append("\":").append("\"").append(linkurl2 != null ? linkurl2 : "").append("\", ")
				.append("\"").append("linkurl3").append("\":").append("\"").append(linkurl3 != null ? linkurl3 : "").append("\", ")
				.append("\"").append("linkurl4").append("\":").append("\"").append(linkurl4 != null ? linkurl4 : "").append("\", ")
				.append("\"").append("linkurl5").append("\":").append("\"").append(linkurl5 != null ? linkurl5 : "").append("\", ")
				.append("\"").append("returnlink").append("\":").append("\"").append(returnlink != null ? returnlink : "").append("\"")
				.append("}")
				.toString();
	}
	/**
	 * Reads the eleven strings in exactly the order writeToParcel writes them, starting with
	 * returnlink. A Parcel carries no field names, so reordering a read here without the same
	 * change there would put, for example, linkurl3's value into linktitle4.
	 */
	public MediaLinkInfo(Parcel in) {
		returnlink = in.readString();
		linktitle4 = in.readString();
		linktitle5 = in.readString();
		linkurl3 = in.readString();
		linkurl2 = in.readString();
		linkurl5 = in.readString();
		linktitle1 = in.readString();
		linktitle2 = in.readString();
		linktitle3 = in.readString();
		linkurl1 = in.readString();
		linkurl4 = in.readString();
	}
	/**
	 * Returns a shallow copy from Object.clone, so all fields share the same String instances as
	 * the original. If super.clone throws, the exception is swallowed and null is returned.
	 */
	@Override
	public MediaLinkInfo clone() {
		MediaLinkInfo instance = null;
		try {
			instance = (MediaLinkInfo) super.clone();
		} catch (Exception e) {}
		return instance;
	}
	/**
	 * Zero tells Android the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes the strings in a fixed order that is not the declaration order, and the Parcel
	 * constructor mirrors it. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(returnlink);
		dest.writeString(linktitle4);
		dest.writeString(linktitle5);
		dest.writeString(linkurl3);
		dest.writeString(linkurl2);
		dest.writeString(linkurl5);
		dest.writeString(linktitle1);
		dest.writeString(linktitle2);
		dest.writeString(linktitle3);
		dest.writeString(linkurl1);
		dest.writeString(linkurl4);
		
	}
	/**
	 * Android uses this factory to rebuild instances through the Parcel constructor. It also
	 * allocates typed arrays of the requested size, whose slots start null.
	 */
	public static final Parcelable.Creator<MediaLinkInfo> CREATOR = new Parcelable.Creator<MediaLinkInfo>() {

		@Override
		public MediaLinkInfo createFromParcel(Parcel source) {
			return new MediaLinkInfo(source);
		}

		@Override
		public MediaLinkInfo[] newArray(int size) {
			return new MediaLinkInfo[size];
		}
	};

}
