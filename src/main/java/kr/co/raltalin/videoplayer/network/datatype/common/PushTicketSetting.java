/*
 * Holds two string settings, daybefore and lastest, and moves them through a Parcel, which writes
 * and reads them in that order.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PushTicketSetting implements Parcelable
{
	public String daybefore;
	public String lastest;

	@Override
	public String toString()
	{
		// A null field prints as the word null, since StringBuilder.append turns a null String
		// into that text.
		return new StringBuilder()
			.append("{daybefore='").append(daybefore)
			.append("', lastest='").append(lastest).append("'}").toString();
	}

	public PushTicketSetting() { }

	public PushTicketSetting(Parcel in)
	{
		// The order must match writeToParcel: daybefore first, then lastest.
		daybefore = in.readString();
		lastest = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(daybefore);
		parcel.writeString(lastest);
	}

	public static final Parcelable.Creator<PushTicketSetting> CREATOR = new Parcelable.Creator<PushTicketSetting>()
	{
		public PushTicketSetting createFromParcel(Parcel in)
		{
			return new PushTicketSetting(in);
		}

		public PushTicketSetting[] newArray(int size)
		{
			return new PushTicketSetting[size];
		}
	};
}
