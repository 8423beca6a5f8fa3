/*
 * Holds one button's labels and link and carries them through a Parcel; writeToParcel and the
 * Parcel constructor must handle the three strings in the same order.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionButton implements Parcelable, Cloneable
{
	public String name;
	public String name_en;
	public String link_url;

	@Override
	public String toString()
	{
		// StringBuffer.append prints a null field as the word null, so an unset name_en gives
		// name_en='null'.
		return new StringBuffer()
			.append("{name='").append(name)
			.append("', name_en='").append(name_en)
			.append("', link_url='").append(link_url).append("'}").toString();
	}

	public PromotionButton() { }

	public PromotionButton(Parcel in)
	{
		name = in.readString();
		name_en = in.readString();
		link_url = in.readString();
	}

	@Override
	public PromotionButton clone()
	{
		try
		{
			// The copy holds the same three String references; the catch cannot run since the
			// class implements Cloneable.
			return (PromotionButton) super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			return null;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(name);
		parcel.writeString(name_en);
		parcel.writeString(link_url);
	}

	public static final Parcelable.Creator<PromotionButton> CREATOR = new Parcelable.Creator<PromotionButton>()
	{
		public PromotionButton createFromParcel(Parcel in)
		{
			return new PromotionButton(in);
		}

		public PromotionButton[] newArray(int size)
		{
			return new PromotionButton[size];
		}
	};
}
