package com.fennovik.lib.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Stand-in for the beacon library's JSON entity base (not in the tree): the base of the classes
 * whose fields carry @BindField keys. importFromJson fills those fields of String, int, long,
 * double and boolean type, and list fields of those or of other entities, from the keys present in
 * the object; other fields and absent keys are left as they are.
 */
public class EntityX {

    public void importFromJson(JSONObject object) throws Exception {
        for (Class<?> type = getClass(); type != null && type != EntityX.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                BindField bind = field.getAnnotation(BindField.class);
                if (bind == null || !object.has(bind.value())) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> fieldType = field.getType();
                if (fieldType == String.class) {
                    field.set(this, object.getString(bind.value()));
                } else if (fieldType == int.class) {
                    field.setInt(this, object.getInt(bind.value()));
                } else if (fieldType == long.class) {
                    field.setLong(this, object.getLong(bind.value()));
                } else if (fieldType == double.class) {
                    field.setDouble(this, object.getDouble(bind.value()));
                } else if (fieldType == boolean.class) {
                    field.setBoolean(this, object.getBoolean(bind.value()));
                } else if (List.class.isAssignableFrom(fieldType) && field.get(this) != null
                        && field.getGenericType() instanceof ParameterizedType) {
                    importList((List<Object>) field.get(this), object.getJSONArray(bind.value()),
                            ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]);
                }
            }
        }
    }

    private static void importList(List<Object> target, JSONArray array, Type itemType) throws Exception {
        target.clear();
        for (int i = 0; i < array.length(); i++) {
            if (itemType == Integer.class) {
                target.add(array.getInt(i));
            } else if (itemType == String.class) {
                target.add(array.getString(i));
            } else if (itemType instanceof Class && EntityX.class.isAssignableFrom((Class<?>) itemType)) {
                EntityX item = (EntityX) ((Class<?>) itemType).getDeclaredConstructor().newInstance();
                item.importFromJson(array.getJSONObject(i));
                target.add(item);
            }
        }
    }
}
