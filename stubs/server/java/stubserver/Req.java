// Stand-in for the app's backend server, for running and testing the app without the real one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as a handler sees it. Query and body keys are matched ignoring letter case; query
 * values that are empty or the text "null" count as absent.
 */
public final class Req {
    public final Store store;
    public final String method;
    public final String path;
    /** The caller's session {token, userId, userName, displayName}; null on routes open to all. */
    public JsonObject session;
    /** The caller's row of "users"; null on routes open to all. */
    public JsonObject user;

    private final HttpExchange exchange;
    private final Map<String, String> pathParams;
    private final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final byte[] body;
    private JsonElement json;

    Req(HttpExchange exchange, String path, Map<String, String> pathParams, Store store) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.pathParams = pathParams;
        this.store = store;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.merge(key, value, (a, b) -> a + "," + b);
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A {name} segment of the route's path. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public int pathInt(String name) {
        try {
            return Integer.parseInt(path(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError("Invalid " + name + ": " + path(name));
        }
    }

    /** A query value, or null when missing, empty or "null". */
    public String query(String name) {
        String v = query.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || v.equalsIgnoreCase("null") ? null : v;
    }

    public Integer queryInt(String name) {
        String v = query(name);
        try {
            return v == null ? null : Integer.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiError("Invalid " + name + ": " + v);
        }
    }

    public Boolean queryBool(String name) {
        String v = query(name);
        return v == null ? null : Boolean.valueOf(v);
    }

    /** A comma list ("1, 2,3") split and trimmed; empty when absent. */
    public List<String> queryList(String name) {
        List<String> items = new ArrayList<>();
        String v = query(name);
        if (v == null) return items;
        for (String item : v.split(",")) {
            if (!item.isBlank() && !item.trim().equalsIgnoreCase("null")) items.add(item.trim());
        }
        return items;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of "Authorization: Bearer <token>", or null. */
    public String bearer() {
        String h = header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = h.substring(7).trim();
        return token.isEmpty() || token.equals("null") ? null : token;
    }

    /** The JSON body (object, array or value), or null when the body is empty. */
    public JsonElement body() {
        if (json == null && body.length > 0) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError("Invalid JSON body");
            }
        }
        return json == null || json.isJsonNull() ? null : json;
    }

    /** A member of the JSON body object, key case ignored; null when missing or null. */
    public JsonElement field(String name) {
        JsonElement b = body();
        return b != null && b.isJsonObject() ? Json.get(b.getAsJsonObject(), name) : null;
    }

    public String fieldString(String name) {
        JsonElement e = field(name);
        return e == null ? null : e.getAsString();
    }

    public Integer fieldInt(String name) {
        JsonElement e = field(name);
        return e == null ? null : e.getAsInt();
    }

    public JsonArray fieldArray(String name) {
        JsonElement e = field(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^Content-Type:\\s*(.+?)\\s*$");

    /** The parts of a multipart/form-data body; empty for any other body. */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one char, so the part bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String data = chunk.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.add(new Part(find(NAME, head), find(FILE_NAME, head), find(PART_TYPE, head),
                    data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String find(Pattern p, String text) {
        Matcher m = p.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /**
     * A DataPage of the rows for pageIndex (zero-based) and pageSize taken from the query or the
     * body; defaults 0 and 10.
     */
    public JsonObject page(List<? extends JsonElement> rows) {
        int index = pageArg("pageIndex", 0);
        int size = Math.max(1, pageArg("pageSize", 10));
        int from = Math.min(rows.size(), index * size);
        JsonArray pageRows = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(pageRows::add);
        return Json.obj("rows", pageRows, "pageSize", size, "pageIndex", index,
                "totalRecords", rows.size(), "pageCount", (rows.size() + size - 1) / size,
                "noTotal", false, "message", null);
    }

    private int pageArg(String name, int dflt) {
        Integer v = queryInt(name);
        if (v == null) v = fieldInt(name);
        return v == null ? dflt : Math.max(0, v);
    }
}
