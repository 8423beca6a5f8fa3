/*
 * Describes one playable stream as a media URL with a name, a quality, a default flag and login or
 * payment requirements. toString renders it for logging, and clone returns a shallow copy, or null
 * if super.clone throws.
 */
package kr.co.raltalin.videoplayer.player.data;

public class OnAirVideoInfo implements Cloneable {

	public String mediaUrl = "";
	public String mediaName = "";
	public String rscUse = "";
	public String requiredLogin = "";
	public String requiredPayment = "";

	public boolean isDefault = false;
	public String quality = "";

	@Override
	public String toString() {
		return "OnAirVideoInfo{" +
				"mediaUrl='" + mediaUrl + '\'' +
				", mediaName='" + mediaName + '\'' +
				", rscUse='" + rscUse + '\'' +
				", requiredLogin='" + requiredLogin + '\'' +
				", requiredPayment='" + requiredPayment + '\'' +
				", isDefault=" + isDefault +
				", quality='" + quality + '\'' +
				'}';
	}

	@Override
	public OnAirVideoInfo clone() {
		OnAirVideoInfo clone = null;

		try{
			clone = (OnAirVideoInfo) super.clone();
		} catch(Exception e){
		}

		return clone;
	}
}
