package parsing;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import kr.co.raltalin.videoplayer.ad.data.AdResource;

/**
 * Parsers of the ad answers.
 */
public final class AdResponseParser {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private AdResponseParser() {
    }

    /** A banner ad answer ({"image_url", "click_url", "width", "height"}). */
    public static AdResource parseAdResource(String json) throws IOException {
        return MAPPER.readValue(json, AdResource.class);
    }
}
