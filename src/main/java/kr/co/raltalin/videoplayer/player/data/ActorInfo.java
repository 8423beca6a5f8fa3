/*
 * Holds an actor's name and id as two public strings.
 */
package kr.co.raltalin.videoplayer.player.data;

public class ActorInfo {
    public String actorName;
    public String actorId;
}
