/*
 * Holds one program-or-actor record from the network as public fields and moves it between three
 * forms. Jackson maps the annotated fields to and from JSON keys, and the Parcelable methods
 * flatten it for Android IPC and rebuild it. The nested Converter builds instances by hand from
 * org.json text. writeToParcel and readFromParcel share one fixed field order, so a new field must
 * go into both at the same position. Converter.parse splits a JSON array and sends each element
 * through parseEach, while toJSONArrayString goes back through Jackson's ObjectMapper, so its keys
 * come from the @JsonProperty names rather than from the literal keys in parseEach.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import util.UserKeyGenerator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Map;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * With ignoreUnknown set, Jackson skips JSON keys that have no matching property here instead of
 * failing the whole record.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgramOrActorInfo implements Parcelable, Cloneable
{
	private final static boolean DEBUG_PRINT_LOG = false;

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * hands the parcel to the Parcel constructor, which reads fields in the order writeToParcel
     * wrote them.
     */
    public static final Creator<ProgramOrActorInfo> CREATOR = new Creator<ProgramOrActorInfo>()
    {
        @Override
        public ProgramOrActorInfo createFromParcel(Parcel source)
        {
            return new ProgramOrActorInfo(source);
        }

        @Override
        public ProgramOrActorInfo[] newArray(int size)
        {
            return new ProgramOrActorInfo[size];
        }
    };

    /**
     * Builds a JSON-like debug string by concatenation. Each null field becomes an empty value.
     * String fields are wrapped in quotes, but lists, nested objects, the boolean and the numbers
     * are appended bare. For example, a null _id and an actor list holding x give "_id":"" and
     * "actor":[x], using ArrayList's own text form. Values are inserted exactly as they are held.
     */
    public String toString()
    {
        return "{\"_id\":" + "\""+((_id == null) ? "" : _id)+"\"" + ", "
                + "\"actor\":" + ((actor == null) ? "" : actor) + ", "
                + "\"category\":" + "\""+((category == null) ? "" : category)+"\"" + ", "
                + "\"channelid\":" + "\""+((channelid == null) ? "" : channelid)+"\"" + ", "
                + "\"cliplist\":" + "\""+((cliplist == null) ? "" : cliplist)+"\"" + ", "
                + "\"corporator\":" + "\""+((corporator == null) ? "" : corporator)+"\"" + ", "
                + "\"enddate\":" + "\""+((enddate == null) ? "" : enddate)+"\"" + ", "
                + "\"endtime\":" + "\""+((endtime == null) ? "" : endtime)+"\"" + ", "
                + "\"homepageurl\":" + "\""+((homepageurl == null) ? "" : homepageurl)+"\"" + ", "
                + "\"image\":" + ((image == null) ? "" : image) + ", "
                + "\"isuse\":" + isuse + ", "
                + "\"link\":" + ((link == null) ? "" : link) + ", "
                + "\"masterclipid\":" + "\""+((masterclipid == null) ? "" : masterclipid)+"\"" + ", "
                + "\"mobilebannerimgurl\":" + "\""+((mobilebannerimgurl == null) ? "" : mobilebannerimgurl)+"\"" + ", "
                + "\"programbannerimg\":" + "\""+((programbannerimg == null) ? "" : programbannerimg)+"\"" + ", "
                + "\"programcode\":" + "\""+((programcode == null) ? "" : programcode)+"\"" + ", "
                + "\"programid\":" + "\""+((programid == null) ? "" : programid)+"\"" + ", "
                + "\"programimg\":" + "\""+((programimg == null) ? "" : programimg)+"\"" + ", "
                + "\"programposterimg\":" + "\""+((programposterimg == null) ? "" : programposterimg)+"\"" + ", "
                + "\"programthumimg\":" + "\""+((programthumimg == null) ? "" : programthumimg)+"\"" + ", "
                + "\"regdate\":" + "\""+((regdate == null) ? "" : regdate)+"\"" + ", "
                + "\"regdatetime\":" + "\""+((regdatetime == null) ? "" : regdatetime)+"\"" + ", "
                + "\"searchkeyword\":" + ((searchkeyword == null) ? "" : searchkeyword) + ", "
                + "\"section\":" + "\""+((section == null) ? "" : section)+"\"" + ", "
                + "\"startdate\":" + "\""+((startdate == null) ? "" : startdate)+"\"" + ", "
                + "\"starttime\":" + "\""+((starttime == null) ? "" : starttime)+"\"" + ", "
                + "\"synopsis\":" + "\""+((synopsis == null) ? "" : synopsis)+"\"" + ", "
                + "\"targetage\":" + targetage + ", "
                + "\"title\":" + "\""+((title == null) ? "" : title)+"\"" + ", "
                + "\"viewcount\":" + viewcount + ", "
                + "\"vodlist\":" + "\""+((vodlist == null) ? "" : vodlist)+"\"" + ", "
                + "\"week\":" + ((week == null) ? "" : week) + ", "
                + "\"cliptype\":" + "\""+((cliptype == null) ? "" : cliptype)+"\"" + ", "
                + "\"tablist\":" + "\""+((tablist == null) ? "" : tablist)+"\"" + ", "
                + "\"cpid\":" + "\""+((cpid == null) ? "" : cpid)+"\"" + ", "
                + "\"thumb\":" + "\""+((thumb == null) ? "" : thumb)+"\"" + ", "
                + "\"actorid\":" + "\""+((actorid == null) ? "" : actorid)+"\"" + ", "
                + "\"actorname\":" + "\""+((actorname == null) ? "" : actorname)+"\"" + ", "
                + "\"imgurl\":" + "\""+((imgurl == null) ? "" : imgurl)+"\"" + ", "
                + "\"imgurl2\":" + "\""+((imgurl2 == null) ? "" : imgurl2)+"\"" + ", "
                + "\"moddate\":" + "\""+((moddate == null) ? "" : moddate)+"\"" + ", "
                + "\"actor_url\":" + "\""+((actor_url == null) ? "" : actor_url)+"\"" + ", "
                + "\"action_type\":" + "\""+((action_type == null) ? "" : action_type)+"\"" + ", "
                + "\"action_url\":" + "\""+((action_url == null) ? "" : action_url)+"\"" + "}";
    }

    /**
     * Every field carries NON_NULL, so Jackson serialization drops a reference field that is null.
     * The primitive fields isuse, targetage and viewcount can never be null, so they are always
     * written.
     */
    @JsonProperty("_id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String _id;

    /**
     * parseEach leaves this null when the array is missing, not an array, or empty, so callers see
     * null rather than an empty list in those cases.
     */
    @JsonProperty("actor")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public ArrayList<String> actor;

    @JsonProperty("category")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String category;

    @JsonProperty("channelid")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String channelid;

    @JsonProperty("cliplist")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String cliplist;

    @JsonProperty("corporator")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String corporator;

    @JsonProperty("enddate")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String enddate;

    @JsonProperty("endtime")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String endtime;

    @JsonProperty("homepageurl")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String homepageurl;

    /**
     * A nested Parcelable, so writeToParcel and readFromParcel move it as a whole object with its
     * own class loader rather than field by field.
     */
    @JsonProperty("image")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public ProgramImagesInfo image;

    /**
     * A primitive field, so a record built by the no-arg constructor starts with false, and
     * parseEach also falls back to false.
     */
    @JsonProperty("isuse")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public boolean isuse;

    @JsonProperty("link")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public ProgramLinksInfo link;

    @JsonProperty("masterclipid")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String masterclipid;

    @JsonProperty("mobilebannerimgurl")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String mobilebannerimgurl;

    @JsonProperty("programbannerimg")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String programbannerimg;

    @JsonProperty("programcode")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String programcode;

    @JsonProperty("programid")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String programid;

    @JsonProperty("programimg")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String programimg;

    @JsonProperty("programposterimg")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String programposterimg;

    @JsonProperty("programthumimg")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String programthumimg;

    @JsonProperty("regdate")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String regdate;

    @JsonProperty("regdatetime")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String regdatetime;

    @JsonProperty("searchkeyword")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public ArrayList<String> searchkeyword;

    @JsonProperty("section")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String section;

    @JsonProperty("startdate")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String startdate;

    @JsonProperty("starttime")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String starttime;

    @JsonProperty("synopsis")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String synopsis;

    /**
     * A new instance holds 0 here, but parseEach stores -1 when the key is absent or not numeric.
     * Code reading this field therefore sees different defaults depending on how the object was
     * built.
     */
    @JsonProperty("targetage")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public long targetage;

    @JsonProperty("title")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String title;

    /**
     * As with targetage, this is 0 after the no-arg constructor but -1 after parseEach when the
     * value is missing or unreadable.
     */
    @JsonProperty("viewcount")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public long viewcount;

    @JsonProperty("vodlist")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String vodlist;

    @JsonProperty("week")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public ArrayList<String> week;

    /**
     * The empty-string start value only lasts until something assigns the field. parseEach
     * overwrites it with UserKeyGenerator's result, and readFromParcel overwrites it with whatever
     * was parcelled, which may be null.
     */
    @JsonProperty("cliptype")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String cliptype = "";

    @JsonProperty("tablist")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String tablist;

    @JsonProperty("cpid")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String cpid;

    @JsonProperty("thumb")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String thumb;

    @JsonProperty("actorid")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String actorid;

    @JsonProperty("actorname")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String actorname;

    @JsonProperty("imgurl")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String imgurl;

    @JsonProperty("imgurl2")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String imgurl2;

    @JsonProperty("moddate")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String moddate;

    @JsonProperty("actor_url")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String actor_url;

    @JsonProperty("action_type")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String action_type;

    @JsonProperty("action_url")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String action_url;

    /**
     * Jackson needs this no-arg constructor to create an instance before setting properties, and
     * parseEach also starts from it.
     */
    public ProgramOrActorInfo()
    {
    }

    /**
     * Used only through CREATOR; all state comes from readFromParcel, so the field initialisers
     * are replaced by parcelled values.
     */
    public ProgramOrActorInfo(Parcel source)
    {
        readFromParcel(source);
    }

    /**
     * Reads must follow writeToParcel one for one. Strings, string lists, the two nested
     * Parcelables, the byte for isuse and the two longs each take a fixed slot. A single swap or
     * omission shifts every later read onto the wrong data.
     */
    private void readFromParcel(Parcel source)
    {
        _id = source.readString();
        // createStringArrayList gives back null when writeStringList was given null, so a missing
        // list survives the round trip as null.
        actor = source.createStringArrayList();
        category = source.readString();
        channelid = source.readString();
        cliplist = source.readString();
        corporator = source.readString();
        enddate = source.readString();
        endtime = source.readString();
        homepageurl = source.readString();
        // The class loader of the nested type is passed so readParcelable can find its CREATOR. A
        // null written by writeParcelable comes back as null.
        image = source.readParcelable(ProgramImagesInfo.class.getClassLoader());
        // isuse travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        isuse = (source.readByte() != 0);
        link = source.readParcelable(ProgramLinksInfo.class.getClassLoader());
        masterclipid = source.readString();
        mobilebannerimgurl = source.readString();
        programbannerimg = source.readString();
        programcode = source.readString();
        programid = source.readString();
        programimg = source.readString();
        programposterimg = source.readString();
        programthumimg = source.readString();
        regdate = source.readString();
        regdatetime = source.readString();
        searchkeyword = source.createStringArrayList();
        section = source.readString();
        startdate = source.readString();
        starttime = source.readString();
        synopsis = source.readString();
        targetage = source.readLong();
        title = source.readString();
        viewcount = source.readLong();
        vodlist = source.readString();
        week = source.createStringArrayList();
        cliptype = source.readString();
        tablist = source.readString();
        cpid = source.readString();
        thumb = source.readString();
        actorid = source.readString();
        actorname = source.readString();
        imgurl = source.readString();
        imgurl2 = source.readString();
        moddate = source.readString();
        actor_url = source.readString();
        action_type = source.readString();
        action_url = source.readString();
    }

    /**
     * Object.clone makes a shallow copy. The copy shares the actor, searchkeyword and week lists
     * and the image and link objects with the original, so changing those through either instance
     * affects both.
     */
    @Override
    public ProgramOrActorInfo clone()
    {
        try
        {
            // The class implements Cloneable, so super.clone does not throw here; the null return
            // after the catch is only the path left when the exception is caught.
            return (ProgramOrActorInfo)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
        }

        return null;
    }

    @Override
    public int describeContents()
    {
        // Returns no special content flags for this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This write order is the contract readFromParcel depends on; keep both lists aligned
        // field by field when editing.
        dest.writeString(_id);
        dest.writeStringList(actor);
        dest.writeString(category);
        dest.writeString(channelid);
        dest.writeString(cliplist);
        dest.writeString(corporator);
        dest.writeString(enddate);
        dest.writeString(endtime);
        dest.writeString(homepageurl);
        dest.writeParcelable(image, flags);
        // A boolean has no direct Parcel writer here, so it is encoded as a single byte that
        // readFromParcel decodes with != 0.
        dest.writeByte((byte)(isuse ? 1 : 0));
        dest.writeParcelable(link, flags);
        dest.writeString(masterclipid);
        dest.writeString(mobilebannerimgurl);
        dest.writeString(programbannerimg);
        dest.writeString(programcode);
        dest.writeString(programid);
        dest.writeString(programimg);
        dest.writeString(programposterimg);
        dest.writeString(programthumimg);
        dest.writeString(regdate);
        dest.writeString(regdatetime);
        dest.writeStringList(searchkeyword);
        dest.writeString(section);
        dest.writeString(startdate);
        dest.writeString(starttime);
        dest.writeString(synopsis);
        dest.writeLong(targetage);
        dest.writeString(title);
        dest.writeLong(viewcount);
        dest.writeString(vodlist);
        dest.writeStringList(week);
        dest.writeString(cliptype);
        dest.writeString(tablist);
        dest.writeString(cpid);
        dest.writeString(thumb);
        dest.writeString(actorid);
        dest.writeString(actorname);
        dest.writeString(imgurl);
        dest.writeString(imgurl2);
        dest.writeString(moddate);
        dest.writeString(actor_url);
        dest.writeString(action_type);
        dest.writeString(action_url);
    }

    /**
     * JSON 문자열과 ProgramOrActorInfo 간 변환
     */
    @Deprecated
    public static class Converter
    {
        public ProgramOrActorInfo parseEach(String json)
        {
            // Null or empty text yields null instead of an empty record.
            if(TextUtils.isEmpty(json))
                return null;

            JSONObject jsonObject = null;

            // Malformed JSON, or text that is not an object, is caught and turned into a null
            // return rather than an exception.
            try
            {
                jsonObject = new JSONObject(json);
            }
            catch(Exception e)
            {
                jsonObject = null;
            }

            if(jsonObject == null)
                return null;

            ProgramOrActorInfo item = new ProgramOrActorInfo();
            // Plain string fields are read through UserKeyGenerator.getString, and each field's
            // value is whatever that helper gives back for its key.
            item._id = UserKeyGenerator.getString(jsonObject, "_id");

            JSONArray actor = null;

            // The has check skips the lookup for an absent key, and the catch covers a key whose
            // value is not an array. Both leave actor null.
            if(jsonObject.has("actor"))
            {
                try
                {
                    actor = jsonObject.getJSONArray("actor");
                }
                catch(Exception e)
                {
                    actor = null;
                }
            }

            // The list is created lazily inside the loop and sized to the array length. For
            // ["a","b"] it holds a and b, while an empty array leaves item.actor null.
            if(actor != null && actor.length() > 0)
            {
                for(int i = 0; i < actor.length(); i++)
                {
                    if(item.actor == null)
                        item.actor = new ArrayList<String>(actor.length());

                    // An element that cannot be read as a string is dropped without stopping the
                    // loop, so the list can end up shorter than the source array.
                    try
                    {
                        item.actor.add(actor.getString(i));
                    }
                    catch(Exception e)
                    {
                    }
                }
            }

            item.category = UserKeyGenerator.getString(jsonObject, "category");
            item.channelid = UserKeyGenerator.getString(jsonObject, "channelid");
            item.cliplist = UserKeyGenerator.getString(jsonObject, "cliplist");
            item.corporator = UserKeyGenerator.getString(jsonObject, "corporator");
            item.enddate = UserKeyGenerator.getString(jsonObject, "enddate");
            item.endtime = UserKeyGenerator.getString(jsonObject, "endtime");
            item.homepageurl = UserKeyGenerator.getString(jsonObject, "homepageurl");

            JSONObject image = null;

            // No has check is needed here. getJSONObject throws when image is absent or not an
            // object, and the catch turns both cases into null, so item.image stays null.
            try
            {
                image = jsonObject.getJSONObject("image");
            }
            catch(Exception e)
            {
                image = null;
            }

            if(image != null)
            {
                // Only the image keys read here are copied into the nested object; any other keys
                // inside image are ignored.
                item.image = new ProgramImagesInfo();
                item.image.programimg = UserKeyGenerator.getString(image, "programimg");
                item.image.programthumbimg = UserKeyGenerator.getString(image, "programthumbimg");
                item.image.programbannerimg = UserKeyGenerator.getString(image, "programbannerimg");
                item.image.programposterimg = UserKeyGenerator.getString(image, "programposterimg");
                item.image.mobilebannerimgurl = UserKeyGenerator.getString(image, "mobilebannerimgurl");
            }

            // Starts at false so both a missing key and a non-boolean value leave isuse false.
            boolean isuse = false;

            if(jsonObject.has("isuse"))
            {
                try
                {
                    isuse = jsonObject.getBoolean("isuse");
                }
                catch(Exception e)
                {
                    isuse = false;
                }
            }

            item.isuse = isuse;

            JSONObject link = null;

            // Same pattern as image: an absent or non-object link leaves item.link null, and
            // otherwise each link key is copied into a new ProgramLinksInfo.
            try
            {
                link = jsonObject.getJSONObject("link");
            }
            catch(Exception e)
            {
                link = null;
            }

            if(link != null)
            {
                item.link = new ProgramLinksInfo();
                item.link.pclinkurl = UserKeyGenerator.getString(link, "pclinkurl");
                item.link.mobilelinkurl = UserKeyGenerator.getString(link, "mobilelinkurl");
                item.link.reviewurl = UserKeyGenerator.getString(link, "reviewurl");
                item.link.linkurl1 = UserKeyGenerator.getString(link, "linkurl1");
                item.link.linkurl3 = UserKeyGenerator.getString(link, "linkurl3");
                item.link.linkurl2 = UserKeyGenerator.getString(link, "linkurl2");
                item.link.linktitle1 = UserKeyGenerator.getString(link, "linktitle1");
                item.link.linktitle2 = UserKeyGenerator.getString(link, "linktitle2");
                item.link.linktitle3 = UserKeyGenerator.getString(link, "linktitle3");
                item.link.bbsurl = UserKeyGenerator.getString(link, "bbsurl");
                item.link.homepageurl = UserKeyGenerator.getString(link, "homepageurl");
            }

            item.masterclipid = UserKeyGenerator.getString(jsonObject, "masterclipid");
            item.mobilebannerimgurl = UserKeyGenerator.getString(jsonObject, "mobilebannerimgurl");
            item.programbannerimg = UserKeyGenerator.getString(jsonObject, "programbannerimg");
            item.programcode = UserKeyGenerator.getString(jsonObject, "programcode");
            item.programid = UserKeyGenerator.getString(jsonObject, "programid");
            item.programimg = UserKeyGenerator.getString(jsonObject, "programimg");
            item.programposterimg = UserKeyGenerator.getString(jsonObject, "programposterimg");
            item.programthumimg = UserKeyGenerator.getString(jsonObject, "programthumimg");
            item.regdate = UserKeyGenerator.getString(jsonObject, "regdate");
            item.regdatetime = UserKeyGenerator.getString(jsonObject, "regdatetime");

            JSONArray searchkeyword = null;

            // searchkeyword follows the same rules as actor: null when missing, not an array, or
            // empty, with unreadable elements skipped.
            if(jsonObject.has("searchkeyword"))
            {
                try
                {
                    searchkeyword = jsonObject.getJSONArray("searchkeyword");
                }
                catch(Exception e)
                {
                    searchkeyword = null;
                }
            }

            if(searchkeyword != null && searchkeyword.length() > 0)
            {
                for(int i = 0; i < searchkeyword.length(); i++)
                {
                    if(item.searchkeyword == null)
                        item.searchkeyword = new ArrayList<String>(searchkeyword.length());

                    try
                    {
                        item.searchkeyword.add(searchkeyword.getString(i));
                    }
                    catch(Exception e)
                    {
                    }
                }
            }

            item.section = UserKeyGenerator.getString(jsonObject, "section");
            item.startdate = UserKeyGenerator.getString(jsonObject, "startdate");
            item.starttime = UserKeyGenerator.getString(jsonObject, "starttime");
            item.synopsis = UserKeyGenerator.getString(jsonObject, "synopsis");

            // -1 is the fallback for an absent or non-numeric targetage. getLong accepts numbers
            // and numeric strings, so "12" becomes 12.
            long targetage = -1;

            if(jsonObject.has("targetage"))
            {
                try
                {
                    targetage = jsonObject.getLong("targetage");
                }
                catch(Exception e)
                {
                    targetage = -1;
                }
            }

            item.targetage = targetage;
            item.title = UserKeyGenerator.getString(jsonObject, "title");

            // viewcount uses the same -1 fallback as targetage, so a record without a count reads
            // as -1 instead of 0.
            long viewcount = -1;

            if(jsonObject.has("viewcount"))
            {
                try
                {
                    viewcount = jsonObject.getLong("viewcount");
                }
                catch(Exception e)
                {
                    viewcount = -1;
                }
            }

            item.viewcount = viewcount;
            item.vodlist = UserKeyGenerator.getString(jsonObject, "vodlist");

            JSONArray week = null;

            // week follows the actor and searchkeyword rules, lazily allocating the list only when
            // the array has at least one element.
            if(jsonObject.has("week"))
            {
                try
                {
                    week = jsonObject.getJSONArray("week");
                }
                catch(Exception e)
                {
                    week = null;
                }
            }

            if(week != null && week.length() > 0)
            {
                for(int i = 0; i < week.length(); i++)
                {
                    if(item.week == null)
                        item.week = new ArrayList<String>(week.length());

                    try
                    {
                        item.week.add(week.getString(i));
                    }
                    catch(Exception e)
                    {
                    }
                }
            }

            // cliptype is overwritten here with the helper's result, replacing the empty-string
            // default from the field initialiser.
            item.cliptype = UserKeyGenerator.getString(jsonObject, "cliptype");
            item.tablist = UserKeyGenerator.getString(jsonObject, "tablist");
            item.cpid = UserKeyGenerator.getString(jsonObject, "cpid");
            item.thumb = UserKeyGenerator.getString(jsonObject, "thumb");
            item.actorid = UserKeyGenerator.getString(jsonObject, "actorid");
            item.actorname = UserKeyGenerator.getString(jsonObject, "actorname");
            item.imgurl = UserKeyGenerator.getString(jsonObject, "imgurl");
            item.imgurl2 = UserKeyGenerator.getString(jsonObject, "imgurl2");
            item.moddate = UserKeyGenerator.getString(jsonObject, "moddate");
            item.actor_url = UserKeyGenerator.getString(jsonObject, "actor_url");
            item.action_type = UserKeyGenerator.getString(jsonObject, "action_type");
            item.action_url = UserKeyGenerator.getString(jsonObject, "action_url");

            return item;
        }

        /**
         * Turns a JSON array string into records, one parseEach call per element. Returns null for
         * empty input, malformed text, or an empty array.
         */
        public ArrayList<ProgramOrActorInfo> parse(String json)
        {
            if(TextUtils.isEmpty(json))
                return null;

            org.json.JSONArray list = null;

            try
            {
                // Any parse failure becomes null, which the next check turns into a null return,
                // so callers cannot tell bad text from an empty array.
                list = new org.json.JSONArray(json);
            }
            catch(Exception e)
            {
                list = null;
            }

            if(list == null || list.length() <= 0)
                return null;

            ArrayList<ProgramOrActorInfo> ret = new ArrayList<ProgramOrActorInfo>(list.length());

            for(int i = 0; i < list.length(); i++)
            {
                try
                {
                    // Each element is read back as text and parsed again by parseEach. If
                    // parseEach returns null, that null is still added, and an element that throws
                    // is skipped, so the result can contain null entries and be shorter than the
                    // input.
                    ret.add(parseEach(list.getString(i)));
                }
                catch(Exception e)
                {
                }
            }

            return ret;
        }

        public String toJSONArrayString(ArrayList<ProgramOrActorInfo> parsedObject)
        {
            if(parsedObject == null || parsedObject.size() <= 0)
                return null;

            org.json.JSONArray jsonArray = new org.json.JSONArray();

            for(int i = 0; i < parsedObject.size(); i++)
            {
                // Null records are skipped, so the output array can be shorter than the input
                // list.
                if(parsedObject.get(i) == null)
                    continue;

                // convertValue turns each record into a Map using the Jackson annotations, and
                // wrapping that in a JSONObject lets org.json produce the array text. A new
                // ObjectMapper is created for every element.
                jsonArray.put(new JSONObject(new ObjectMapper().convertValue(parsedObject.get(i), Map.class)));
            }

            // If every element was null, this returns the text of an empty array rather than null.
            return jsonArray.toString();
        }
    }
}
