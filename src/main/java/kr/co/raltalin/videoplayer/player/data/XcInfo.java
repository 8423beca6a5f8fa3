package kr.co.raltalin.videoplayer.player.data;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * Targeting values for an ad request. Each field is sent under the query key named in its comment.
 */
public class XcInfo {
    public String ifa = "";                 // d.ifa : 광고 식별자 값 ( 예 : Idfv 값 )
    public String lmt = "1";                // d.lmt : 모르면 1 알면 0 광고 식별자 권한설정값
    public String model = "";               // d.model : brand => 앱익스트림 내장된 값
    public String deviceWidth = "";         // d.w : 광고 플레이어 영역의 너비 px
    public String deviceHeight = "";        // d.h : 광고 플레이어 영역의 높이 px
    public String startdelay = "";          // i.v.startdelay : preroll:0 , 그 이외에 -1
    public String videoWidth = "";          // i.v.w : 비디오 플레이어 영역의 너비 px
    public String videoHeight = "";         // i.v.h : 비디오 플레이어 영역의 높이 px
    public String gender = "";              // m : 남성 f : 여성 o : 불분명
    public String age = "";                 // u.x.age : 나이 입력값 (년 단위)
    public String ip = "";                  // d.ip : 클라이언트 IP주소

    /**
     * The only field besides lmt with a non-empty default, so rurl carries a value unless cleared.
     */
    public String rurl = "www.videoportal.example";   // rurl : 게재위치 URL

    /**
     * Every pair, including the first, starts with "&", so the result is meant to be appended
     * after an existing query. Every key is always sent, and a null or empty field gives an empty
     * value. Values are URL-encoded.
     */
    public String toParameterString() {
        // The year is read once per call for u.yob = year - age + 1; age 30 in year Y gives Y -
        // 29. A non-empty but non-numeric age makes Integer.parseInt throw NumberFormatException.
        Calendar calendar = Calendar.getInstance();

        StringBuilder params = new StringBuilder();

        // 광고 식별자
        params.append("&").append("d.ifa=").append(TextUtils.isEmpty(ifa) ? "" : Uri.encode(ifa));
        // 광고 식별자 권한 설정
        params.append("&").append("d.lmt=").append(TextUtils.isEmpty(lmt) ? "" : Uri.encode(lmt));
        // 광고 model명
        params.append("&").append("d.model=").append(TextUtils.isEmpty(model) ? "" : Uri.encode(model));
        // 광고 플레이어 영역의 너비(px)
        params.append("&").append("d.w=").append(TextUtils.isEmpty(deviceWidth) ? "" : Uri.encode(deviceWidth));
        // 광고 플레이어 영역의 높이(px)
        params.append("&").append("d.h=").append(TextUtils.isEmpty(deviceHeight) ? "" : Uri.encode(deviceHeight));
        // 광고 표출 시간 설정
        params.append("&").append("i.v.startdelay=").append(TextUtils.isEmpty(startdelay) ? "" : Uri.encode(startdelay));
        // 비디오 플레이어 영역의 너비(px)
        params.append("&").append("i.v.w=").append(TextUtils.isEmpty(videoWidth) ? "" : Uri.encode(videoWidth));
        // 비디오 플레이어 영역의 높이(px)
        params.append("&").append("i.v.h=").append(TextUtils.isEmpty(videoHeight) ? "" : Uri.encode(videoHeight));
        // 광고 타겟팅 성별 선택
        params.append("&").append("u.gender=").append(TextUtils.isEmpty(gender) ? "" : Uri.encode(gender));
        // 나이
        params.append("&").append("u.x.age=").append(TextUtils.isEmpty(age) ? "" : Uri.encode(age));
        // 사용자의 위치를 IP를 통해 확인
        params.append("&").append("d.ip=").append(TextUtils.isEmpty(ip) ? "" : Uri.encode(ip));
        // 광고 타겟팅 출생년 선택 (현재 연도 - 나이 + 1)
        params.append("&").append("u.yob=").append((TextUtils.isEmpty(age)) ? "" : Integer.toString(calendar.get(Calendar.YEAR)-Integer.parseInt(age)+1));
        // 게재위치 URL 값을 전송
        params.append("&").append("rurl=").append((TextUtils.isEmpty(rurl)) ? "" : Uri.encode(rurl));

        return params.toString();
    }
}
