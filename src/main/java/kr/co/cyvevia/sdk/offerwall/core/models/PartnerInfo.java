/*
 * Value holder for one partner ad entry, built only through Builder.build, which URL-decodes its
 * inputs as UTF-8 and copies them into a new instance through the private constructor.
 */
package kr.co.cyvevia.sdk.offerwall.core.models;

import android.util.Base64;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PartnerInfo implements Serializable{

    private static final long serialVersionUID = -6953290601542640796L;

    public String placementUid;
    public String pickerUid;
    public String pickerUidOriginal;
    public String adId;
    public String packageName;
    public String actionType;

    @Override
    public String toString() {

        return "PointClickItem{" +
                "placementUid='" + placementUid + '\'' +
                ", pickerUid='" + pickerUid + '\'' +
                ", pickerUidOriginal='" + pickerUidOriginal + '\'' +
                ", adId='" + adId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", actionType='" + actionType + '\'' +
                '}';
    }

    public static class Builder {

        public String placementUid;
        public String pickerUid;
        public String pickerUidOriginal;
        public String adId;
        public String packageName;
        public String actionType;

        /**
         * placementUid, adId, packageName and actionType are URL-decoded, so "a%2Bb" becomes "a+b"
         * and a plain + becomes a space. pickerUid is kept raw when isPartner is true; otherwise
         * its default-charset bytes are Base64-encoded without line breaks, e.g. "abc" gives
         * "YWJj". pickerUidOriginal always holds the URL-decoded value. Returns null if
         * UnsupportedEncodingException is thrown.
         */
        public PartnerInfo build(String placementUid, String pickerUid, String adId, String packageName, String actionType, boolean isPartner){

            PartnerInfo result = null;

            try {

                this.placementUid = URLDecoder.decode(placementUid, "UTF-8");

                if( isPartner == true ) {

                    this.pickerUid = pickerUid;
                } else {

                    this.pickerUid = Base64.encodeToString(pickerUid.getBytes(), Base64.NO_WRAP);
                }

                this.pickerUidOriginal = URLDecoder.decode(pickerUid, "UTF-8");
                this.adId = URLDecoder.decode(adId, "UTF-8");
                this.packageName = URLDecoder.decode(packageName, "UTF-8");
                this.actionType = URLDecoder.decode(actionType, "UTF-8");

                result = new PartnerInfo(this);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Copies the Builder's fields, so later build calls on the same Builder do not change this
     * instance.
     */
    private PartnerInfo(Builder builder){
        placementUid =  builder.placementUid;
        pickerUid =  builder.pickerUid;
        pickerUidOriginal = builder.pickerUidOriginal;
        adId = builder.adId;
        packageName = builder.packageName;
        actionType = builder.actionType;
    }
}
