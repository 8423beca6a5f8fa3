package util;

import org.json.JSONObject;

public final class UserKeyGenerator {
    private UserKeyGenerator() {
    }

    /** The string value of key, or null when the key is missing, null or unreadable. */
    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
