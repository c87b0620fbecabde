// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the start jobs: update check and download, sign-in, permissions, menus, crash logs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StartRoutes {
    private StartRoutes() {
    }

    /** GET ProgramComponents/Last?code=pda: the newest PackageVersion, or null when none. */
    static Object lastVersion(Req r) {
        String code = r.query("code");
        JsonObject last = r.store.lastVersion(code == null ? "pda" : code);
        if (last == null) return null;
        return Json.obj(
                "id", Json.integer(last, "id"),
                "programId", Json.integer(last, "programId"),
                "version", Json.str(last, "version"),
                "revision", Json.integer(last, "revision"),
                "updateLevel", Json.str(last, "updateLevel"),
                "guid", Json.str(last, "guid"),
                "releaseTime", Json.str(last, "releaseTime"),
                "description", Json.str(last, "description"),
                "isCurrentVersion", Json.get(last, "isCurrentVersion"));
    }

    /** GET ProgramFiles/pda/last/app-release.apk/md5: lower-case hex md5 of the served file, as text. */
    static Object apkMd5(Req r) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apkBytes(r.store))) {
            hex.append(String.format("%02x", b));
        }
        return Raw.text(hex.toString());
    }

    /** GET ProgramFiles/pda/last/app-release.apk: a small placeholder file for the newest version. */
    static Object apk(Req r) {
        return new Raw("application/vnd.android.package-archive", apkBytes(r.store));
    }

    static byte[] apkBytes(Store store) {
        JsonObject last = store.lastVersion("pda");
        String version = last == null ? "" : Json.str(last, "version");
        return ("Placeholder app package, version " + version + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** POST sessionToken {userName, password}: a new session (SessionSummary). */
    static Object login(Req r) {
        String userName = r.fieldString("userName");
        String password = r.fieldString("password");
        JsonObject user = userName == null ? null : r.store.find("users", "userName", userName);
        if (user == null || password == null || !password.equals(Json.str(user, "password"))) {
            throw new ApiError("Wrong user name or password");
        }
        return r.store.openSession(userName);
    }

    /** GET sessionToken: the caller's live session, with the same token. */
    static Object session(Req r) {
        return r.session;
    }

    /** GET account/permissions: the signed-in user's permission ids. */
    static Object permissions(Req r) {
        return Json.array(r.user, "permissions");
    }

    /**
     * GET account/menus?rootName=PdaMenu: the flat menu list (each entry links to its group through
     * parentId). Entries needing a permission the user lacks are left out, and so are groups left
     * without entries.
     */
    static Object menus(Req r) {
        Set<String> granted = new HashSet<>();
        Json.array(r.user, "permissions").forEach(p -> granted.add(p.getAsString().toUpperCase()));
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject menu : r.store.all("menus")) {
            if (Json.str(menu, "url") != null && allowed(menu, granted)) visible.add(menu);
        }
        Set<String> usedGroups = new HashSet<>();
        visible.forEach(m -> usedGroups.add(Json.str(m, "parentId")));
        JsonArray reply = new JsonArray();
        for (JsonObject menu : r.store.all("menus")) {
            if (visible.contains(menu) || usedGroups.contains(Json.str(menu, "id"))) {
                JsonObject m = menu.deepCopy();
                m.add("items", new JsonArray());
                m.add("permissions", Json.array(menu, "permissions"));
                reply.add(m);
            }
        }
        return reply;
    }

    private static boolean allowed(JsonObject menu, Set<String> granted) {
        JsonArray needed = Json.array(menu, "permissions");
        if (needed.isEmpty()) return true;
        for (JsonElement p : needed) if (granted.contains(p.getAsString().toUpperCase())) return true;
        return false;
    }

    /** POST PdaCrashLogs/Upload (multipart): each part is kept in "crashLogs" by name and size. */
    static Object uploadCrashLog(Req r) {
        List<Req.Part> parts = r.parts();
        if (parts.isEmpty()) throw new ApiError("No file was uploaded");
        for (Req.Part p : parts) {
            r.store.add("crashLogs", Json.obj(
                    "userId", Json.str(r.session, "userId"),
                    "name", p.name,
                    "fileName", p.fileName,
                    "contentType", p.contentType,
                    "size", p.data.length,
                    "uploadTime", Store.now()));
        }
        return null;
    }
}
