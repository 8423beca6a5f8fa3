/*
 * Holds one beacon reading keyed by major and minor, with a single rssi value and a list of
 * sampled rssi values. It is bound to JSON through the BindField keys and moved through Android
 * parcels. Two readings are equal when major and minor match, whatever their signal values. The
 * averaging helpers fall back to the single rssi when no sample qualifies.
 */
package com.fennovik.lib.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

import java.util.ArrayList;

public class YBeacon extends EntityX implements Parcelable {
    /**
     * Not final and starts at 0. Field initializers copy its current value when an instance is
     * built, so a later change affects only new instances.
     */
    public static int DEFAULT_VALUE;

    @BindField("major") public int major = DEFAULT_VALUE;
    @BindField("minor") public int minor = DEFAULT_VALUE;
    @BindField("rssi") public int rssi = -200;
    @BindField("rssiList") public ArrayList<Integer> rssiList = new ArrayList<>();


    public YBeacon() {
    }


    public YBeacon(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public YBeacon(int major, int minor, int rssi) {
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

    /**
     * Reads major, minor, rssi, then the list, in exactly the order writeToParcel writes them;
     * both must change together.
     */
    public YBeacon(Parcel in) {
        major = in.readInt();
        minor = in.readInt();
        rssi = in.readInt();
        in.readList(rssiList, Integer.class.getClassLoader());
    }

    /**
     * Copies the samples element by element, so later changes to the source list do not reach this
     * instance.
     */
    public YBeacon(Beacon beacon) {
        this.major = beacon.major;
        this.minor = beacon.minor;
        this.rssi = beacon.rssi;
        for(int rssiInt : beacon.rssiList) {
            rssiList.add(rssiInt);
        }
    }

    public static final Creator<YBeacon> CREATOR = new Creator<YBeacon>() {
        @Override
        public YBeacon createFromParcel(Parcel in) {
            return new YBeacon(in);
        }

        @Override
        public YBeacon[] newArray(int size) {
            return new YBeacon[size];
        }
    };

    @Override
    public boolean equals(Object object) {
        YBeacon beacon = (YBeacon) object;
        return this.major == beacon.major && this.minor == beacon.minor;
    }

    /**
     * Uses only the fields that equals compares, keeping the two consistent; major 2 and minor 5
     * give 67.
     */
    @Override
    public int hashCode() {
        return 31 * major + minor;
    }

    public void exceptRssi(int upperRssi) {
        /**
         * upperRssi 미만인 rssi 제외
         */
        if (rssiList == null || rssiList.isEmpty()) return;
        // Walks backwards so that removing by index does not shift elements not yet visited;
        // remove(int) removes by position.
        for (int count = rssiList.size() - 1; count >= 0; count--) {
            if (rssiList.get(count) < upperRssi)
                rssiList.remove(count);
        }
    }

    /**
     * Averages only samples strictly above the threshold, using integer division. Samples
     * [-60,-70,-90] with threshold -80 give -130/2 = -65. When no sample qualifies, the single
     * rssi is returned.
     */
    public int getAverageExceptRssi(int avgRssiThreshold) {
        if (rssiList == null || rssiList.isEmpty()) return rssi;
        int sum = 0;
        int count = 0;
        for (int asObject : rssiList) {
            if (asObject > avgRssiThreshold) {
                sum += asObject;
                count++;
            }
        }
        if (count == 0) return rssi;

        return sum / count;
    }

    /**
     * Integer division truncates toward zero, so [-60,-65] gives -125/2 = -62.
     */
    public int getAverageRssi() {
        if (rssiList == null || rssiList.isEmpty()) return rssi;
        int sum = 0;
        for (int asObject : rssiList) {
            sum += asObject;
        }
        return sum / rssiList.size();
    }

    @Override
    public String toString() {
        return "YBeacon{" +
                major + "_" + minor +
                ", rssi : " + getAverageRssi() +
                ", count : " + rssiList.size() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(rssi);
        dest.writeList(rssiList);
    }
}
