// Stand-in for the app's backend server, for running and testing the app without the real one.
// Small JSON helpers shared by the server, the store and the route handlers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public final class Json {
    /** Nulls are written, so the envelope always carries all five keys. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** Builds an object from key/value pairs: obj("id", 1, "code", "A"). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], tree(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    /** A member looked up with the key's letter case ignored; null when missing or JSON null. */
    public static JsonElement get(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        if (e == null) {
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                if (m.getKey().equalsIgnoreCase(name)) {
                    e = m.getValue();
                    break;
                }
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e == null ? null : e.getAsString();
    }

    public static Integer integer(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e == null ? null : e.getAsInt();
    }

    public static JsonArray array(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** True when a field holds the value: numbers compared as numbers, text ignoring letter case. */
    public static boolean matches(JsonElement field, Object value) {
        if (value == null) return field == null || field.isJsonNull();
        if (field == null || !field.isJsonPrimitive()) return false;
        JsonPrimitive p = field.getAsJsonPrimitive();
        if (value instanceof Number) {
            try {
                return p.getAsDouble() == ((Number) value).doubleValue();
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return p.getAsString().equalsIgnoreCase(String.valueOf(value));
    }
}
