/*
 * Gson deserializer that parses a JSON element into the requested type and then uses reflection to
 * check that fields marked with JsonRequired are not null. A parse failure is logged and yields
 * null, while a missing required field is only logged as a warning and the object is still
 * returned.
 */
package kr.co.raltalin.videoplayer.player.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import logging.Logger2;

public class AnnotatedDeserializer<T> implements JsonDeserializer<T> {
    /**
     * The argument is ignored; it only lets the compiler infer T.
     */
    public static <T> AnnotatedDeserializer<T> createInstanceWithType(T type) {
        return new AnnotatedDeserializer<>();
    }

    @Override
    public T deserialize(JsonElement je, Type type, JsonDeserializationContext jdc)
            throws JsonParseException {

        Object t;
        Exception exception = null;
        try {
            // A fresh Gson with no registered adapters is used, so parsing does not call back into
            // this deserializer, which would recurse if it were registered for this same type.
            t = new Gson().fromJson(je, type);
        } catch (JsonSyntaxException e) {
            exception = e;
            Logger2.logException(exception);
            t = null;
        } catch (Exception e) {
            exception = e;
            Logger2.logException(exception);
            t = null;
        }

        if (exception != null) {
            return null;
        }

        // getDeclaredFields sees only the runtime class's own fields, not inherited ones, and
        // primitive fields can never be null, so the check matters only for reference fields
        // declared directly on the class.
        Field[] fields = t.getClass().getDeclaredFields();
        for (int i=0; i<fields.length; i++) {
            try {
                Field f = fields[i];
                if (f.getAnnotation(JsonRequired.class) != null) {
                    f.setAccessible(true);
                    if (f.get(t) == null) {        // 해당 필드가 JSON 에서 값이 없을경우
                        throw new JsonParseException("Missing field in JSON: " + f.getName());
                    }
                }
            } catch (JsonParseException e) {
                Logger2.logWarning(e);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        return (T) t;
    }
}
