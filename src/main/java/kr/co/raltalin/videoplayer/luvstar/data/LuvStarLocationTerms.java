/*
 * Holds three boolean flags and an integer code and moves them through Android parcels. Each
 * boolean is written as a single byte, 1 for true and 0 for false, and any non-zero byte is read
 * back as true. The Parcel constructor reads in exactly the order writeToParcel writes: DL,
 * under14, code, insChk.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

/**
 * Class : LuvStarLocationTerms
 * Comments : 루브스타 장소약관 데이터 클래스
 */
public class LuvStarLocationTerms implements Cloneable, Parcelable {

    public boolean DL;       /** 위치기반서비스(위치정보의 수집,이용, 제공) 이용약관 동의 true/false */
    public boolean under14;  /** 만14체 이하 개인정보 수집 및 유료정보이용 동의 true/false */
    public boolean insChk;   /** 주소 유무 true/false */
    public int code;         /** 에러코드 */


    /**
     * LuvStarLocationTerms
     * @constructor
     */
    public LuvStarLocationTerms() {
    }


    /**
     * LuvStarLocationTerms
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarLocationTerms(Parcel source) {
        DL = source.readByte() != 0; //DL(boolean) == 0(false) or 1(true)
        under14 = source.readByte() != 0;
        // code sits between under14 and insChk in both the read and the write. If insChk were
        // moved next to the other flags on only one side, the int would be read as bytes.
        code = source.readInt();
        insChk = source.readByte() != 0;
    }
    
    
    @Override
    public LuvStarLocationTerms clone() {
        // Every field is a primitive, so the field copy made by Object.clone leaves the clone
        // fully separate from the original.
        LuvStarLocationTerms clone = null;
        try {
            clone = (LuvStarLocationTerms) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ternary turns true into byte 1 and false into byte 0.
        dest.writeByte((byte) (DL ? 1 : 0));
        dest.writeByte((byte) (under14 ? 1 : 0));
        dest.writeInt(code);
        dest.writeByte((byte) (insChk ? 1 : 0));
    }


    public static final Creator<LuvStarLocationTerms> CREATOR = new Creator<LuvStarLocationTerms>() {

        @Override
        public LuvStarLocationTerms createFromParcel(Parcel source) {
            return new LuvStarLocationTerms(source);
        }

        @Override
        public LuvStarLocationTerms[] newArray(int size) {
            return new LuvStarLocationTerms[size];
        }
    };

    @Override
    public String toString() {
        // Example: DL true, under14 false, code 0 and insChk true print {DL=true, under14=false,
        // code=0, insChk=true}, in parcel order.
        return "{" +
                "DL=" + DL +
                ", under14=" + under14 +
                ", code=" + code +
                ", insChk=" + insChk +
                '}';
    }

}
