// Stand-in for the app's backend server, for running and testing the app without the real one.
// The server's state: collections of JSON objects keyed by entity name, seeded from seed.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * In-memory data. Handlers read and change it while holding the store's lock; tests read it to
 * check what a call changed. Entity names and field names are matched ignoring letter case.
 */
public final class Store {
    /** The seed file, relative to the project folder (the working directory of the tests). */
    public static final Path DEFAULT_SEED = Paths.get("stubs", "server", "seed.json");

    private final Map<String, List<JsonObject>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** Every top-level array of the seed file becomes a collection; other members are ignored. */
    public static Store load(Path seed) throws IOException {
        Store store = new Store();
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            JsonObject root = Json.GSON.fromJson(reader, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> rows = store.all(e.getKey());
                e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            }
        }
        return store;
    }

    /** The live rows of a collection (an empty one is created on first use). */
    public synchronized List<JsonObject> all(String entity) {
        return tables.computeIfAbsent(entity, k -> new ArrayList<>());
    }

    /** The first row whose field holds the value, or null. */
    public synchronized JsonObject find(String entity, String field, Object value) {
        for (JsonObject row : all(entity)) {
            if (Json.matches(Json.get(row, field), value)) return row;
        }
        return null;
    }

    public synchronized JsonObject byId(String entity, int id) {
        return find(entity, "id", id);
    }

    public synchronized int nextId(String entity) {
        int max = 0;
        for (JsonObject row : all(entity)) {
            Integer id = Json.integer(row, "id");
            if (id != null && id > max) max = id;
        }
        return max + 1;
    }

    /** Appends a row, giving it the next id when it has none. */
    public synchronized JsonObject add(String entity, JsonObject row) {
        if (Json.get(row, "id") == null) row.addProperty("id", nextId(entity));
        all(entity).add(row);
        return row;
    }

    /** Signs a user in: a new session with a random token, or null for an unknown user name. */
    public synchronized JsonObject openSession(String userName) {
        JsonObject user = find("users", "userName", userName);
        if (user == null) return null;
        return add("sessions", Json.obj(
                "token", UUID.randomUUID().toString().replace("-", ""),
                "userId", Json.str(user, "id"),
                "userName", Json.str(user, "userName"),
                "displayName", Json.str(user, "displayName")));
    }

    /** The live session of a token, or null. */
    public synchronized JsonObject session(String token) {
        return token == null ? null : find("sessions", "token", token);
    }

    /** The newest version of a program component (code "pda" for the app), or null. */
    public synchronized JsonObject lastVersion(String code) {
        JsonObject last = null;
        for (JsonObject row : all("programComponents")) {
            if (Json.matches(Json.get(row, "code"), code)
                    && (last == null || Json.integer(row, "id") > Json.integer(last, "id"))) {
                last = row;
            }
        }
        return last;
    }

    /** Offers a new app version with an update level (Optional, Recommended or Important). */
    public synchronized JsonObject offerVersion(String version, String updateLevel) {
        JsonObject last = lastVersion("pda");
        for (JsonObject row : all("programComponents")) row.addProperty("isCurrentVersion", false);
        return add("programComponents", Json.obj(
                "code", "pda",
                "programId", last == null ? 1 : Json.integer(last, "programId"),
                "version", version,
                "revision", last == null ? 1 : Json.integer(last, "revision") + 1,
                "updateLevel", updateLevel,
                "guid", UUID.randomUUID().toString(),
                "releaseTime", now(),
                "description", "Version " + version,
                "isCurrentVersion", true));
    }

    /** The current time in the form the app shows verbatim, e.g. 2025-10-13T08:30:00. */
    public static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }
}
