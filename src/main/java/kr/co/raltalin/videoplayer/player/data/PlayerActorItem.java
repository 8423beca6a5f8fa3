/*
 * Holds one actor entry with a subscription flag. Every string starts null rather than "", and
 * clone returns a shallow field copy, or null if super.clone throws.
 */
package kr.co.raltalin.videoplayer.player.data;

public class PlayerActorItem implements Cloneable{

	public boolean isSubscribing = false;

	public String id = null;
	public String actorId = null;
	public String actorName = null;
	public String imageUrl = null;
	public String imageUrl2 = null;
	public String regDate = null;
	public String modDate = null;
	public String isUse = null;
	public String actorUrl = null;

	@Override
	public PlayerActorItem clone() {
		PlayerActorItem clone = null;

		try{
			clone = (PlayerActorItem) super.clone();
		} catch(Exception e){
		}

		return clone;
	}
}
