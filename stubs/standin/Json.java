/* Stand-in for the app's server (not in this repository): builders for the JSON answers. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope the app reads, {"status":1|0,"info":"...","list":...}, and a builder for plain
 * objects. Numbers that the app shows with setText should be put in as strings.
 */
public final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** {"status":1,"info":info,"list":list}; a null list is sent as []. */
    public static Map<String, Object> ok(String info, Object list) {
        return obj("status", 1, "info", info == null ? "" : info, "list", list == null ? new ArrayList<Object>() : list);
    }

    /** {"status":0,"info":info,"list":[]}. */
    public static Map<String, Object> fail(String info) {
        return obj("status", 0, "info", info == null ? "" : info, "list", new ArrayList<Object>());
    }

    /** An object from key, value pairs in order, e.g. obj("id", "1", "title", "x"). */
    public static Map<String, Object> obj(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) throw new IllegalArgumentException("obj needs key, value pairs");
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    /** The JSON text of a value. */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
