package com.fentenix.interfaces.network.framwork;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;

/**
 * Makes schema objects from the JSON of a reply.
 */
public class SchemaDecoder {

    /** null for null json or a class that cannot be made. */
    public static BaseSchema decodeSchema(Class<?> schemaClass, JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            BaseSchema schema = (BaseSchema) schemaClass.newInstance();
            schema.readFrom(json);
            return schema;
        } catch (InstantiationException | IllegalAccessException | JSONException e) {
            return null;
        }
    }

    /**
     * The objects of the array under key in parent, in an array of schemaClass (so callers may
     * cast it to theirs); null when there is no such array. Entries that are not objects stay
     * null.
     */
    public static BaseSchema[] decodeSchemaArray(Class<?> schemaClass, String key, JSONObject parent) {
        JSONArray array = parent == null ? null : parent.optJSONArray(key);
        if (array == null) {
            return null;
        }
        BaseSchema[] schemas = (BaseSchema[]) Array.newInstance(schemaClass, array.length());
        for (int i = 0; i < array.length(); i++) {
            schemas[i] = decodeSchema(schemaClass, array.optJSONObject(i));
        }
        return schemas;
    }
}
