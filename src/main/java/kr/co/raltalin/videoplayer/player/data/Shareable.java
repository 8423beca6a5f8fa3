/*
 * Share-menu entry that can cross Android process or component boundaries as a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ShareInfo;

public class Shareable implements Parcelable {
    public int menuId;
    public int stringId;

    public int iconId;
    public String title;
    public String url;
    public ShareInfo sa;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes menuId, stringId, iconId, title, url, then sa. The Parcel constructor reads them back
     * in exactly this order, so adding or reordering a field means changing both.
     */
    @Override public void writeToParcel( Parcel parcel, int i ) {
        parcel.writeInt( menuId );
        parcel.writeInt( stringId );
        parcel.writeInt( iconId );
        parcel.writeString( title );
        parcel.writeString( url );
        parcel.writeParcelable( sa, i );
    }

    public static final Parcelable.Creator<Shareable> CREATOR = new Parcelable.Creator<Shareable>() {
        @Override public Shareable createFromParcel( Parcel parcel ) {
            return new Shareable( parcel );
        }

        @Override public Shareable[] newArray( int i ) {
            return new Shareable[ i ];
        }
    };

    public Shareable() {
    }

    public Shareable( Parcel parcel ) {
        menuId = parcel.readInt();
        stringId = parcel.readInt();
        iconId = parcel.readInt();
        title = parcel.readString();
        url = parcel.readString();
        // Read with ShareInfo's class loader, so the parcelable type can be found when
        // unparcelling.
        sa = (ShareInfo) parcel.readParcelable( ShareInfo.class.getClassLoader() );
    }

    @Override public String toString() {
        return "Shareable{" +
                "menuId=" + menuId +
                ", stringId=" + stringId +
                ", iconId=" + iconId +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", sa=" + sa +
                '}';
    }
}
