/*
 * Carries one location record: access point, store, beacon major and minor as strings, detection
 * pattern, rssi limit, flags and a list of ActDto entries. Fields are bound to short JSON keys,
 * several with the encrypt flag set. The object moves through Android parcels in a fixed field
 * order. Helpers derive integer major and minor with a fallback, a "major_minor" key, pipe-joined
 * receiver and package names from actList, and whether a second method applies.
 */
package com.fennovik.lib.dto.lms;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.bluetooth.Beacon;
import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * APP 의 브로드케스트 동작 명령 목록
 */
public class LmsBaseDto extends EntityX implements Parcelable {
    public static final Creator<LmsBaseDto> CREATOR = new Creator<LmsBaseDto>() {
        @Override
        public LmsBaseDto createFromParcel(Parcel in) {
            return new LmsBaseDto(in);
        }

        @Override
        public LmsBaseDto[] newArray(int size) {
            return new LmsBaseDto[size];
        }
    };

    @BindField(isEncrypt = true, value = "ap") public String apId = null;
    @BindField(isEncrypt = true, value = "sc") public String stCode = null;
    @BindField(isEncrypt = true, value = "sn") public String stName = null;
    /**
     * Defaults to the text of Beacon.DEFAULT_VALUE, so getMajorInt and getMinorInt parse back that
     * same default.
     */
    @BindField(isEncrypt = true, value = "mj") public String major = String.valueOf(Beacon.DEFAULT_VALUE);
    @BindField(isEncrypt = true, value = "mn") public String minor = String.valueOf(Beacon.DEFAULT_VALUE);
    @BindField(isEncrypt = true, value = "pt") public String pattern;

    @BindField("lr") public String limitRssi;

    /**
     * subCode and brCode start as the literal "none" rather than null.
     */
    @BindField("sbc") public String subCode = "none";

    @BindField("brc") public String brCode = "none";

    /**
     * "0" makes isAds() false until the value is set to "1".
     */
    @BindField("ia") public String isAds = "0";

    @BindField("r") public int actionRow = -1;

    @BindField("al") public ArrayList<ActDto> actList = new ArrayList<>();

    @BindField("bo") public String bOwner;

    @BindField("mid") public String materialId;

    @BindField(isEncrypt = false, value = "is") public String isSound;

    @BindField(isEncrypt = false, value = "ib") public String isBluetooth;

    @BindField(isEncrypt = false, value = "ssp") public int soundSupplant;

    @BindField(isEncrypt = false, value = "sst") public int soundShortTerm;

    @BindField(isEncrypt = false, value = "at") public int areaType = 0;

    /**
     * Not annotated, so it is not bound to JSON, but it is written to and read from parcels.
     */
    public String secondMethod;


    public LmsBaseDto() {

    }

    /**
     * Must read in exactly the order writeToParcel writes, which differs from the declaration
     * order (subCode and brCode come right after stName). actList is rebuilt through
     * ActDto.CREATOR to match writeTypedList.
     */
    public LmsBaseDto(Parcel in) {
        apId = in.readString();
        stCode = in.readString();
        stName = in.readString();
        subCode = in.readString();
        brCode = in.readString();
        isSound = in.readString();
        isBluetooth = in.readString();
        secondMethod = in.readString();
        pattern = in.readString();
        major = in.readString();
        minor = in.readString();
        limitRssi = in.readString();
        soundSupplant = in.readInt();
        soundShortTerm = in.readInt();
        bOwner = in.readString();
        isAds = in.readString();
        actionRow = in.readInt();
        materialId = in.readString();
        actList = in.createTypedArrayList(ActDto.CREATOR);
        areaType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ActDto> getActList() {
        return actList;
    }

    public int getActionRow() {
        return actionRow;
    }

    public String getApId() {
        return apId;
    }

    public int getAreaType() {
        return areaType;
    }

    public String getBleOwner() {
        return bOwner;
    }

    public String getBrCode() {
        return brCode;
    }

    /**
     * Each receiver name is preceded by "|", so entries A and B give "|A|B", with a leading
     * separator. A null or empty list gives "".
     */
    public String getBroadcastClassArrayString() {
        String returnScheme = "";
        if (actList == null || actList.isEmpty()) return returnScheme;
        for (int count = 0; count < actList.size(); count++) {
            ActDto actDto = actList.get(count);
            returnScheme += "|" + actDto.getReceiverName();
        }
        return returnScheme;
    }

    public String getIsAds() {
        return isAds;
    }

    public String getIsBluetooth() {
        return isBluetooth;
    }

    public String getIsSound() {
        return isSound;
    }

    public String getLimitRssi() {
        return limitRssi;
    }

    public String getMajor() {
        return major;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both fall back to Beacon.DEFAULT_VALUE.
     */
    public int getMajorInt() {
        try {
            return Integer.parseInt(major);
        } catch (NumberFormatException e) {
            return Beacon.DEFAULT_VALUE;
        }
    }

    /**
     * Returns null when either part is null or empty; "100" and "7" give "100_7".
     */
    public String getMajorMinor() {
        if (TextUtils.isEmpty(major) || TextUtils.isEmpty(minor))
            return null;
        else
            return major + "_" + minor;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMinor() {
        return minor;
    }

    public int getMinorInt() {
        try {
            return Integer.parseInt(minor);
        } catch (NumberFormatException e) {
            return Beacon.DEFAULT_VALUE;
        }
    }

    /**
     * Built like getBroadcastClassArrayString but from package names: entries p1 and p2 give
     * "|p1|p2".
     */
    public String getPackageArrayString() {
        String returnScheme = "";
        if (actList == null || actList.isEmpty()) return returnScheme;
        for (int count = 0; count < actList.size(); count++) {
            ActDto actDto = actList.get(count);
            returnScheme += "|" + actDto.getPkgName();
        }
        return returnScheme;
    }

    public String getPattern() {
        return pattern;
    }

    public int getSoundShortTerm() {
        return soundShortTerm;
    }

    public int getSoundSupplant() {
        return soundSupplant;
    }

    public String getStoreCode() {
        return stCode;
    }

    public String getStoreName() {
        return stName;
    }

    public String getSubCode() {
        return subCode;
    }

    /**
     * Returns false when the lowercased app name contains a fixed substring. Otherwise isSound
     * decides when it is non-empty, and isBluetooth only when isSound is empty. Any value other
     * than exactly "N" counts as true, so "n" or "Y" gives true. Both empty gives false; for
     * example, isSound "" and isBluetooth "Y" give true.
     */
    public boolean hasSecondMethod() {
        if (AppConfig.getAppName().toLowerCase().contains("starbucks"))
            return false;
        if (TextUtils.isEmpty(isSound)) {
            if (TextUtils.isEmpty(isBluetooth)) {
                return false;
            } else {
                return !isBluetooth.equals("N");
            }
        } else {
            return !isSound.equals("N");
        }
    }

    /**
     * Only the exact string "1" counts; null gives false.
     */
    public boolean isAds() {
        return "1".equals(isAds);
    }

    /**
     * Stores the caller's list reference itself, which may be null; both pipe-joined getters
     * handle a null list.
     */
    public void setActList(ArrayList<ActDto> actList) {
        this.actList = actList;
    }

    public void setActionRow(int actionRow) {
        this.actionRow = actionRow;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }


    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setBrandCode(String brCode) {
        this.brCode = brCode;
    }

    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }

    public void setIsBluetooth(String isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    public void setIsSound(String isSound) {
        this.isSound = isSound;
    }

    public void setLimitRssi(String limitRssi) {
        this.limitRssi = limitRssi;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setStoreCode(String storeCode) {
        this.stCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.stName = storeName;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setbOwner(String bleOwner) {
        bOwner = bleOwner;
    }

    /**
     * Prints only part of the state; subCode, brCode, the sound and Bluetooth flags and areaType
     * are left out.
     */
    @Override
    public String toString() {
        return "LmsBaseDto{" +
                "apId='" + apId + '\'' +
                ", stCode='" + stCode + '\'' +
                ", stName='" + stName + '\'' +
                ", pattern='" + pattern + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", limitRssi='" + limitRssi + '\'' +
                ", isAds='" + isAds + '\'' +
                ", actionRow=" + actionRow +
                ", actList=" + (actList == null ? "" : Arrays.toString(actList.toArray())) + '\'' +
                '}';
    }

    /**
     * The write order here is the contract for the Parcel constructor; a field added to one must
     * be added at the same position in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apId);
        dest.writeString(stCode);
        dest.writeString(stName);
        dest.writeString(subCode);
        dest.writeString(brCode);
        dest.writeString(isSound);
        dest.writeString(isBluetooth);
        dest.writeString(secondMethod);
        dest.writeString(pattern);
        dest.writeString(major);
        dest.writeString(minor);
        dest.writeString(limitRssi);
        dest.writeInt(soundSupplant);
        dest.writeInt(soundShortTerm);
        dest.writeString(bOwner);
        dest.writeString(isAds);
        dest.writeInt(actionRow);
        dest.writeString(materialId);
        dest.writeTypedList(actList);
        dest.writeInt(areaType);
    }
}
