/*
 * Holds one promotion entry that Jackson binds from JSON keys named like its fields, and moves it
 * between Android components as a Parcelable. Text fields, a nested PromotionButtons pair and
 * three boolean flags are public and set directly. writeToParcel and the Parcel constructor must
 * visit them in the same order, since a Parcel carries no field names. Android uses CREATOR to
 * rebuild instances from a Parcel, and clone gives a shallow copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * JSON keys that match no field are skipped during deserialization instead of making it fail.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class Promotion implements Parcelable, Cloneable
{
	@JsonProperty ("id")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public String id;

	@JsonProperty ("link_url")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public String link_url;

	@JsonProperty ("hide_action")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public String hide_action;

	@JsonProperty ("image")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public String image;

	@JsonProperty ("available")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	public String available;

	@JsonProperty ("exclusive_user_type")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public String exclusive_user_type;

	@JsonProperty ("type")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public String type;

	@JsonProperty ("buttons")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public PromotionButtons buttons;

	@JsonProperty ("available_button")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public String available_button;

	// A primitive boolean can never be null, so NON_NULL never drops this flag or the two after it
	// when writing JSON; a missing key leaves it false.
	@JsonProperty ("browserable")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public boolean browserable;

	@JsonProperty ("login_reload")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public boolean login_reload;

	@JsonProperty ("participation_query")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public boolean participation_query;

	@JsonProperty ("hide_policy")
	@JsonInclude (JsonInclude.Include.NON_NULL)
	@JsonRequired
	public String hide_policy;

	@Override
	public String toString()
	{
		// Builds JSON-looking text in which a null string prints as empty quotes, buttons goes in
		// unquoted through PromotionButtons.toString(), and the flags appear as bare true or
		// false.
		return new StringBuilder()
			.append("{\"id\":\"").append(id != null ? id : "")
			.append("\", \"link_url\":\"").append(link_url != null ? link_url : "")
			.append("\", \"hide_action\":\"").append(hide_action != null ? hide_action : "")
			.append("\", \"image\":\"").append(image != null ? image : "")
			.append("\", \"available\":\"").append(available != null ? available : "")
			.append("\", \"exclusive_user_type\":\"").append(exclusive_user_type != null ? exclusive_user_type : "")
			.append("\", \"type\":\"").append(type != null ? type : "")
			.append("\", \"buttons\":").append(buttons != null ? buttons : "")
			.append(", \"available_button\":\"").append(available_button != null ? available_button : "")
			.append("\", \"browserable\":").append(browserable)
			.append(", \"login_reload\":").append(login_reload)
			.append(", \"participation_query\":").append(participation_query)
			.append(", \"hide_policy\":\"").append(hide_policy != null ? hide_policy : "")
			.append("\"}").toString();
	}

	public Promotion() { }

	public Promotion(Parcel in)
	{
		id = in.readString();
		link_url = in.readString();
		hide_action = in.readString();
		image = in.readString();
		available = in.readString();
		exclusive_user_type = in.readString();
		type = in.readString();
		// This read must stay eighth to match writeToParcel; the class loader lets the Parcel find
		// PromotionButtons when it rebuilds the nested object.
		buttons = in.readParcelable(PromotionButtons.class.getClassLoader());
		available_button = in.readString();
		// Each flag comes back as writeToParcel wrote it: 1 gives true and 0 gives false.
		browserable = in.readByte() == 1;
		login_reload = in.readByte() == 1;
		participation_query = in.readByte() == 1;
		hide_policy = in.readString();
	}

	@Override
	public Promotion clone()
	{
		try
		{
			// Object.clone copies field values, so the copy shares the same buttons object with
			// this one; the catch branch cannot run because the class implements Cloneable.
			return (Promotion) super.clone();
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
		parcel.writeString(id);
		parcel.writeString(link_url);
		parcel.writeString(hide_action);
		parcel.writeString(image);
		parcel.writeString(available);
		parcel.writeString(exclusive_user_type);
		parcel.writeString(type);
		// Written between type and available_button, the order the Parcel constructor reads in, so
		// a new field must go at the same position in both.
		parcel.writeParcelable(buttons, i);
		parcel.writeString(available_button);
		parcel.writeByte((byte) (browserable ? 1 : 0));
		parcel.writeByte((byte) (login_reload ? 1 : 0));
		parcel.writeByte((byte) (participation_query ? 1 : 0));
		parcel.writeString(hide_policy);
	}

	public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>()
	{
		public Promotion createFromParcel(Parcel in)
		{
			return new Promotion(in);
		}

		public Promotion[] newArray(int size)
		{
			return new Promotion[size];
		}
	};
}
