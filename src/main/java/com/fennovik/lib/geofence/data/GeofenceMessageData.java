/*
 * Describes a notification message tied to a geofence id, usable both as a JSON-bound entity and
 * as a row of the local table geo_message_data. The nested Scheme enum lists that table's columns
 * in declaration order, and queryCreateTable turns them into the creation statement. isService is
 * an integer flag that isService() compares with START_SERVICE, so only the value 1 counts as
 * true.
 */
package com.fennovik.lib.geofence.data;

import com.fennovik.lib.LibComponent;
import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

public class GeofenceMessageData extends EntityX implements LibComponent
{
/*======================================================================================================================
 * Inner Class
 *====================================================================================================================*/
    public enum Scheme
    {
        /**
         * Declaration order sets column order in queryCreateTable; each type string starts with a
         * space, so the generated text has two spaces between name and type.
         */
        AP_ID("ap_id", " TEXT", "지오펜스 아이디"),
        TITLE("title", " TEXT", "타이틀"),
        CONTENT("content", " TEXT", "컨텐츠"),
        IS_SERVICE("is_service", " INTEGER", "서비스 실행 여부")
        ;

/*======================================================================================================================
 * Extension Field
 *====================================================================================================================*/
        public String name;
        /**
         * SQL column type including its leading space, such as " TEXT".
         */
        public String type;
        public String desc;

/*======================================================================================================================
 * Constructor
 *====================================================================================================================*/
        private Scheme(String name, String type, String desc)
        {
            this.name = name;
            this.type = type;
            this.desc = desc;
        }

/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
        public String getDesc()
        {
            return desc;
        }

        /**
         * Returns the column name such as ap_id, not the constant name AP_ID that Enum.name()
         * gives.
         */
        public String getName()
        {
            return name;
        }

        public String getType()
        {
            return type;
        }

/*======================================================================================================================
 * Static Method
 *====================================================================================================================*/
        public static String queryCreateTable()
        {
            // For the four columns this builds: CREATE TABLE IF NOT EXISTS geo_message_data ( _id
            // integer primary key autoincrement, ap_id  TEXT, title  TEXT, content  TEXT,
            // is_service  INTEGER,  UNIQUE(ap_id)); with _id added ahead of the Scheme columns.
            String command = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( _id integer primary key autoincrement, ";
            Scheme[] values = Scheme.values();

            for (Scheme value : values) {
                // The comma is left off only for the last constant, found by comparing its ordinal
                // with values.length - 1, which holds because values() returns constants in
                // ordinal order.
                command += value.getName() + " " + value.getType() + (value.ordinal() != values.length - 1 ? ", " : "");
            }

            // Appended after the loop, so the constraint always follows the last column; it makes
            // a second row with the same ap_id conflict with the first.
            command += ", " + " UNIQUE(" + AP_ID.getName() + ")";

            command += ")";
            command += ";";

            return command;
        }
    }

/*======================================================================================================================
 * Field
 *====================================================================================================================*/
public static final String TABLE_NAME = "geo_message_data";
/**
 * Only this value makes isService() return true; 0 or any other number counts as false.
 */
public static final int START_SERVICE = 1;

    @BindField("title")
    public String title;

    @BindField("content")
    public String content;

    /**
     * Bound from the JSON key isService, while the table column is named is_service.
     */
    @BindField("isService")
    public int isService;

    @BindField("apId")
    public String apid;

/*======================================================================================================================
 * Constructor
 *====================================================================================================================*/
    public GeofenceMessageData()
    {
    }

    /**
     * Leaves apid null; use the four-argument constructor or setApid when the message must match a
     * geofence id.
     */
    public GeofenceMessageData(String title, String content, int isService)
    {
        this.title = title;
        this.content = content;
        this.isService = isService;
    }

    public GeofenceMessageData(String title, String content, int isService, String apid)
    {
        this.title = title;
        this.content = content;
        this.isService = isService;
        this.apid = apid;
    }

/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
    public String getApid() {
        return apid;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw integer flag, while isService() reduces it to a comparison with
     * START_SERVICE.
     */
    public int getService() {
        return isService;
    }

    public String getTitle() {
        return title;
    }

    public boolean isService() {
        return isService == START_SERVICE;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsService(int isService) {
        this.isService = isService;
    }

    public void setTitle(String title) {
        this.title = title;
    }

/*======================================================================================================================
 * Override
 *====================================================================================================================*/
    @Override
    public String toString()
    {
        return "GeofenceMessageData{" +
                "apid='" + apid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", isService=" + isService +
                '}';
    }

}
