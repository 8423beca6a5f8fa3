/*
 * Parses a JSON element with a fresh Gson into the requested type, then checks the result's fields
 * marked @JsonRequired and logs a warning for each one left null. Any parse error is logged and
 * the method returns null, while a missing required field is only logged and never fails the
 * parse. createInstanceWithType lets a caller get a deserializer whose T is inferred from a sample
 * value.
 */
package kr.co.raltalin.videoplayer.network.datatype.base;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import logging.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class AnnotatedDeserializer<T> implements JsonDeserializer<T> {

    /**
     * The argument only drives type inference; its value is ignored.
     */
    public static <T> AnnotatedDeserializer<T> createInstanceWithType(T t) {
        return new AnnotatedDeserializer<T>();
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Exception exception = null;
        T ret = null;
        try {
            // A new Gson with default settings does the parsing, so the context passed in is not
            // consulted.
            ret = new Gson().fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            exception = e;
            Logger.logException(exception);
        } catch (Exception e) {
            exception = e;
            Logger.logException(exception);
        }
        // Both catch branches only log, so any parse exception ends here with null.
        if(exception != null) {
            return null;
        }
        // @JsonRequired 필드 누락은 기록만 하고 파싱 결과는 그대로 반환
        Field[] fields = ret.getClass().getDeclaredFields();
        // getDeclaredFields returns only fields declared on the runtime class itself, not
        // inherited ones or fields inside nested objects.
        for(int i=0;i<fields.length;++i) {
            try {
                Class requiredAnoClass = JsonRequired.class;
                Field field = fields[i];
                Annotation anno = field.getAnnotation(requiredAnoClass);
                if(anno != null) {
                    // private 필드 접근 가능하도록 설정
                    field.setAccessible(true);
                    // Null 이면
                    if(field.get(ret) == null){
                        // Thrown only to reach the JsonParseException branch below, which logs a
                        // warning and moves on to the next field.
                        throw new JsonParseException("Missing field in JSON: " + field.getName());
                    }
                }
            } catch (JsonParseException e) {
                // Missing field in JSON: 에 대하여 별도 처리
                Logger.logWarning(e);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return ret;
    }
}
