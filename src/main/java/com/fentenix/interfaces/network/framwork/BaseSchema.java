package com.fentenix.interfaces.network.framwork;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A named object inside a pay-server message; screens hand them on in intents.
 */
public abstract class BaseSchema extends BaseMessage implements Serializable {

    protected static BaseSchema decodeSchema(Class<?> schemaClass, JSONObject json) {
        return SchemaDecoder.decodeSchema(schemaClass, json);
    }
}
