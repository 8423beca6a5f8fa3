/*
 * Pairs a thumbnail with a time string. clone returns a shallow copy, or null if super.clone
 * throws.
 */
package kr.co.raltalin.videoplayer.player.data;

public class PodCastThumbInfo implements Cloneable {
	public String thumbnail = "";
	public String time = "";

	@Override
	public PodCastThumbInfo clone() {
		PodCastThumbInfo clone = null;
		
		try{
			clone = (PodCastThumbInfo) super.clone();
		} catch(Exception e){
		}

		return clone;
	}
}
