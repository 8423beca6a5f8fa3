/*
 * Plain data holder for one tracking report, turned into a hand-built JSON string in one of two
 * shapes. The constructor fills fixed defaults, and callers set the remaining public fields before
 * calling a toJsonString overload. Both overloads write the same header fields, then branch on
 * isPlayData: play data adds playdate and trackpoint, while clip-info data adds timing, content
 * and payment fields. The version string decides which optional fields appear. toString dumps
 * every field for logging, and clone gives an independent copy that can be changed without
 * touching the original.
 */
package kr.co.raltalin.videoplayer.player.data;

import logging.Logger2;

public class SmrInfo implements Cloneable {
    /**
     * The constructor does not set this field, so it stays null unless a caller assigns it. It
     * appears only in toString and never in either JSON form.
     */
    public String url;
    /**
     * #1. 기본항목
     */
    public String version;
    public String media;
    public String site;      // 사이트코드
    /**
     * #2. 가입자 정보
     */
    public String requesttime;
    /**
     * tid, uniqueid, clientip, os, devicemodel and devicetelco are not set by the constructor and
     * start as null. Both JSON writers turn a null into an empty string, so an unset value is sent
     * as "".
     */
    public String tid;
    public String uniqueid;
    public String clientip;
    /**
     * gender and age are written to JSON without quotes, so they must hold numeric text. The
     * constructor defaults them to 3 and 99.
     */
    public String gender;
    public String age;
    public String platform;
    public String playertype;        // ANDROID
    public String os;
    public String devicemodel;
    public String devicetelco;

    /**
     * #3. 서로 다른 공급원
     */
    public String cpid;              // C1
    /**
     * #4. 사이트 정보
     */
    public String channelid;         // 채널 아이디
    public String category;
    public String section;
    public String programid;         // 프로그램 아이디

    /**
     * Only the four-argument toJsonString reads this field or writes it, and only when version is
     * 3.1.
     */
    public String sectionType;
    /**
     * #5. 컨텐츠 정보
     */
    public String clipid;
    public String contentnumber;
    public String targetnation;
    public String isonair;
    public String ispay;
    public String vodtype;
    public String firstplay;
    public String broaddate;
    /**
     * #6. 유저 액션 정보
     */
    public String playtime;
    public String starttime;
    public String endtime;
    public String referrer;
    public String adlink;

    /**
     * #5. 광고 컨텐츠 정보
     */
    public String adtype;
    public String customkeyword;
    public String slots;

    /**
     * maxSize, minSize and addSize are set to "" and only printed by toString; neither JSON form
     * includes them.
     */
    public String maxSize;
    public String minSize;
    public String addSize;

    /**
     * With these defaults the version is 1.5, which matches none of the version checks in
     * toJsonString. A default object therefore emits only the base fields of whichever branch is
     * taken.
     */
    public SmrInfo() {
        /**
         * #1. 기본항목
         */
        version = "1.5";
        media = "SMR_MEMBERS";
        site = "SBS";

        /**
         * #2. 가입자 정보
         */
        requesttime = "";
        gender = "3";  // 3:default value
        age = "99";    // 99:default value
        platform = "";
        playertype = "ANDROID";

        /**
         * #4. 사이트 정보
         */
        cpid = "C1";
        channelid = "S01";
        category = "";
        section = "";
        programid = "";

        /**
         * #5. 컨텐츠 정보
         */
        clipid = "";
        contentnumber = "0";
        targetnation = "";
        isonair = "";
        ispay = "";
        vodtype = "";
        firstplay = "";
        broaddate = "";

        /**
         * #6. 유저 액션 정보
         */
        playtime = "0";
        starttime = "";
        endtime = "";
        referrer = "";
        adlink = "";

        /**
         * #5. 광고 컨텐츠 정보
         */
        adtype = "";
        customkeyword = "";
        maxSize = "";
        minSize = "";
        addSize = "";
        slots = "";
        sectionType = "";
    }

    /**
     * @param isPlayData true(플레이 데이터), false(클립정보 데이터)
     * @return Spec json 문자열
     */
    public String toJsonString(boolean isPlayData, String trackPointKey) {
        // Each field is appended as a "key":"value" pair in a fixed order, with null replaced by
        // "". Some JSON keys differ from the field names: uniqueid is sent as uuid, clientip as ip
        // and devicetelco as telco.
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"version\":\"").append(version == null ? "" : version).append("\"");
        sb.append(", \"media\":\"").append(media == null ? "" : media).append("\"");
        sb.append(", \"site\":\"").append(site == null ? "" : site).append("\"");
        sb.append(", \"tid\":\"").append(tid == null ? "" : tid).append("\"");
        sb.append(", \"uuid\":\"").append(uniqueid == null ? "" : uniqueid).append("\"");
        sb.append(", \"ip\":\"").append(clientip == null ? "" : clientip).append("\"");
        // These values are appended without surrounding quotes, so they become JSON numbers.
        // contentnumber and playtime further down work the same way.
        sb.append(", \"gender\":").append(gender == null ? "" : gender);
        sb.append(", \"age\":").append(age == null ? "" : age);
        sb.append(", \"platform\":\"").append(platform == null ? "" : platform).append("\"");
        sb.append(", \"playertype\":\"").append(playertype == null ? "" : playertype).append("\"");
        sb.append(", \"os\":\"").append(os == null ? "" : os).append("\"");
        sb.append(", \"devicemodel\":\"").append(devicemodel == null ? "" : devicemodel).append("\"");
        sb.append(", \"telco\":\"").append(devicetelco == null ? "" : devicetelco).append("\"");
        sb.append(", \"referrer\":\"").append(referrer == null ? "" : referrer).append("\"");
        sb.append(", \"cpid\":\"").append(cpid == null ? "" : cpid).append("\"");
        sb.append(", \"channelid\":\"").append(channelid == null ? "" : channelid).append("\"");
        sb.append(", \"category\":\"").append(category == null ? "" : category).append("\"");
        sb.append(", \"section\":\"").append(section == null ? "" : section).append("\"");
        sb.append(", \"programid\":\"").append(programid == null ? "" : programid).append("\"");
        sb.append(", \"clipid\":\"").append(clipid == null ? "" : clipid).append("\"");
        sb.append(", \"adlink\":\"").append(adlink == null ? "" : adlink).append("\"");

        // In play data, requesttime is sent under the key playdate, while the clip-info branch
        // sends it as requesttime.
        if (isPlayData) {
            sb.append(", \"playdate\":\"").append(requesttime == null ? "" : requesttime).append("\"");
            // trackPointKey is appended with no null check, unlike the field values, so a null
            // argument is written as the text null.
            sb.append(", \"trackpoint\":\"").append(trackPointKey).append("\"");
            // The payment, VOD type and first-play fields are added only when version is 2.0. For
            // example, with version "2.0" and key "k" the output ends with "trackpoint":"k",
            // "ispay":…, "vodtype":…, "firstplay":…}. With the default "1.5" it ends right after
            // trackpoint.
            if (version.equalsIgnoreCase("2.0")) {
                sb.append(", \"ispay\":\"").append(ispay == null ? "" : ispay).append("\"");
                sb.append(", \"vodtype\":\"").append(vodtype == null ? "" : vodtype).append("\"");
                sb.append(", \"firstplay\":\"").append(firstplay == null ? "" : firstplay).append("\"");
            }
        } else {
            // The clip-info branch always sends ispay and vodtype, but never firstplay.
            sb.append(", \"requesttime\":\"").append(requesttime == null ? "" : requesttime).append("\"");
            sb.append(", \"contentnumber\":").append(contentnumber == null ? "" : contentnumber);
            sb.append(", \"targetnation\":\"").append(targetnation == null ? "" : targetnation).append("\"");
            sb.append(", \"isonair\":\"").append(isonair == null ? "" : isonair).append("\"");
            sb.append(", \"broaddate\":\"").append(broaddate == null ? "" : broaddate).append("\"");
            sb.append(", \"playtime\":").append(playtime == null ? "" : playtime);
            sb.append(", \"starttime\":\"").append(starttime == null ? "" : starttime).append("\"");
            sb.append(", \"endtime\":\"").append(endtime == null ? "" : endtime).append("\"");
            sb.append(", \"ispay\":\"").append(ispay == null ? "" : ispay).append("\"");
            sb.append(", \"vodtype\":\"").append(vodtype == null ? "" : vodtype).append("\"");

            // adtype and customkeyword are added only for versions 1.6, 2.5, 3.0 and 3.1. For
            // example, version "2.5" adds them and the default "1.5" does not.
            if (version.equalsIgnoreCase("1.6") || version.equalsIgnoreCase("2.5") || version
                    .equalsIgnoreCase("3.0") || version.equalsIgnoreCase("3.1")) {
                sb.append(", \"adtype\":\"").append(adtype == null ? "" : adtype).append("\"");
                sb.append(", \"customkeyword\":\"").append(customkeyword == null ? "" : customkeyword).append("\"");
            }
        }

        sb.append('}');

        return sb.toString();
    }

    @Override
    public String toString() {
        // Unlike the JSON writers, this prints nulls as the text null. It also includes url, slots
        // and the size fields, which the JSON forms leave out.
        final StringBuilder sb = new StringBuilder("SmrInfo{");
        sb.append("url='").append(url).append('\'');
        sb.append(", version='").append(version).append('\'');
        sb.append(", media='").append(media).append('\'');
        sb.append(", site='").append(site).append('\'');
        sb.append(", requesttime='").append(requesttime).append('\'');
        sb.append(", tid='").append(tid).append('\'');
        sb.append(", uniqueid='").append(uniqueid).append('\'');
        sb.append(", clientip='").append(clientip).append('\'');
        sb.append(", gender='").append(gender).append('\'');
        sb.append(", age='").append(age).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append(", playertype='").append(playertype).append('\'');
        sb.append(", os='").append(os).append('\'');
        sb.append(", devicemodel='").append(devicemodel).append('\'');
        sb.append(", devicetelco='").append(devicetelco).append('\'');
        sb.append(", cpid='").append(cpid).append('\'');
        sb.append(", channelid='").append(channelid).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", section='").append(section).append('\'');
        sb.append(", sectionType='").append(sectionType).append('\'');
        sb.append(", programid='").append(programid).append('\'');
        sb.append(", clipid='").append(clipid).append('\'');
        sb.append(", contentnumber='").append(contentnumber).append('\'');
        sb.append(", targetnation='").append(targetnation).append('\'');
        sb.append(", isonair='").append(isonair).append('\'');
        sb.append(", ispay='").append(ispay).append('\'');
        sb.append(", vodtype='").append(vodtype).append('\'');
        sb.append(", firstplay='").append(firstplay).append('\'');
        sb.append(", broaddate='").append(broaddate).append('\'');
        sb.append(", playtime='").append(playtime).append('\'');
        sb.append(", starttime='").append(starttime).append('\'');
        sb.append(", endtime='").append(endtime).append('\'');
        sb.append(", referrer='").append(referrer).append('\'');
        sb.append(", adlink='").append(adlink).append('\'');
        sb.append(", adtype='").append(adtype).append('\'');
        sb.append(", customkeyword='").append(customkeyword).append('\'');
        sb.append(", slots='").append(slots).append('\'');
        sb.append(", maxSize='").append(maxSize).append('\'');
        sb.append(", minSize='").append(minSize).append('\'');
        sb.append(", addSize='").append(addSize).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * super.clone copies each field by reference, which is enough here because every field is an
     * immutable String. If cloning throws, the exception is logged and a fresh default-filled
     * object is returned instead of the caller's data.
     */
    @Override public SmrInfo clone() {
        try {
            return (SmrInfo) super.clone();
        } catch (Exception e) {
            Logger2.logException(e);
            return new SmrInfo();
        }
    }

    /**
     * @param isPlayData true(플레이 데이터), false(클립정보 데이터)
     * @return Spec json 문자열
     */
    public String toJsonString(boolean isPlayData, String trackPointKey, String slots, String sectionType) {
        // This overload writes the same header and play-data output as the two-argument one. The
        // header differs only in key order: section and programid come before category. In
        // clip-info mode it can also write slots and sectiontype, and for versions 3.0 and 3.1 it
        // stores those arguments in the object's fields.
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"version\":\"").append(version == null ? "" : version).append("\"");
        sb.append(", \"media\":\"").append(media == null ? "" : media).append("\"");
        sb.append(", \"site\":\"").append(site == null ? "" : site).append("\"");
        sb.append(", \"tid\":\"").append(tid == null ? "" : tid).append("\"");
        sb.append(", \"uuid\":\"").append(uniqueid == null ? "" : uniqueid).append("\"");
        sb.append(", \"ip\":\"").append(clientip == null ? "" : clientip).append("\"");
        sb.append(", \"gender\":").append(gender == null ? "" : gender);
        sb.append(", \"age\":").append(age == null ? "" : age);
        sb.append(", \"platform\":\"").append(platform == null ? "" : platform).append("\"");
        sb.append(", \"playertype\":\"").append(playertype == null ? "" : playertype).append("\"");
        sb.append(", \"os\":\"").append(os == null ? "" : os).append("\"");
        sb.append(", \"devicemodel\":\"").append(devicemodel == null ? "" : devicemodel).append("\"");
        sb.append(", \"telco\":\"").append(devicetelco == null ? "" : devicetelco).append("\"");
        sb.append(", \"referrer\":\"").append(referrer == null ? "" : referrer).append("\"");
        sb.append(", \"cpid\":\"").append(cpid == null ? "" : cpid).append("\"");
        sb.append(", \"channelid\":\"").append(channelid == null ? "" : channelid).append("\"");
        sb.append(", \"section\":\"").append(section == null ? "" : section).append("\"");
        sb.append(", \"programid\":\"").append(programid == null ? "" : programid).append("\"");
        sb.append(", \"category\":\"").append(category == null ? "" : category).append("\"");
        sb.append(", \"clipid\":\"").append(clipid == null ? "" : clipid).append("\"");
        sb.append(", \"adlink\":\"").append(adlink == null ? "" : adlink).append("\"");

        if (isPlayData) {
            sb.append(", \"playdate\":\"").append(requesttime == null ? "" : requesttime).append("\"");
            sb.append(", \"trackpoint\":\"").append(trackPointKey).append("\"");
            if (version.equalsIgnoreCase("2.0")) {
                sb.append(", \"ispay\":\"").append(ispay == null ? "" : ispay).append("\"");
                sb.append(", \"vodtype\":\"").append(vodtype == null ? "" : vodtype).append("\"");
                sb.append(", \"firstplay\":\"").append(firstplay == null ? "" : firstplay).append("\"");
            }
        } else {
            sb.append(", \"requesttime\":\"").append(requesttime == null ? "" : requesttime).append("\"");
            sb.append(", \"contentnumber\":").append(contentnumber == null ? "" : contentnumber);
            sb.append(", \"targetnation\":\"").append(targetnation == null ? "" : targetnation).append("\"");
            sb.append(", \"isonair\":\"").append(isonair == null ? "" : isonair).append("\"");
            sb.append(", \"broaddate\":\"").append(broaddate == null ? "" : broaddate).append("\"");
            sb.append(", \"playtime\":").append(playtime == null ? "" : playtime);
            sb.append(", \"starttime\":\"").append(starttime == null ? "" : starttime).append("\"");
            sb.append(", \"endtime\":\"").append(endtime == null ? "" : endtime).append("\"");
            sb.append(", \"ispay\":\"").append(ispay == null ? "" : ispay).append("\"");
            sb.append(", \"vodtype\":\"").append(vodtype == null ? "" : vodtype).append("\"");

            // 전달받은 slots, sectionType 값은 필드에도 저장한다.
            if (version.equalsIgnoreCase("3.0")){
                // The fields are updated only on this clip-info path with version 3.0 or 3.1.
                // Play-data calls and other versions leave the stored slots and sectionType
                // unchanged.
                this.slots = slots == null ? "" : slots;
                this.sectionType = sectionType == null ? "" : sectionType;
                // The parameter name hides the field, so this line rewrites the local argument,
                // which is then appended to the JSON. The field was already set on the line above.
                slots = slots == null ? "" : slots;
                sb.append(", \"slots\":\"").append(slots).append("\"");
            }
            // Version 3.1 sends sectiontype along with slots. For example, slots "a" with a null
            // sectionType stores slots="a" and sectionType="", then appends "slots":"a",
            // "sectiontype":"".
            if (version.equalsIgnoreCase("3.1")){
                this.slots = slots == null ? "" : slots;
                this.sectionType = sectionType == null ? "" : sectionType;
                slots = slots == null ? "" : slots;
                sectionType = sectionType == null ? "" : sectionType;
                sb.append(", \"slots\":\"").append(slots).append("\"");
                sb.append(", \"sectiontype\":\"").append(sectionType).append("\"");
            }
            // This check runs after the slot blocks, so for 3.0 and 3.1 the order of output is
            // slots, then sectiontype for 3.1, then adtype and customkeyword.
            if (version.equalsIgnoreCase("1.6") || version.equalsIgnoreCase("2.5") || version
                    .equalsIgnoreCase("3.0") || version.equalsIgnoreCase("3.1")) {
                sb.append(", \"adtype\":\"").append(adtype == null ? "" : adtype).append("\"");
                sb.append(", \"customkeyword\":\"").append(customkeyword == null ? "" : customkeyword).append("\"");
            }
        }
        sb.append('}');

        return sb.toString();
    }

}
