/*
 * Holds ad-request targeting values with defaults and renders them as a query-string fragment.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

public class SbsInfo  {
    public String tid = ""  ; //T 아이디 값
    public String ifa = ""  ; //광고 식별자 (ADID)
    public String gender = "O" ; //성별 (M:남자/F:여자/O:불명)
    public String age = "-1"  ; //나이
    public String playertype = "ANDROID"  ; //플레이어 타입
    public String model = ""  ; //단말 모델
    public String startdelay = ""  ;
    public String region = "98"  ; //지역 (기본값 98)
    public String job = "ETC"  ; //직업 (기본값 ETC)
    public String lmt = "1"  ;
    public String rurl = "www.broadcaster.example"  ; //유입 경로

    /**
     * The output begins with "&", so it must go after an existing parameter, and every key appears
     * even when its value is empty. Null and empty fields both become "", so with the defaults the
     * start reads "&x.tid=&d.ifa=&u.gender=O&u.x.age=-1". Values are appended as they are, without
     * encoding.
     */
    public String toParameterString() {
        return ""
                + "&x.tid="         + (TextUtils.isEmpty( tid ) ? "" : tid)
        + "&d.ifa="        + (TextUtils.isEmpty( ifa ) ? "" : ifa)
        + "&u.gender="     + (TextUtils.isEmpty( gender ) ? "" : gender)
        + "&u.x.age="      + (TextUtils.isEmpty( age ) ? "" : age)
        + "&x.playertype=" + (TextUtils.isEmpty( playertype ) ? "" : playertype)
        + "&d.model="      + (TextUtils.isEmpty( model ) ? "" : model)
        + "&i.v.startdelay=" + (TextUtils.isEmpty( startdelay ) ? "" : startdelay)
        + "&u.g.region="   + (TextUtils.isEmpty( region ) ? "" : region)
        + "&u.x.job="      + (TextUtils.isEmpty( job ) ? "" : job)
        + "&d.lmt="        + (TextUtils.isEmpty( lmt ) ? "" : lmt)
        + "&rurl="         + (TextUtils.isEmpty( rurl ) ? "" : rurl)
        ;
    }
}
