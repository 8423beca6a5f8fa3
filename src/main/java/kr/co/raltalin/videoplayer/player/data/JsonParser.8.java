package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import xa.Logger2;

public class JsonParser {


    /**
     * Never returns null, and every field is non-null: empty items are assigned first so a null
     * input or a parse failure still yields a complete object.
     */
    public static SubTitlesInfo parseSubTitlesInfo(JSONObject jsonObject) {
        SubTitlesInfo subTitlesInfo = new SubTitlesInfo();
        subTitlesInfo.chiness = new SubTitlesItem();
        subTitlesInfo.english = new SubTitlesItem();
        subTitlesInfo.japanese = new SubTitlesItem();
        subTitlesInfo.korean = new SubTitlesItem();
        subTitlesInfo.portuguese = new SubTitlesItem();
        subTitlesInfo.spanish = new SubTitlesItem();
        subTitlesInfo.start_time = new SubTitlesItem();
        if (jsonObject == null){
            return subTitlesInfo;
        }
        try {


            // Keys are read in this order, and the first failing lookup (for example a value that
            // is not an object) ends the try, so later languages keep their empty placeholder
            // items.
            if (jsonObject.has("korean"))
            {
                subTitlesInfo.korean = parseSubTitlesItem(jsonObject.getJSONObject("korean"));
            }
            if (jsonObject.has("english"))
            {
                subTitlesInfo.english = parseSubTitlesItem(jsonObject.getJSONObject("english"));
            }
            if (jsonObject.has("japanese"))
            {
                subTitlesInfo.japanese = parseSubTitlesItem(jsonObject.getJSONObject("japanese"));
            }
            if (jsonObject.has("chinese"))
            {
                // The JSON key is "chinese" but the parsed item goes into the field chiness.
                subTitlesInfo.chiness = parseSubTitlesItem(jsonObject.getJSONObject("chinese"));
            }
            if (jsonObject.has("portuguese"))
            {
                subTitlesInfo.portuguese = parseSubTitlesItem(jsonObject.getJSONObject("portuguese"));
            }
            if (jsonObject.has("spanish"))
            {
                subTitlesInfo.spanish = parseSubTitlesItem(jsonObject.getJSONObject("spanish"));
            }
            if (jsonObject.has("start_time"))
            {
                subTitlesInfo.start_time = parseSubTitlesItem(jsonObject.getJSONObject("start_time"));
            }


        }catch (Exception mSubTitlesInfo_e) {
            Logger2.logException(mSubTitlesInfo_e);
            Logger2.logError("mSubTitlesInfo_e="+mSubTitlesInfo_e);
        }
        return subTitlesInfo;
    }

    /**
     * A null input throws inside the try and is caught, so the caller always gets an item with two
     * non-null, possibly empty, lists.
     */
    public static SubTitlesItem parseSubTitlesItem(JSONObject jsonObject) {
        SubTitlesItem subTitlesItem = new SubTitlesItem();
        subTitlesItem.stringListValues = new ArrayList<String>();
        subTitlesItem.binaryListValues = new ArrayList<String>();

        try {


            if (jsonObject.has("StringValue")) subTitlesItem.stringValue = jsonObject.getString("StringValue");

            if (jsonObject.has("StringListValues")) {
                JSONArray array_StringListValues = jsonObject.getJSONArray("StringListValues");
                // If reading one element throws, earlier elements stay in the list and the
                // remaining keys, including DataType, are skipped.
                for (int i = 0; i < array_StringListValues.length(); i++) {
                    String str_StringListValues = array_StringListValues.getString(i);
                    subTitlesItem.stringListValues.add(str_StringListValues);
                }
            }


            if (jsonObject.has("BinaryListValues")) {
                JSONArray array_BinaryListValues = jsonObject.getJSONArray("BinaryListValues");
                for (int i = 0; i < array_BinaryListValues.length(); i++) {
                    String BinaryListValues = array_BinaryListValues.getString(i);
                    subTitlesItem.binaryListValues.add(BinaryListValues);
                }
            }

            if (jsonObject.has("DataType")) subTitlesItem.dataType = jsonObject.getString("DataType");

        }catch (Exception mSubTitlesItem_e) {
            Logger2.logException(mSubTitlesItem_e);
            Logger2.logError("mSubTitlesItem_e="+mSubTitlesItem_e);
        }
        return subTitlesItem;
    }

}
