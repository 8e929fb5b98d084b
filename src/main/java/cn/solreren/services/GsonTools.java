package cn.solreren.services;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * JSON through Gson for the server's answers. None of these throws: input that can't be read, of
 * the wrong shape, or a missing node gives null.
 */
public class GsonTools {
    /**
     * Gson is thread-safe, so one instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            // Covers bad syntax and a type mismatch; Gson itself gives null for null or empty
            // text.
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static Integer parseJsonNodeAsInt(JsonObject object, String name) {
        JsonElement node = node(object, name);
        try {
            // A string node is parsed too: "12" gives 12. The string "1.5" gives null, but the
            // number 1.5 gives 1.
            return node == null ? null : node.getAsInt();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A string or number node as its text; an object or array node as its JSON.
     */
    public static String parseJsonNodeAsString(JsonObject object, String name) {
        JsonElement node = node(object, name);
        if (node == null) {
            return null;
        }
        // A boolean node gives "true" or "false", and a number its own text.
        return node.isJsonPrimitive() ? node.getAsString() : node.toString();
    }

    public static JsonObject parseJsonNodeAsObject(JsonObject object, String name) {
        JsonElement node = node(object, name);
        return node != null && node.isJsonObject() ? node.getAsJsonObject() : null;
    }

    public static JsonArray parseJsonNodeAsArray(JsonObject object, String name) {
        JsonElement node = node(object, name);
        return node != null && node.isJsonArray() ? node.getAsJsonArray() : null;
    }

    private static JsonElement node(JsonObject object, String name) {
        if (object == null) {
            return null;
        }
        JsonElement node = object.get(name);
        // A JSON null counts as missing, so callers get null for it as for an absent name.
        return node == null || node.isJsonNull() ? null : node;
    }
}
