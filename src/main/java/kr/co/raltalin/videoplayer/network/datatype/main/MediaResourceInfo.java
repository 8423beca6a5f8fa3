/*
 * Holds media addresses and per-stream settings for streams B, C and D, an Aod stream and a plain
 * mediaurl, read from JSON by Jackson and passed between Android components as a Parcelable. Each
 * lettered stream has a URL, an isuse flag, stmamt and dwnamt strings, a download flag and a
 * resource id, and Aod has a flag and a URL. Parceling writes and reads all twenty-one fields in
 * one shared order, storing each of the seven booleans as a single byte, so writeToParcel and
 * readFromParcel must stay in step. toString renders a JSON-like line, and clone gives a shallow
 * copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Extra JSON keys are ignored on input. On output, string fields that are null or empty are left
 * out under NON_EMPTY.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaResourceInfo implements Cloneable, Parcelable {
	/**
	 * 스트리밍 B 메디어 링크
	 */
	@JsonProperty(value = "mediaurlB")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String mediaurlB;
	/**
	 * 스트리밍 B 유/무료 설정
	 */
	@JsonProperty(value = "isuseB")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isuseB;
	/**
	 * 스트리밍 B 스트리밍 연령등급
	 */
	@JsonProperty(value = "stmamtB")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String stmamtB;
	/**
	 * 스트리밍 B 다운로드 연령등급
	 */
	@JsonProperty(value = "dwnamtB")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String dwnamtB;
	/**
	 * 스트리밍 C 메디어 링크
	 */
	@JsonProperty(value = "mediaurlC")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String mediaurlC;
	/**
	 * 스트리밍 C 유/무료 설정
	 */
	@JsonProperty(value = "isuseC")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isuseC;
	/**
	 * 스트리밍 C 스트리밍 연령등급
	 */
	@JsonProperty(value = "stmamtC")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String stmamtC;
	/**
	 * 스트리밍 C 다운로드 연령등급
	 */
	@JsonProperty(value = "dwnamtC")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String dwnamtC;
	/**
	 * 스트리밍 D 메디어 링크
	 */
	@JsonProperty(value = "mediaurlD")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String mediaurlD;
	/**
	 * 스트리밍 D 유/무료 설정
	 */
	@JsonProperty(value = "isuseD")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isuseD;
	/**
	 * 스트리밍 D 스트리밍 연령등급
	 */
	@JsonProperty(value = "stmamtD")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String stmamtD;
	/**
	 * 스트리밍 D 다운로드 연령등급
	 */
	@JsonProperty(value = "dwnamtD")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String dwnamtD;
	/**
	 * Aod 스트리밍 사용 설정
	 */
	@JsonProperty(value = "isuseAod")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isuseAod;
	/**
	 * Aod 미디어 링크
	 */
	@JsonProperty(value = "mediaurlAod")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String mediaurlAod;
	/**
	 * B 다운로드 사용유무
	 */
	@JsonProperty(value = "isusedwnB")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isusedwnB;
	/**
	 * C 다운로드 사용유무
	 */
	@JsonProperty(value = "isusedwnC")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isusedwnC;
	/**
	 * D 다운로드 사용유무
	 */
	@JsonProperty(value = "isusedwnD")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isusedwnD;
	/**
	 * 스트리밍 B 리소스 아이디
	 */
	@JsonProperty(value = "rscidB")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String rscidB;
	/**
	 * 스트리밍 C 리소스 아이디
	 */
	@JsonProperty(value = "rscidC")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String rscidC;
	/**
	 * 스트리밍 D 리소스 아이디
	 */
	@JsonProperty(value = "rscidD")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String rscidD;
	/**
	 * Vod 미디어 주소
	 */
	@JsonProperty(value = "mediaurl")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String mediaurl;
	
	/**
	 * Jackson creates the instance here. Fields not present in the JSON stay null for strings and
	 * false for the seven booleans.
	 */
	public MediaResourceInfo() {}
	
	@Override
	public String toString() {
		// Prints the fields in declaration order. The booleans print unquoted as true or false,
		// and null strings print as empty quotes, so a fresh instance starts {"mediaurlB":"",
		// "isuseB":false, and so on.
		return new StringBuilder().append("{")
				.append("\"").append("mediaurlB").append("\":").append("\"").append(mediaurlB != null ? mediaurlB : "").append("\", ")
				.append("\"").append("isuseB").append("\":").append(isuseB).append(", ")
				.append("\"").append("stmamtB").append("\":").append("\"").append(stmamtB != null ? stmamtB : "").append("\", ")
				.append("\"").append("dwnamtB").append("\":").append("\"").append(dwnamtB != null ? dwnamtB : "").append("\", ")
				.append("\"").append("mediaurlC").append("\":").append("\"").append(mediaurlC != null ? mediaurlC : "").append("\", ")
				.append("\"").append("isuseC").append("\":").append(isuseC).append(", ")
				.append("\"").append("stmamtC").append("\":").append("\"").append(stmamtC != null ? stmamtC : "").append("\", ")
				.append("\"").append("dwnamtC").append("\":").append("\"").append(dwnamtC != null ? dwnamtC : "").append("\", ")
				.append("\"").append("mediaurlD").append("\":").append("\"").append(mediaurlD != null ? mediaurlD : "").append("\", ")
				.append("\"").append("isuseD").append("\":").append(isuseD).append(", ")
				.append("\"").append("stmamtD").append("\":").append("\"").append(stmamtD != null ? stmamtD : "").append("\", ")
				.append("\"").append("dwnamtD").append("\":").append("\"").append(dwnamtD != null ? dwnamtD : "").append("\", ")
				.append("\"").append("isuseAod").append("\":").append(isuseAod).append(", ")
				.append("\"").append("mediaurlAod").append("\":").append("\"").append(mediaurlAod != null ? mediaurlAod : "").append("\", ")
				.append("\"").append("isusedwnB").append("\":").append(isusedwnB).append(", ")
				.append("\"").append("isusedwnC").append("\":").append(isusedwnC).append(", ")
				.append("\"").append("isusedwnD").append("\":").append(isusedwnD).append(", ")
				.append("\"").append("rscidB").append("\":").append("\"").append(rscidB != null ? rscidB : "").append("\", ")
				.append("\"").append("rscidC").append("\":").append("\"").append(rscidC != null ? rscidC : "").append("\", ")
				.append("\"").append("rscidD").append("\":").append("\"").append(rscidD != null ? rscidD : "").append("\", ")
				.append("\"").append("mediaurl").append("\":").append("\"").append(mediaurl != null ? mediaurl : "").append("\"")
				.append("}")
				.toString();
	}
	/**
	 * Rebuilds an instance from a Parcel by delegating to readFromParcel.
	 */
	public MediaResourceInfo(Parcel in) {
		readFromParcel(in);
	}
	/**
	 * Makes a shallow copy with Object.clone: booleans are copied by value and strings share the
	 * same instances. Any exception is caught silently and null is returned, so callers get null
	 * rather than an error.
	 */
	@Override
	public MediaResourceInfo clone() {
		MediaResourceInfo instance = null;
		try {
			instance = (MediaResourceInfo) super.clone();
		} catch (Exception e) {}
		return instance;
	}
	/**
	 * Mirrors writeToParcel step by step. For each of streams B, C and D it reads a string, a byte
	 * and two strings, then the Aod byte and string, the three download bytes, the three resource
	 * ids and finally mediaurl. Any nonzero byte reads back as true. Reading a string where a byte
	 * was written, or the reverse, would misalign every field after it.
	 */
	private void readFromParcel(Parcel in) {
		mediaurlB = in.readString();
		isuseB = in.readByte() != 0;
		stmamtB = in.readString();
		dwnamtB = in.readString();
		mediaurlC = in.readString();
		isuseC = in.readByte() != 0;
		stmamtC = in.readString();
		dwnamtC = in.readString();
		mediaurlD = in.readString();
		isuseD = in.readByte() != 0;
		stmamtD = in.readString();
		dwnamtD = in.readString();
		isuseAod = in.readByte() != 0;
		mediaurlAod = in.readString();
		isusedwnB = in.readByte() != 0;
		isusedwnC = in.readByte() != 0;
		isusedwnD = in.readByte() != 0;
		rscidB = in.readString();
		rscidC = in.readString();
		rscidD = in.readString();
		mediaurl = in.readString();
	}
	/**
	 * Zero: nothing in the parcel needs special handling such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes the fields in declaration order, turning each boolean into byte 1 or 0. For example,
	 * isuseAod false writes 0, which readFromParcel reads back as false. The flags argument is not
	 * used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mediaurlB);
		dest.writeByte((byte) (isuseB ? 1 : 0));
		dest.writeString(stmamtB);
		dest.writeString(dwnamtB);
		dest.writeString(mediaurlC);
		dest.writeByte((byte) (isuseC ? 1 : 0));
		dest.writeString(stmamtC);
		dest.writeString(dwnamtC);
		dest.writeString(mediaurlD);
		dest.writeByte((byte) (isuseD ? 1 : 0));
		dest.writeString(stmamtD);
		dest.writeString(dwnamtD);
		dest.writeByte((byte) (isuseAod ? 1 : 0));
		dest.writeString(mediaurlAod);
		dest.writeByte((byte) (isusedwnB ? 1 : 0));
		dest.writeByte((byte) (isusedwnC ? 1 : 0));
		dest.writeByte((byte) (isusedwnD ? 1 : 0));
		dest.writeString(rscidB);
		dest.writeString(rscidC);
		dest.writeString(rscidD);
		dest.writeString(mediaurl);
		
	}
	/**
	 * Android's hook for rebuilding instances through the Parcel constructor and for creating
	 * arrays of the requested size with null slots.
	 */
	public static final Parcelable.Creator<MediaResourceInfo> CREATOR = new Parcelable.Creator<MediaResourceInfo>() {

		@Override
		public MediaResourceInfo createFromParcel(Parcel source) {
			return new MediaResourceInfo(source);
		}

		@Override
		public MediaResourceInfo[] newArray(int size) {
			return new MediaResourceInfo[size];
		}
	};
}
