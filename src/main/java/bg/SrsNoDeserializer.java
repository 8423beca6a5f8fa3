package bg;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads an episode number given as a number or as text; null stays null.
 */
public final class SrsNoDeserializer extends JsonDeserializer<SrsNo> {

    @Override
    public SrsNo deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        return new SrsNo(parser.getValueAsString());
    }
}
