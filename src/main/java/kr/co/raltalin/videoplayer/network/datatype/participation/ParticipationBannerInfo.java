/*
 * Holds one participation banner from a server response and passes it between Android components
 * as a Parcelable. writeToParcel and readFromParcel move id, supported_platform, expired_date,
 * content, voiceover_available and voiceover_text in that same order. CREATOR rebuilds an instance
 * through the Parcel constructor, which is the only caller of readFromParcel.
 */
package kr.co.raltalin.videoplayer.network.datatype.participation;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainListBanner;

public class ParticipationBannerInfo implements Parcelable, Cloneable {
    @JsonRequired
    public String id;                           // 참여배너 아이디
    @JsonRequired
    public String supported_platform;           // 배너 적용 플랫폼
    @JsonRequired
    public String expired_date;                 // 배너 만료 날짜
    @JsonRequired
    public AVMainListBanner content;            // 배너 정보
    @JsonRequired
    public boolean voiceover_available;         // 음성 적용 가능 유무
    @JsonRequired
    public String voiceover_text;               // 음성안내 텍스트
    public int height;                          // banner height in pixels at screen width, set by the ticket screen

    @Override
    public String toString() {
        // Builds a JSON-like string in which id and content are appended without quotes. A null
        // voiceover_text prints as an empty string, while the other null strings print as null.
        StringBuilder sb = new StringBuilder()
                .append("{")
                .append("\"id\":").append(id)
                .append(", \"supported_platform\":\"").append(supported_platform)
                .append("\", \"expired_date\":\"").append(expired_date)
                .append("\", \"content\":").append(content)
                .append(", \"voiceover_available\":").append(voiceover_available)
                .append(", \"voiceover_text\":\"").append(voiceover_text != null ? voiceover_text : "")
                .append("\"}");
        return sb.toString();
    }

    public ParticipationBannerInfo() {
    }

    @Override
    public ParticipationBannerInfo clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same content object and
            // String instances with the original. Any exception here yields null instead of a
            // copy.
            return (ParticipationBannerInfo) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    public ParticipationBannerInfo(Parcel pc) {
        this.readFromParcel(pc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int flags) {
        pc.writeString(id);
        pc.writeString(supported_platform);
        pc.writeString(expired_date);
        pc.writeParcelable(content, flags);
        // The boolean is stored as a single byte, 1 for true and 0 for false, because
        // readFromParcel turns any nonzero byte back into true.
        pc.writeByte((byte) (voiceover_available ? 1 : 0));
        pc.writeString(voiceover_text);
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. If two reads are out of
     * order, every later field gets another field's value.
     */
    private void readFromParcel(Parcel pc) {
        id = pc.readString();
        supported_platform = pc.readString();
        expired_date = pc.readString();
        // readParcelable needs AVMainListBanner's class loader to find that type's CREATOR. A
        // content written as null comes back as null.
        content = pc.readParcelable(AVMainListBanner.class.getClassLoader());
        voiceover_available = (pc.readByte() != 0);
        voiceover_text = pc.readString();
    }

    @SuppressWarnings({"RedundantSuppression", "unused"})
    public static final Parcelable.Creator<ParticipationBannerInfo> CREATOR =
            new Parcelable.Creator<>() {

                @Override
                public ParticipationBannerInfo createFromParcel(Parcel pc) {
                    return new ParticipationBannerInfo(pc);
                }

                @Override
                public ParticipationBannerInfo[] newArray(int size) {
                    return new ParticipationBannerInfo[size];
                }
            };
}
