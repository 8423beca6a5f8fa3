/*
 * Holds a clip program and its newest-clip content, moves them through an Android Parcel, and
 * defines a sort order for lists of clips. compareTo ranks clips first by section code, mapped to
 * a number by orderSection, and only when sections tie does it compare URL-decoded program names
 * in reverse. Any exception during comparison is logged and treated as equal.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NewestClip implements Parcelable, Comparable {
    public static final Creator<NewestClip> CREATOR = new Creator<NewestClip>() {
        @Override
        public NewestClip createFromParcel(Parcel in) {
            return new NewestClip(in);
        }

        @Override
        public NewestClip[] newArray(int size) {
            return new NewestClip[size];
        }
    };

    public ClipProgram      program;
    public NewestClipContent content;

    public NewestClip() {
    }

    public NewestClip(final Parcel in) {
        this.program = in.readParcelable(ClipProgram.class.getClassLoader());
        this.content = in.readParcelable(NewestClipContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{program=" + this.program +
                ", content=" + this.content +
                '}';
    }

    // Higher value sorts after lower; unknown sections get -1.
    private static int orderSection(NewestClip c) {
        // A null program or section counts as an unknown section.
        if (c.program == null || c.program.section == null) {
            return -1;
        } else if (c.program.section.equals("DR")) {
            return 3;
        } else if (c.program.section.equals("ET")) {
            return 2;
        } else if (c.program.section.equals("SP")) {
            return 1;
        } else if (c.program.section.equals("CU")) {
            return 0;
        } else {
            return -1;
        }
    }

    private int compareDateTo(NewestClip c) {
        return this.content.date.compareTo(c.content.date);
    }

    private int compareNameTo(NewestClip c) throws UnsupportedEncodingException {
        final String n1 = decodedName(this);
        final String n2 = decodedName(c);
        return n1.compareTo(n2);
    }

    /**
     * Returns the program name URL-decoded as UTF-8, so percent escapes and plus signs become the
     * characters they encode; a null program or name gives an empty string, and a malformed escape
     * that makes URLDecoder throw falls back to the raw name.
     */
    private static String decodedName(NewestClip c) throws UnsupportedEncodingException {
        if (c.program == null || c.program.name == null) {
            return "";
        }
        try {
            return URLDecoder.decode(c.program.name, "UTF-8");
        } catch (IllegalArgumentException e) {
            return c.program.name;
        }
    }

    /**
     * Negating the natural String order sorts names from high to low, for example "b" before "a".
     */
    private int reverseCompareNameTo(NewestClip c) throws UnsupportedEncodingException {
        return compareNameTo(c) * -1;
    }

    private int compareSectionTo(NewestClip c) {
        int order1 = orderSection(this);
        int order2 = orderSection(c);
        // Clamps the difference to -1, 0 or 1; e.g. DR (3) against ET (2) gives 1, so DR sorts
        // after ET.
        return (order1 > order2) ? 1 : ((order1 < order2) ? -1 : 0);
    }

    @Override
    public int compareTo(final Object another) {
        if (!(another instanceof NewestClip)) {
            return 0;
        }
        try {
            int order = compareSectionTo((NewestClip) another);
            // compareSectionTo yields only -1, 0 or 1, so this branch runs exactly when both
            // sections rank the same, including two unknown sections.
            if (order != 1 && order != -1) {
                return reverseCompareNameTo((NewestClip) another);
            }

            return order;
        } catch (Exception e) {
            Logger.log(e);
            return 0;
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.content, flags);
    }
}
