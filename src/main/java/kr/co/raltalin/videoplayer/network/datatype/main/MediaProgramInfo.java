/*
 * Holds thirteen program fields, twelve strings and one boolean, read from JSON by Jackson and
 * passed between Android components as a Parcelable. Jackson maps each public field to its JSON
 * key and skips unknown keys. Parceling goes through writeToParcel and the private readFromParcel,
 * which both handle the fields in declaration order and send isuse as a single byte. toString
 * renders a JSON-like line, and clone gives a shallow copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Unknown keys in the JSON input are skipped. On output, each field is omitted when it is null or
 * empty under NON_EMPTY.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaProgramInfo implements Cloneable, Parcelable {
	/**
	 * 프로그램 코드
	 */
	@JsonProperty(value = "programid")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String programid;
	/**
	 * 프로그램 타입
	 */
	@JsonProperty(value = "category")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String category;
	@JsonProperty(value = "cpid")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String cpid;
	/**
	 * 프로그램 사용유무
	 */
	@JsonProperty(value = "isuse")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public boolean isuse;
	/**
	 * 프로그램 명
	 */
	@JsonProperty(value = "programtitle")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String programtitle;
	/**
	 * 프로그램 제작사
	 */
	@JsonProperty(value = "corporator")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String corporator;
	/**
	 * 프로그램 방영주기
	 */
	@JsonProperty(value = "section")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String section;
	/**
	 * 프로그램 분류코드
	 */
	@JsonProperty(value = "programcd")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String programcd;
	/**
	 * 프로그램 제작사 코드
	 */
	@JsonProperty(value = "corporatorcode")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String corporatorcode;
	/**
	 * 프로그램 송출 종료 날짜
	 */
	@JsonProperty(value = "enddate")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String enddate;
	/**
	 * 프로그램 송출 종료 시간
	 */
	@JsonProperty(value = "endtime")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String endtime;
	/**
	 * 프로그램 송출 시작 날짜
	 */
	@JsonProperty(value = "startdate")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String startdate;
	/**
	 * 프로그램 송출 시작 시간
	 */
	@JsonProperty(value = "starttime")
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonRequired
	public String starttime;
	
	/**
	 * Jackson creates the instance through this constructor before filling the fields. Keys absent
	 * from the JSON leave the strings null and isuse false.
	 */
	public MediaProgramInfo() {}
	
	/**
	 * Delegates to readFromParcel, which must consume values in the same order writeToParcel
	 * produced them.
	 */
	public MediaProgramInfo(Parcel in) {
		readFromParcel(in);
	}
	
	@Override
	public String toString() {
		// Prints the fields in declaration order. Strings are quoted, and a null string shows as
		// empty quotes. isuse is a primitive, so it prints bare, e.g. "isuse":true.
		return new StringBuilder().append("{")
				.append("\"").append("programid").append("\":").append("\"").append(programid != null ? programid : "").append("\", ")
				.append("\"").append("category").append("\":").append("\"").append(category != null ? category : "").append("\", ")
				.append("\"").append("cpid").append("\":").append("\"").append(cpid != null ? cpid : "").append("\", ")
				.append("\"").append("isuse").append("\":").append(isuse).append(", ")
				.append("\"").append("programtitle").append("\":").append("\"").append(programtitle != null ? programtitle : "").append("\", ")
				.append("\"").append("corporator").append("\":").append("\"").append(corporator != null ? corporator : "").append("\", ")
				.append("\"").append("section").append("\":").append("\"").append(section != null ? section : "").append("\", ")
				.append("\"").append("programcd").append("\":").append("\"").append(programcd != null ? programcd : "").append("\", ")
				.append("\"").append("corporatorcode").append("\":").append("\"").append(corporatorcode != null ? corporatorcode : "").append("\", ")
				.append("\"").append("enddate").append("\":").append("\"").append(enddate != null ? enddate : "").append("\", ")
				.append("\"").append("endtime").append("\":").append("\"").append(endtime != null ? endtime : "").append("\", ")
				.append("\"").append("startdate").append("\":").append("\"").append(startdate != null ? startdate : "").append("\", ")
				.append("\"").append("starttime").append("\":").append("\"").append(starttime != null ? starttime : "").append("\"")
				.append("}")
				.toString();
	}
	
	@Override
	public MediaProgramInfo clone() {
		// Makes a shallow copy with Object.clone: isuse is copied by value and the string fields
		// share instances. A thrown exception is swallowed and null is returned.
		MediaProgramInfo instance = null;
		try {
			instance = (MediaProgramInfo) super.clone();
		} catch (Exception e) {}
		return instance;
	}
	
	/**
	 * Reads in declaration order to match writeToParcel. isuse is rebuilt from one byte: 0 gives
	 * false, and 1 or any other nonzero byte gives true. A missing or reordered read would shift
	 * every later value into the wrong field.
	 */
	private void readFromParcel(Parcel in) {
		programid = in.readString();
		category = in.readString();
		cpid = in.readString();
		isuse = in.readByte() != 0;
		programtitle = in.readString();
		corporator = in.readString();
		section = in.readString();
		programcd = in.readString();
		corporatorcode = in.readString();
		enddate = in.readString();
		endtime = in.readString();
		startdate = in.readString();
		starttime = in.readString();
	}
	
	/**
	 * No file descriptors are written, so the content flags are zero.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes twelve strings and one byte in declaration order: isuse true becomes byte 1 and false
	 * becomes byte 0. The flags argument is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(programid);
		dest.writeString(category);
		dest.writeString(cpid);
		dest.writeByte((byte) (isuse ? 1 : 0));
		dest.writeString(programtitle);
		dest.writeString(corporator);
		dest.writeString(section);
		dest.writeString(programcd);
		dest.writeString(corporatorcode);
		dest.writeString(enddate);
		dest.writeString(endtime);
		dest.writeString(startdate);
		dest.writeString(starttime);
	}
	
	/**
	 * Lets Android rebuild instances through the Parcel constructor and allocate arrays of the
	 * requested size, whose slots start null.
	 */
	public static final Parcelable.Creator<MediaProgramInfo> CREATOR = new Parcelable.Creator<MediaProgramInfo>() {
		
		@Override
		public MediaProgramInfo createFromParcel(Parcel source) {
			return new MediaProgramInfo(source);
		}
		
		@Override
		public MediaProgramInfo[] newArray(int size) {
			return new MediaProgramInfo[size];
		}
	};
}
