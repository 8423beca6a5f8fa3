/*
 * Pairs a right and a left PromotionButton and parcels them as nested Parcelables, right first and
 * then left, and the Parcel constructor reads them back in that same order.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionButtons implements Parcelable, Cloneable
{
	public PromotionButton right;
	public PromotionButton left;

	@Override
	public String toString()
	{
		// Each button prints through PromotionButton.toString(), or as null when unset.
		return new StringBuffer()
			.append("{right=").append(right)
			.append(", left=").append(left).append('}').toString();
	}

	public PromotionButtons() { }

	public PromotionButtons(Parcel in)
	{
		// The class loader lets the Parcel find PromotionButton, and a null written by
		// writeToParcel comes back as null.
		right = in.readParcelable(PromotionButton.class.getClassLoader());
		left = in.readParcelable(PromotionButton.class.getClassLoader());
	}

	@Override
	public PromotionButtons clone()
	{
		try
		{
			// The copy is shallow and points at the same two PromotionButton objects.
			return (PromotionButtons) super.clone();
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
		parcel.writeParcelable(right, i);
		parcel.writeParcelable(left, i);
	}

	public static final Parcelable.Creator<PromotionButtons> CREATOR = new Parcelable.Creator<PromotionButtons>()
	{
		public PromotionButtons createFromParcel(Parcel in)
		{
			return new PromotionButtons(in);
		}

		public PromotionButtons[] newArray(int size)
		{
			return new PromotionButtons[size];
		}
	};
}
