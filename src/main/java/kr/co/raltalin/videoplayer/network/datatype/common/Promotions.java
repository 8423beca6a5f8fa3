/*
 * Holds separate promotion settings for the ios and android JSON keys, each a full Promotion, and
 * carries both through a Parcel. writeToParcel writes the nested Promotion objects ios first, then
 * android, and the Parcel constructor reads them in that order. Either side may be null.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties (ignoreUnknown = true)
public class Promotions implements Parcelable, Cloneable
{
	@JsonProperty ("ios")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public Promotion ios;

	@JsonProperty ("android")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public Promotion android;

	@Override
	public String toString()
	{
		// A null platform adds an empty string, so only its key and colon appear in the text.
		return new StringBuilder()
			.append("{\"ios\":").append(ios != null ? ios : "")
			.append(", \"android\":").append(android != null ? android : "")
			.append('}').toString();
	}

	public Promotions() { }

	public Promotions(Parcel in)
	{
		ios = in.readParcelable(Promotion.class.getClassLoader());
		android = in.readParcelable(Promotion.class.getClassLoader());
	}

	@Override
	public Promotions clone()
	{
		try
		{
			// The copy is shallow, so both copies share the same ios and android Promotion
			// objects; calling clone on those gives independent ones.
			return (Promotions) super.clone();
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
		parcel.writeParcelable(ios, i);
		parcel.writeParcelable(android, i);
	}

	public static final Parcelable.Creator<Promotions> CREATOR = new Parcelable.Creator<Promotions>()
	{
		public Promotions createFromParcel(Parcel in)
		{
			return new Promotions(in);
		}

		public Promotions[] newArray(int size)
		{
			return new Promotions[size];
		}
	};
}
