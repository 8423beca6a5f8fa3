/*
 * Holds three string values that can be moved through an Android Parcel and copied with clone.
 * writeToParcel and the Parcel constructor use the same field order (sqlTotalQueryCnt,
 * nSBSTotalCash, nSBSPointCash) and must stay aligned. Unlike the other types here, it does not
 * extend BaseType, so no base fields come before these three.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeMyPoint implements Parcelable, Cloneable {
	
	// 전체 문의건수
	public String sqlTotalQueryCnt;
	
	public String nSBSTotalCash;
	
	public String nSBSPointCash;
	

	public TypeMyPoint() { }
	
	public TypeMyPoint(Parcel in) {
		sqlTotalQueryCnt = in.readString();
		nSBSTotalCash = in.readString();
		nSBSPointCash = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sqlTotalQueryCnt);
		dest.writeString(nSBSTotalCash);
		dest.writeString(nSBSPointCash);
	}

	
	public static final Creator<TypeMyPoint> CREATOR = new Creator<TypeMyPoint>() {
		@Override
		public TypeMyPoint createFromParcel(Parcel in) {
			return new TypeMyPoint(in);
		}
		
		@Override
		public TypeMyPoint[] newArray(int size) {
			return new TypeMyPoint[size];
		}
	};
	
	@Override
	public TypeMyPoint clone() {
		try {
			// Object.clone copies the three String references, which is enough because strings are
			// immutable; if cloning throws, the catch leads to a null return instead.
			return (TypeMyPoint)super.clone();
		} catch (Exception e) { }
		return null;
	}
	
	
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("{")
			.append("sqlTotalQueryCnt='").append(this.sqlTotalQueryCnt).append("', ")
			.append("nSBSTotalCash='").append(this.nSBSTotalCash).append("', ")
			.append("nSBSPointCash='").append(this.nSBSPointCash).append("'}");
		return buff.toString();
	}
}
