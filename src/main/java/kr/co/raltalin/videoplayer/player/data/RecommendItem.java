package kr.co.raltalin.videoplayer.player.data;

/**
 * Plain holder for one recommended item. Every string defaults to empty rather than null, and
 * isCurrent marks the item now playing.
 */
public class RecommendItem {
    public String title =""; // 콘텐츠 타이틀
    public String contentId =""; // 콘텐츠 아이디
    public String thumbUrl =""; // 콘텐츠 썸네일 Ex) http://picsum.photos/id/408/800/600
    public String contentUrl =""; // 콘텐츠 영상파일 URL
    public String hitCount =""; // 콘텐츠 조회수
    public String duration =""; // 콘텐츠 영상길이 Ex) 03:21
    public String programName =""; // 프로그램 명
    public String broadDate =""; // 콘텐츠 방송일자 Ex) 01.01 (월)
    public boolean isCurrent =false; // 현재 영상 여부
}
