/*
 * Every parse goes through one shared ObjectMapper. A null or empty body returns null at once, and
 * any read failure is logged and also returns null, so callers test for null instead of catching.
 */
package parser;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;

import logging.Logger;

/**
 * Reads luvstar API bodies (JSON) into their data classes; null when the body does not parse.
 */
public final class JsonParser {

    /**
     * Unknown JSON fields are skipped, so extra fields in a body don't make the whole parse fail.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonParser() {
    }

    public static <T> T parse(byte[] body, Class<T> type) {
        if (body == null || body.length == 0) {
            return null;
        }
        try {
            return MAPPER.readValue(body, type);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static LuvStarMissionList parseMissionList(byte[] body) {
        return parse(body, LuvStarMissionList.class);
    }
}
