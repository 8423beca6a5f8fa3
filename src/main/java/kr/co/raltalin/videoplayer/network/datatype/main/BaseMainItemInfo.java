/*
 * Holds one media item from a server JSON response and lets it move between Android components.
 * Jackson fills the public fields by the key names in their annotations and writes back only
 * non-empty values. writeToParcel flattens most fields into a Parcel in a fixed sequence, and
 * CREATOR rebuilds an item through the Parcel constructor, which reads that sequence back. clone
 * gives a shallow copy, and toString gives a JSON-like text. Nested values such as program, thumb
 * and actors are other Parcelable types, which must supply their own CREATOR for the Parcel to
 * rebuild them.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Keys in the incoming JSON with no matching field are skipped instead of making Jackson fail, so
 * a response with extra keys still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseMainItemInfo implements Parcelable, Cloneable {

    /**
     * Every field carries the same three annotations: the JSON key name, NON_EMPTY so that null or
     * empty values are left out when Jackson writes the object, and the project's JsonRequired
     * marker.
     */
    @JsonProperty("_id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String _id;

    @JsonProperty("mediaid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String mediaid;

    @JsonProperty("mdadiv")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String mdadiv;

    @JsonProperty("channelid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String channelid;

    /**
     * Nested object that is null when the key is absent; toString then prints the bare word null
     * for it.
     */
    @JsonProperty("program")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public MediaProgramInfo program; // TypeInfo Object

    @JsonProperty("title")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String title;

    /**
     * Primitive, so a missing key leaves 0 rather than null; the Parcel carries it as a long.
     */
    @JsonProperty("playtime")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long playtime; // num(long)

    @JsonProperty("content")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public MediaContentInfo content; // TypeInfo Object

    @JsonProperty("broaddate")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String broaddate;

    @JsonProperty("synopsis")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String synopsis;

    @JsonProperty("thumb")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public MediaThumbInfo thumb; // TypeInfo Object

    @JsonProperty("clipcategory")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String clipcategory;

    /**
     * A null list survives the Parcel round trip as null, because writeStringList marks it with a
     * negative length that createStringArrayList turns back into null.
     */
    @JsonProperty("searchkeyword")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public ArrayList<String> searchkeyword;


    @JsonProperty("regdatetime")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String regdatetime;

    @JsonProperty("resource")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public MediaResourceInfo resource; //TypeInfo Object

    /**
     * Booleans travel through the Parcel as a byte value, 1 for true and 0 for false, and any
     * nonzero byte reads back as true.
     */
    @JsonProperty("free")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean free;

    /**
     * Parceled with writeTypedList, which stores each element without its class name, so the
     * reader must name MediaThumbCreImageInfo.CREATOR to rebuild the elements.
     */
    @JsonProperty("thumb_creimg")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public ArrayList<MediaThumbCreImageInfo> thumb_creimg;

    @JsonProperty("freetype")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String freetype;


    @JsonProperty("actors")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public ArrayList<MediaActorInfo> actors; //TypeInfo Object Array

    @JsonProperty("isadvertise")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean isadvertise;

    @JsonProperty("kettlemoddate")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String kettlemoddate;

    /**
     * Starts at -1, so an item whose JSON has no viewcount key keeps -1 and can be told apart from
     * a real count of 0; the Parcel then carries the -1 through unchanged.
     */
    @JsonProperty("viewcount")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long viewcount = -1; // num(long)

    @JsonProperty("cliptype")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String cliptype;

    @JsonProperty("section")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String section;

    @JsonProperty("issmr")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean issmr;

    /**
     * Same -1 starting value as viewcount, kept when the key is missing.
     */
    @JsonProperty("viewcountPodcast")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long viewcountPodcast = -1; // num(long)

    @JsonProperty("ismaster")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean ismaster;

    @JsonProperty("gettype")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long gettype;

    @JsonProperty("subcategory")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String subcategory;

    @JsonProperty("hashtag")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public ArrayList<String> hashtag;

    /**
     * Primitive int, so a missing key leaves 0; it is written and read with writeInt and readInt.
     */
    @JsonProperty("replycount")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public int replycount; // num(int)

    @JsonProperty("recommendcount")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public int recommendcount; // num(int)

    @JsonProperty("ad")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public MediaAdInfo ad; // TypeInfo Object

    @JsonProperty("category")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String category;

    @JsonProperty("isfullvod")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean isfullvod;

    @JsonProperty("isuse")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean isuse;

    @JsonProperty("mediatype")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String mediatype;

    @JsonProperty("targetage")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public int targetage; // num(int)

    @JsonProperty("link")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public MediaLinkInfo link; // TypeInfo Object

    @JsonProperty("modifydatetime")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String modifydatetime;

    @JsonProperty("endtime")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String endtime;

    @JsonProperty("starttime")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String starttime;

    @JsonProperty("reservedate")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String reservedate;

    /**
     * Elements keep whatever types Jackson chose for the JSON values, for example ["ko", 1]
     * becomes a String and an Integer; writeList tags each element with its type so readArrayList
     * can restore both.
     */
    @JsonProperty("language")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public ArrayList<Object> language; // Array mixed(string, number)

    @JsonProperty("temtypeid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String temtypeid;

    @JsonProperty("likecount")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String likecount;

    /**
     * Uses the same mixed-type list handling as language, in the Parcel and in JSON.
     */
    @JsonProperty("targetnation")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public ArrayList<Object> targetnation; // Array mixed(string, number)

    @JsonProperty("order")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long order; // num(long)

    @JsonProperty("isvod")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String isvod;

    @JsonProperty("endurl")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String endurl;

    @JsonProperty("subcategory_name")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String subcategory_name;




    @Override
    public String toString() {
        // Text fields are wrapped in quotes, and a null one prints as an empty string, so a null
        // title gives "title":"". Numbers and booleans print bare, nested objects use their own
        // toString, and lists print in ArrayList form, so searchkeyword holding a and b appears as
        // [a, b] with no quotes, and a null list appears as null. The pc_, m_, media_, ord_no and
        // tab_no fields are not included.
        return "{" +
                "\"_id\":\"" 				+ (_id == null ? "" : _id) + "\"" +
                ", \"mediaid\":\"" 			+ (mediaid == null ? "" : mediaid) + "\"" +
                ", \"mdadiv\":\"" 			+ (mdadiv == null ? "" : mdadiv) + "\"" +
                ", \"channelid\":\"" 		+ (channelid == null ? "" : channelid) + "\"" +
                ", \"program\":" 			+ program +
                ", \"title\":\"" 			+ (title == null ? "" : title) + "\"" +
                ", \"playtime\":" 			+ playtime +
                ", \"content\":" 			+ content  +
                ", \"broaddate\":\"" 		+ (broaddate == null ? "" : broaddate) + "\"" +
                ", \"synopsis\":\"" 		+ (synopsis == null ? "" : synopsis) + "\"" +
                ", \"thumb\":" 				+ thumb  +
                ", \"clipcategory\":\"" 	+ (clipcategory == null ? "" : clipcategory) + "\"" +
                ", \"searchkeyword\":" 		+ searchkeyword +
                ", \"regdatetime\":\"" 		+ (regdatetime == null ? "" : regdatetime) + "\"" +
                ", \"resource\":" 			+ resource  +
                ", \"free\":" 				+ free  +
                ", \"thumb_creimg\":" 		+ thumb_creimg  +
                ", \"freetype\":\"" 		+ (freetype == null ? "" : freetype) + "\"" +
                ", \"actors\":" 			+ actors  +
                ", \"isadvertise\":" 		+ isadvertise  +
                ", \"kettlemoddate\":\"" 	+ (kettlemoddate == null ? "" : kettlemoddate) + "\"" +
                ", \"viewcount\":" 			+ viewcount  +
                ", \"cliptype\":\"" 		+ (cliptype == null ? "" : cliptype) + "\"" +
                ", \"section\":\"" 			+ (section == null ? "" : section) + "\"" +
                ", \"issmr\":" 				+ issmr  +
                ", \"viewcountPodcast\":" 	+ viewcountPodcast  +
                ", \"ismaster\":" 			+ ismaster  +
                ", \"gettype\":" 			+ gettype  +
                ", \"subcategory\":\"" 		+ (subcategory == null ? "" : subcategory) + "\"" +
                ", \"hashtag\":" 			+ hashtag  +
                ", \"replycount\":" 		+ replycount  +
                ", \"recommendcount\":" 	+ recommendcount  +
                ", \"ad\":" 				+ ad  +
                ", \"category\":\"" 		+ (category == null ? "" : category) + "\"" +
                ", \"isfullvod\":" 			+ isfullvod  +
                ", \"isuse\":" 				+ isuse  +
                ", \"mediatype\":\"" 		+ (mediatype == null ? "" : mediatype) + "\"" +
                ", \"targetage\":" 			+ targetage  +
                ", \"link\":" 				+ link  +
                ", \"modifydatetime\":\"" 	+ (modifydatetime == null ? "" : modifydatetime) + "\"" +
                ", \"endtime\":\"" 			+ (endtime == null ? "" : endtime) + "\"" +
                ", \"starttime\":\"" 		+ (starttime == null ? "" : starttime) + "\"" +
                ", \"reservedate\":\"" 		+ (reservedate == null ? "" : reservedate) + "\"" +
                ", \"language\":" 			+ language  +
                ", \"temtypeid\":\"" 		+ (temtypeid == null ? "" : temtypeid) + "\"" +
                ", \"likecount\":\"" 		+ (likecount == null ? "" : likecount) + "\"" +
                ", \"targetnation\":" 		+ targetnation  +
                ", \"order\":" 				+ order  +
                ", \"isvod\":\"" 			+ (isvod == null ? "" : isvod) + "\"" +
                ", \"endurl\":\"" 			+ (endurl == null ? "" : endurl) + "\"" +
                ", \"subcategory_name\":\"" + (subcategory_name == null ? "" : subcategory_name) + "\"" +
                "}";
    }



    /**
     * Jackson needs this no-argument constructor to create an item before it sets fields from the
     * JSON; field initializers such as viewcount = -1 and the "" defaults run here.
     */
    public BaseMainItemInfo(){}

    /**
     * Called by CREATOR. Field initializers run before readFromParcel, which then overwrites every
     * field it reads from the stream.
     */
    public BaseMainItemInfo(Parcel in) {
        readFromParcel(in);
    }

    private ArrayList<Object> createObjectArrayList(ArrayList<String> stringArrayList) {
        if (stringArrayList == null || stringArrayList.isEmpty()) {
            return null;
        }

        ArrayList<Object> objectArrayList = new ArrayList<Object>();
        for (int idx1 = 0; idx1 < stringArrayList.size(); idx1++) {
            objectArrayList.add(stringArrayList.get(idx1));
        }

        return objectArrayList;
    }

    private ArrayList<String> createStringArrayList(ArrayList<Object> objectArrayList) {
        if (!isStringArrayList(objectArrayList)) {
            return null;
        }

        ArrayList<String> stringArrayList = new ArrayList<String>();
        for (int idx1 = 0; idx1 < objectArrayList.size(); idx1++) {
            stringArrayList.add((String)objectArrayList.get(idx1));
        }

        return stringArrayList;
    }

    private boolean isStringArrayList(ArrayList<Object> objectArrayList) {
        if (objectArrayList == null || objectArrayList.isEmpty()) {
            return false;
        }

        return objectArrayList.get(0) instanceof String;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. The parcel is an untagged
     * stream, so swapping, adding or dropping one field shifts every later value. The fields
     * declared after CREATOR are not in the stream. A copy rebuilt from a parcel therefore holds
     * their declared initial values.
     */
    private void readFromParcel(Parcel in) {
        _id = in.readString();
        mediaid = in.readString();
        mdadiv = in.readString();
        channelid = in.readString();
        // The class loader lets the Parcel find the app's MediaProgramInfo class from the class
        // name stored by writeParcelable; a null written there comes back as null.
        program = in.readParcelable(MediaProgramInfo.class.getClassLoader());
        title = in.readString();
        playtime = in.readLong();
        content = in.readParcelable(MediaContentInfo.class.getClassLoader());
        broaddate = in.readString();
        synopsis = in.readString();
        thumb = in.readParcelable(MediaThumbInfo.class.getClassLoader());
        clipcategory = in.readString();
        searchkeyword = in.createStringArrayList();
        regdatetime = in.readString();
        resource = in.readParcelable(MediaResourceInfo.class.getClassLoader());
        free = in.readByte() != 0;
        thumb_creimg = in.createTypedArrayList(MediaThumbCreImageInfo.CREATOR);
        freetype = in.readString();
        actors = in.createTypedArrayList(MediaActorInfo.CREATOR);
        isadvertise = in.readByte() != 0;
        kettlemoddate = in.readString();
        viewcount = in.readLong();
        cliptype = in.readString();
        section = in.readString();
        issmr = in.readByte() != 0;
        viewcountPodcast = in.readLong();
        ismaster = in.readByte() != 0;
        gettype = in.readLong();
        subcategory = in.readString();
        hashtag = in.createStringArrayList();
        replycount = in.readInt();
        recommendcount = in.readInt();
        ad = in.readParcelable(MediaAdInfo.class.getClassLoader());
        category = in.readString();
        isfullvod = in.readByte() != 0;
        isuse = in.readByte() != 0;
        mediatype = in.readString();
        targetage = in.readInt();
        link  = in.readParcelable(MediaLinkInfo.class.getClassLoader());
        modifydatetime = in.readString();
        endtime = in.readString();
        starttime = in.readString();
        reservedate = in.readString();
        // This class's loader is needed only for list elements that are app-defined classes;
        // strings and numbers are restored from their type tags alone, and a null list written as
        // a negative length reads back as null.
        language = in.readArrayList(BaseMainItemInfo.class.getClassLoader());
        targetnation = in.readArrayList(BaseMainItemInfo.class.getClassLoader());
        temtypeid = in.readString();
        likecount = in.readString();
        order = in.readLong();
        isvod = in.readString();
        endurl = in.readString();
        subcategory_name = in.readString();
    }

    @Override
    public BaseMainItemInfo clone() {
        BaseMainItemInfo clone = null;
        try {
            clone = (BaseMainItemInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            clone = null;
        }
        return clone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(mediaid);
        parcel.writeString(mdadiv);
        parcel.writeString(channelid);
        parcel.writeParcelable(program, i);
        parcel.writeString(title);
        parcel.writeLong(playtime);
        parcel.writeParcelable(content, i);
        parcel.writeString(broaddate);
        parcel.writeString(synopsis);
        parcel.writeParcelable(thumb, i);
        parcel.writeString(clipcategory);
        parcel.writeStringList(searchkeyword);
        parcel.writeString(regdatetime);
        parcel.writeParcelable(resource, i);
        parcel.writeByte((byte) (free ? 1 : 0));
        parcel.writeTypedList(thumb_creimg);
        parcel.writeString(freetype);
        parcel.writeTypedList(actors);
        parcel.writeByte((byte) (isadvertise ? 1 : 0));
        parcel.writeString(kettlemoddate);
        parcel.writeLong(viewcount);
        parcel.writeString(cliptype);
        parcel.writeString(section);
        parcel.writeByte((byte) (issmr ? 1 : 0));
        parcel.writeLong(viewcountPodcast);
        parcel.writeByte((byte) (ismaster ? 1 : 0));
        parcel.writeLong(gettype);
        parcel.writeString(subcategory);
        parcel.writeStringList(hashtag);
        parcel.writeInt(replycount);
        parcel.writeInt(recommendcount);
        parcel.writeParcelable(ad, i);
        parcel.writeString(category);
        parcel.writeByte((byte) (isfullvod ? 1 : 0));
        parcel.writeByte((byte) (isuse ? 1 : 0));
        parcel.writeString(mediatype);
        parcel.writeInt(targetage);
        parcel.writeParcelable(link, i);
        parcel.writeString(modifydatetime);
        parcel.writeString(endtime);
        parcel.writeString(starttime);
        parcel.writeString(reservedate);
        parcel.writeList(language);
        parcel.writeList(targetnation);
        parcel.writeString(temtypeid);
        parcel.writeString(likecount);
        parcel.writeLong(order);
        parcel.writeString(isvod);
        parcel.writeString(endurl);
        parcel.writeString(subcategory_name);
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild items from a
     * Parcel; newArray lets it allocate a typed array of a given size when a whole array of items
     * is read.
     */
    public static final Creator<BaseMainItemInfo> CREATOR = new Creator<BaseMainItemInfo>() {
        @Override
        public BaseMainItemInfo createFromParcel(Parcel in) {
            return new BaseMainItemInfo(in);
        }

        @Override
        public BaseMainItemInfo[] newArray(int size) {
            return new BaseMainItemInfo[size];
        }
    };






    /**
     * Starts as an empty string rather than null. A missing JSON key therefore leaves "", and
     * because of NON_EMPTY, Jackson leaves the key out again when it writes the object. Every
     * field from here down to tab_no has the same "" default.
     */
    @JsonProperty("pc_title")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String pc_title = "";

    @JsonProperty("pc_img_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String pc_img_url = "";

    @JsonProperty("pc_content")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String pc_content = "";

    @JsonProperty("pc_img_link")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String pc_img_link = "";

    @JsonProperty("pc_img_link_new")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String pc_img_link_new = "";


    /**
     * Mirrors the pc_ group field for field, but reads its own JSON keys.
     */
    @JsonProperty("m_title")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String m_title = "";

    @JsonProperty("m_img_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String m_img_url = "";

    @JsonProperty("m_content")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String m_content = "";

    @JsonProperty("m_img_link")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String m_img_link = "";

    @JsonProperty("m_img_link_new")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String m_img_link_new = "";


    /**
     * Separate from mediatype above: this one reads the key media_type, and nothing here copies
     * either value into the other.
     */
    @JsonProperty("media_type")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String media_type = "";

    @JsonProperty("media_no")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String media_no = "";




    @JsonProperty("ord_no")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String ord_no = "";

    @JsonProperty("tab_no")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String tab_no = "";


}
