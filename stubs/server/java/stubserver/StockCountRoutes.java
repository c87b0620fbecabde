// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the stock count jobs: counting locations by box or by material, finishing a count, and
// handling its results (stock-in of surplus boxes, off-shelf of lost boxes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * State: "stockCounts" (StockCount fields plus operatorIds, the user ids allowed to count),
 * "stockCountLocations" (StockCountLocation), "stockCountBoxes" (StockCountBox: the book boxes of a
 * count by box, plus the boxes found while counting, marked addedByCounting) and
 * "stockCountMaterials" (StockCountMaterial plus stockCountId: the book quantities of a count by
 * location). Reads the shared "materialBoxes" and "materials"; writes "stockIns" with
 * "stockInItems" {id, stockInId, boxId, locationId, locationCode} (as the stock-in routes keep
 * them) and "stockOuts" (StockOutForm with its items; item ids unique over all forms).
 */
final class StockCountRoutes {
    private StockCountRoutes() {
    }

    /** GET StockCounts/Search?pageSize&pageIndex&operatorId&statusList: counts the operator may work on. */
    static Object search(Req r) {
        List<String> statuses = r.queryList("statusList");
        String operatorId = r.query("operatorId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject count : r.store.all("stockCounts")) {
            if (!statuses.isEmpty() && statuses.stream().noneMatch(s -> s.equalsIgnoreCase(Json.str(count, "status")))) {
                continue;
            }
            if (operatorId != null && !isOperator(count, operatorId)) continue;
            rows.add(count.deepCopy());
        }
        return r.page(rows);
    }

    /** GET StockCounts/Numbers/{number} */
    static Object byNumber(Req r) {
        JsonObject count = r.store.find("stockCounts", "number", r.path("number"));
        if (count == null) throw ApiError.notExist("Stock count " + r.path("number"));
        return count.deepCopy();
    }

    /** GET StockCounts/{id} */
    static Object byId(Req r) {
        return count(r.store, r.pathInt("id")).deepCopy();
    }

    /** GET StockCounts/IsValidOperator?id=: whether the caller is one of the count's operators. */
    static Object isValidOperator(Req r) {
        Integer id = r.queryInt("id");
        if (id == null) throw new ApiError("No stock count id");
        return isOperator(count(r.store, id), Json.str(r.session, "userId"));
    }

    /** GET StockCountLocations/Summary?stockCountId&pageSize&pageIndex */
    static Object locations(Req r) {
        Integer id = r.queryInt("stockCountId");
        if (id == null) throw new ApiError("No stock count id");
        count(r.store, id);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject loc : r.store.all("stockCountLocations")) {
            if (Json.matches(Json.get(loc, "stockCountId"), id)) rows.add(loc.deepCopy());
        }
        return r.page(rows);
    }

    /** GET StockCounts/{stockCountId}/StockCountLocations?stockLocationCode=: null when not in the count. */
    static Object locationByCode(Req r) {
        int id = r.pathInt("stockCountId");
        count(r.store, id);
        String code = r.query("stockLocationCode");
        for (JsonObject loc : r.store.all("stockCountLocations")) {
            if (Json.matches(Json.get(loc, "stockCountId"), id)
                    && Json.matches(Json.get(loc, "stockLocationCode"), code)) {
                return loc.deepCopy();
            }
        }
        return null;
    }

    /** GET StockCountLocations/{id}/Summary */
    static Object location(Req r) {
        return countLocation(r.store, r.pathInt("id")).deepCopy();
    }

    /** GET StockCountLocations/{id}/Boxes: boxes counted at the location, and its book boxes not counted anywhere. */
    static Object locationBoxes(Req r) {
        JsonObject loc = countLocation(r.store, r.pathInt("id"));
        int locationId = Json.integer(loc, "stockLocationId");
        JsonArray rows = new JsonArray();
        for (JsonObject box : boxesOf(r.store, Json.integer(loc, "stockCountId"))) {
            Integer counted = Json.integer(box, "countedLocationId");
            Integer book = Json.integer(box, "bookLocationId");
            if ((counted != null && counted == locationId) || (counted == null && book != null && book == locationId)) {
                rows.add(box.deepCopy());
            }
        }
        return rows;
    }

    /** GET StockCountLocations/{id}/Materials */
    static Object locationMaterials(Req r) {
        JsonObject loc = countLocation(r.store, r.pathInt("id"));
        JsonArray rows = new JsonArray();
        for (JsonObject m : materialsAt(r.store, Json.integer(loc, "stockCountId"), Json.integer(loc, "stockLocationId"))) {
            rows.add(m.deepCopy());
        }
        return rows;
    }

    /** POST StockCounts/ClearLocation {stockCountLocationId}: drops the location's counting results. */
    static Object clearLocation(Req r) {
        JsonObject loc = countLocation(r.store, required(r, "stockCountLocationId"));
        JsonObject count = countable(r, Json.integer(loc, "stockCountId"));
        int locationId = Json.integer(loc, "stockLocationId");
        r.store.all("stockCountBoxes").removeIf(b -> isTrue(b, "addedByCounting")
                && Json.matches(Json.get(b, "stockCountId"), Json.integer(count, "id"))
                && Json.matches(Json.get(b, "countedLocationId"), locationId));
        for (JsonObject box : boxesOf(r.store, Json.integer(count, "id"))) {
            boolean countedHere = Json.matches(Json.get(box, "countedLocationId"), locationId);
            boolean lostHere = Json.get(box, "countedLocationId") == null
                    && Json.matches(Json.get(box, "bookLocationId"), locationId);
            if (countedHere || lostHere) resetBox(box);
        }
        r.store.all("stockCountMaterials").removeIf(m -> isTrue(m, "addedByCounting")
                && Json.matches(Json.get(m, "stockCountId"), Json.integer(count, "id"))
                && Json.matches(Json.get(m, "stockLocationId"), locationId));
        for (JsonObject m : materialsAt(r.store, Json.integer(count, "id"), locationId)) {
            m.addProperty("countedQuantity", 0.0);
            m.addProperty("isCounted", false);
            m.add("errorMessage", null);
        }
        loc.addProperty("isCounted", false);
        loc.addProperty("normalQuantity", 0.0);
        loc.addProperty("abnormalQuantity", 0.0);
        updateProgress(r.store, count);
        return null;
    }

    /**
     * POST StockCounts/FinishLocation {stockCountLocationId}: the location is counted; its book
     * boxes not found anywhere become Lost, its materials not counted count as none found.
     */
    static Object finishLocation(Req r) {
        JsonObject loc = countLocation(r.store, required(r, "stockCountLocationId"));
        JsonObject count = countable(r, Json.integer(loc, "stockCountId"));
        if (isTrue(loc, "isCounted")) {
            throw new ApiError("Location " + Json.str(loc, "stockLocationCode") + " has already been counted");
        }
        int locationId = Json.integer(loc, "stockLocationId");
        double normal = 0;
        double abnormal = 0;
        for (JsonObject box : boxesOf(r.store, Json.integer(count, "id"))) {
            if (Json.get(box, "countedLocationId") == null && Json.matches(Json.get(box, "bookLocationId"), locationId)) {
                box.addProperty("abnormal", "Lost");
                box.addProperty("isNormal", false);
                box.addProperty("resultType", "Loss");
                abnormal++;
            } else if (Json.matches(Json.get(box, "countedLocationId"), locationId)) {
                if (isTrue(box, "isNormal")) normal++;
                else abnormal++;
            }
        }
        for (JsonObject m : materialsAt(r.store, Json.integer(count, "id"), locationId)) {
            if (!isTrue(m, "isCounted")) {
                m.addProperty("countedQuantity", 0.0);
                m.addProperty("isCounted", true);
            }
            if (m.get("bookQuantity").getAsDouble() == m.get("countedQuantity").getAsDouble()) normal++;
            else abnormal++;
        }
        loc.addProperty("isCounted", true);
        loc.addProperty("normalQuantity", normal);
        loc.addProperty("abnormalQuantity", abnormal);
        updateProgress(r.store, count);
        return null;
    }

    /** POST StockCounts/BoxCounting {stockCountId, stockLocationId, materialBoxId, quantity}: box X found at L. */
    static Object boxCounting(Req r) {
        JsonObject count = countable(r, required(r, "stockCountId"));
        int countId = Json.integer(count, "id");
        if (!"MaterialBox".equalsIgnoreCase(Json.str(count, "accuracy"))) {
            throw new ApiError("Stock count " + Json.str(count, "number") + " is counted by material, not by box");
        }
        JsonObject loc = openLocation(r.store, count, required(r, "stockLocationId"));
        double quantity = quantity(r);
        JsonObject mb = r.store.byId("materialBoxes", required(r, "materialBoxId"));
        if (mb == null) throw ApiError.notExist("Material box " + r.fieldString("materialBoxId"));
        JsonObject row = null;
        for (JsonObject b : boxesOf(r.store, countId)) {
            if (Json.matches(Json.get(b, "materialBoxId"), Json.integer(mb, "id"))) row = b;
        }
        if (row == null) {
            boolean inStock = "InStock".equalsIgnoreCase(Json.str(mb, "stockStatus"));
            row = r.store.add("stockCountBoxes", Json.obj(
                    "stockCountId", countId,
                    "materialBoxId", Json.integer(mb, "id"),
                    "materialBoxCode", Json.str(mb, "code"),
                    "materialCode", material(r.store, mb, "materialCode", "code"),
                    "materialName", material(r.store, mb, "materialName", "name"),
                    "materialSpec", material(r.store, mb, "materialSpecification", "specification"),
                    "bookLocationId", inStock ? Json.integer(mb, "locationId") : null,
                    "bookLocationCode", inStock ? Json.str(mb, "locationCode") : null,
                    "bookQuantity", inStock ? Json.get(mb, "quantity") : 0.0,
                    "isLocked", false,
                    "addedByCounting", true,
                    "notInStock", !inStock));
        }
        String abnormal;
        double book = row.get("bookQuantity").getAsDouble();
        if (isTrue(row, "notInStock")) abnormal = "NotInStock";
        else if (!Json.matches(Json.get(row, "bookLocationId"), Json.integer(loc, "stockLocationId"))) abnormal = "LocationWrong";
        else if (quantity > book) abnormal = "QuantityExceeded";
        else if (quantity < book) abnormal = "QuantityNotEnough";
        else abnormal = "Normal";
        row.addProperty("countedLocationId", Json.integer(loc, "stockLocationId"));
        row.addProperty("countedLocationCode", Json.str(loc, "stockLocationCode"));
        row.addProperty("countedQuantity", quantity);
        row.addProperty("isCounted", true);
        row.addProperty("isNormal", abnormal.equals("Normal"));
        row.addProperty("abnormal", abnormal);
        row.addProperty("resultType", abnormal.equals("Normal") ? null
                : abnormal.equals("NotInStock") || quantity > book ? "Profit" : "Loss");
        row.addProperty("operatorId", Json.str(r.session, "userId"));
        row.addProperty("countedTime", Store.now());
        startCounting(count);
        return row.deepCopy();
    }

    /** POST StockCounts/MaterialCounting {stockCountId, stockLocationId, materialId, quantity}: M counted at L. */
    static Object materialCounting(Req r) {
        JsonObject count = countable(r, required(r, "stockCountId"));
        int countId = Json.integer(count, "id");
        if (!"StockLocation".equalsIgnoreCase(Json.str(count, "accuracy"))) {
            throw new ApiError("Stock count " + Json.str(count, "number") + " is counted by box, not by material");
        }
        JsonObject loc = openLocation(r.store, count, required(r, "stockLocationId"));
        double quantity = quantity(r);
        JsonObject material = r.store.byId("materials", required(r, "materialId"));
        if (material == null) throw ApiError.notExist("Material " + r.fieldString("materialId"));
        int locationId = Json.integer(loc, "stockLocationId");
        JsonObject row = null;
        for (JsonObject m : materialsAt(r.store, countId, locationId)) {
            if (Json.matches(Json.get(m, "materialId"), Json.integer(material, "id"))) row = m;
        }
        if (row == null) {
            row = Json.obj(
                    "stockCountId", countId,
                    "stockLocationId", locationId,
                    "materialId", Json.integer(material, "id"),
                    "materialCode", Json.str(material, "code"),
                    "materialName", Json.str(material, "name"),
                    "materialSpec", Json.str(material, "specification"),
                    "bookQuantity", 0.0,
                    "addedByCounting", true);
            r.store.all("stockCountMaterials").add(row);
        }
        row.addProperty("countedQuantity", quantity);
        row.addProperty("isCounted", true);
        row.add("errorMessage", null);
        startCounting(count);
        return row.deepCopy();
    }

    /** POST StockCounts/FinishCounting?id=: Counting -> Counted, once every location is counted. */
    static Object finishCounting(Req r) {
        Integer id = r.queryInt("id");
        if (id == null) throw new ApiError("No stock count id");
        JsonObject count = count(r.store, id);
        operator(r, count);
        if (!"Counting".equalsIgnoreCase(Json.str(count, "status"))) {
            throw new ApiError("Stock count " + Json.str(count, "number") + " is " + Json.str(count, "status") + ", not Counting");
        }
        for (JsonObject loc : r.store.all("stockCountLocations")) {
            if (Json.matches(Json.get(loc, "stockCountId"), id) && !isTrue(loc, "isCounted")) {
                throw new ApiError("Location " + Json.str(loc, "stockLocationCode") + " has not been counted");
            }
        }
        count.addProperty("status", "Counted");
        count.addProperty("actualEndTime", Store.now());
        count.addProperty("updateTime", Store.now());
        return null;
    }

    /**
     * POST StockCounts/InStock {stockCountId, boxIds}: a confirmed stock-in (reason StockCount) of
     * surplus boxes of the count, found while counting but not in stock. Errors are per box.
     */
    static Object inStock(Req r) {
        JsonObject count = handled(r);
        JsonArray errors = new JsonArray();
        List<JsonObject[]> picked = pick(r, count, errors, (mb, row) -> {
            if ("InStock".equalsIgnoreCase(Json.str(mb, "stockStatus"))) return "The box is already in stock";
            if (row == null || !isTrue(row, "isCounted") || !isTrue(row, "notInStock")) {
                return "The box is not a surplus box of stock count " + Json.str(count, "number");
            }
            return null;
        });
        if (errors.size() > 0) throw new ApiError(null, "Some boxes cannot be stocked in", errors);
        int id = r.store.nextId("stockIns");
        JsonObject form = r.store.add("stockIns", Json.obj(
                "id", id,
                "number", String.format("SI-%04d", id),
                "status", "Confirmed",
                "reason", "StockCount",
                "subReasonId", null,
                "subReasonCode", null,
                "subReasonName", null,
                "sourceId", Json.integer(count, "id"),
                "sourceType", "StockCount",
                "sourceNumber", Json.str(count, "number"),
                "sourceTypeName", "Stock count",
                "description", "Surplus of stock count " + Json.str(count, "number"),
                "createBy", Json.str(r.session, "userId"),
                "createUserName", Json.str(r.session, "displayName"),
                "createTime", Store.now())).deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject[] p : picked) {
            JsonObject mb = p[0];
            JsonObject row = p[1];
            row.addProperty("handling", "Manual");
            mb.addProperty("quantity", row.get("countedQuantity").getAsDouble());
            // Waits for its location on the put-away of the form.
            JsonObject item = r.store.add("stockInItems", Json.obj("stockInId", id, "boxId", Json.integer(mb, "id"),
                    "locationId", null, "locationCode", null));
            items.add(Json.obj(
                    "id", Json.integer(item, "id"),
                    "boxId", Json.integer(mb, "id"),
                    "boxCode", Json.str(mb, "code"),
                    "batchNumber", Json.str(mb, "serialNumber"),
                    "quantity", Json.get(mb, "quantity"),
                    "locationId", null,
                    "locationCode", null,
                    "materialId", Json.integer(mb, "materialId"),
                    "materialCode", material(r.store, mb, "materialCode", "code"),
                    "materialName", material(r.store, mb, "materialName", "name"),
                    "specification", material(r.store, mb, "materialSpecification", "specification"),
                    "stockStatus", Json.str(mb, "stockStatus")));
        }
        form.add("items", items);
        return form.deepCopy();
    }

    /**
     * POST StockCounts/OffShelf {stockCountId, boxIds}: a stock-out (reason StockCount) of lost
     * boxes of the count, taken off their locations (status OffShelf). Errors are per box.
     */
    static Object offShelf(Req r) {
        JsonObject count = handled(r);
        JsonArray errors = new JsonArray();
        List<JsonObject[]> picked = pick(r, count, errors, (mb, row) -> {
            if (Json.get(mb, "locationId") == null) return "The box is not on a shelf";
            if (row == null || !"Lost".equalsIgnoreCase(Json.str(row, "abnormal"))) {
                return "The box is not a lost box of stock count " + Json.str(count, "number");
            }
            return null;
        });
        if (errors.size() > 0) throw new ApiError(null, "Some boxes cannot be taken off shelf", errors);
        int id = r.store.nextId("stockOuts");
        JsonArray items = new JsonArray();
        int itemId = nextItemId(r.store);
        for (JsonObject[] p : picked) {
            JsonObject mb = p[0];
            items.add(Json.obj(
                    "id", itemId++,
                    "materialId", Json.integer(mb, "materialId"),
                    "materialCode", material(r.store, mb, "materialCode", "code"),
                    "materialName", material(r.store, mb, "materialName", "name"),
                    "specification", material(r.store, mb, "materialSpecification", "specification"),
                    "boxId", Json.integer(mb, "id"),
                    "boxCode", Json.str(mb, "code"),
                    "locationId", Json.integer(mb, "locationId"),
                    "locationCode", Json.str(mb, "locationCode"),
                    "locationName", Json.str(mb, "locationName"),
                    "quantity", Json.get(mb, "quantity"),
                    "isSelected", false));
            p[1].addProperty("handling", "Manual");
            mb.add("locationId", null);
            mb.add("locationCode", null);
            mb.add("locationName", null);
        }
        JsonObject form = r.store.add("stockOuts", Json.obj(
                "id", id,
                "number", String.format("SO%06d", id),
                "status", "OffShelf",
                "reason", "StockCount",
                "subReasonId", null,
                "subReasonCode", null,
                "subReasonName", null,
                "sourceType", "StockCount",
                "sourceId", Json.integer(count, "id"),
                "sourceNumber", Json.str(count, "number"),
                "sourceTypeName", "Stock count",
                "description", "Loss of stock count " + Json.str(count, "number"),
                "createBy", Json.str(r.session, "userId"),
                "createUserName", Json.str(r.session, "displayName"),
                "createTime", Store.now(),
                "items", items));
        return form.deepCopy();
    }

    // ---- helpers

    private interface BoxRule {
        /** The reason the box cannot be taken, or null. */
        String check(JsonObject materialBox, JsonObject countBox);
    }

    /** The count of a result-handling call: it must be Counted or Finished. */
    private static JsonObject handled(Req r) {
        JsonObject count = count(r.store, required(r, "stockCountId"));
        String status = Json.str(count, "status");
        if (!"Counted".equalsIgnoreCase(status) && !"Finished".equalsIgnoreCase(status)) {
            throw new ApiError("Stock count " + Json.str(count, "number") + " is " + status + ", not Counted or Finished");
        }
        return count;
    }

    /** The boxes of the body's boxIds with their count rows; a RemoteModelError per box that breaks a rule. */
    private static List<JsonObject[]> pick(Req r, JsonObject count, JsonArray errors, BoxRule rule) {
        JsonArray ids = r.fieldArray("boxIds");
        if (ids.isEmpty()) throw new ApiError("No boxes were given");
        List<JsonObject[]> picked = new ArrayList<>();
        for (JsonElement e : ids) {
            int boxId = e.getAsInt();
            JsonObject mb = r.store.byId("materialBoxes", boxId);
            String message;
            JsonObject row = null;
            if (mb == null) {
                message = "The box does not exist";
            } else {
                for (JsonObject b : boxesOf(r.store, Json.integer(count, "id"))) {
                    if (Json.matches(Json.get(b, "materialBoxId"), boxId)) row = b;
                }
                message = rule.check(mb, row);
                if (message == null && row != null && Json.get(row, "handling") != null
                        && !"NotDeal".equalsIgnoreCase(Json.str(row, "handling"))) {
                    message = "The box has already been handled";
                }
            }
            if (message != null) {
                errors.add(Json.obj("id", boxId, "key", mb == null ? null : Json.str(mb, "code"), "value", message));
            } else {
                picked.add(new JsonObject[] {mb, row});
            }
        }
        return picked;
    }

    /** The next stock-out item id, unique over all forms. */
    private static int nextItemId(Store store) {
        int max = 0;
        for (JsonObject form : store.all("stockOuts")) {
            for (JsonElement item : Json.array(form, "items")) {
                Integer id = Json.integer(item.getAsJsonObject(), "id");
                if (id != null && id > max) max = id;
            }
        }
        return max + 1;
    }

    /** A material field of a box, from the material's row when the box row lacks it. */
    private static String material(Store store, JsonObject box, String boxField, String materialField) {
        String value = Json.str(box, boxField);
        return value != null ? value : Json.str(store.byId("materials", Json.integer(box, "materialId")), materialField);
    }

    private static JsonObject count(Store store, int id) {
        JsonObject count = store.byId("stockCounts", id);
        if (count == null) throw ApiError.notExist("Stock count " + id);
        return count;
    }

    /** The count of a counting call: the caller must be its operator and it must be Confirmed or Counting. */
    private static JsonObject countable(Req r, int id) {
        JsonObject count = count(r.store, id);
        operator(r, count);
        String status = Json.str(count, "status");
        if (!"Confirmed".equalsIgnoreCase(status) && !"Counting".equalsIgnoreCase(status)) {
            throw new ApiError("Stock count " + Json.str(count, "number") + " is " + status + " and cannot be counted");
        }
        return count;
    }

    private static void operator(Req r, JsonObject count) {
        if (!isOperator(count, Json.str(r.session, "userId"))) {
            throw new ApiError("You are not an operator of stock count " + Json.str(count, "number"));
        }
    }

    private static boolean isOperator(JsonObject count, String userId) {
        for (JsonElement id : Json.array(count, "operatorIds")) {
            if (id.getAsString().equalsIgnoreCase(userId)) return true;
        }
        return false;
    }

    private static JsonObject countLocation(Store store, int id) {
        JsonObject loc = store.byId("stockCountLocations", id);
        if (loc == null) throw ApiError.notExist("Stock count location " + id);
        return loc;
    }

    /** The count location of a stock location, open for counting. */
    private static JsonObject openLocation(Store store, JsonObject count, int stockLocationId) {
        for (JsonObject loc : store.all("stockCountLocations")) {
            if (Json.matches(Json.get(loc, "stockCountId"), Json.integer(count, "id"))
                    && Json.matches(Json.get(loc, "stockLocationId"), stockLocationId)) {
                if (isTrue(loc, "isCounted")) {
                    throw new ApiError("Location " + Json.str(loc, "stockLocationCode") + " has already been counted; clear it to count again");
                }
                return loc;
            }
        }
        throw new ApiError("The location is not in stock count " + Json.str(count, "number"));
    }

    private static List<JsonObject> boxesOf(Store store, int countId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.all("stockCountBoxes")) {
            if (Json.matches(Json.get(b, "stockCountId"), countId)) rows.add(b);
        }
        return rows;
    }

    private static List<JsonObject> materialsAt(Store store, int countId, int stockLocationId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.all("stockCountMaterials")) {
            if (Json.matches(Json.get(m, "stockCountId"), countId)
                    && Json.matches(Json.get(m, "stockLocationId"), stockLocationId)) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static void resetBox(JsonObject box) {
        box.add("countedLocationId", null);
        box.add("countedLocationCode", null);
        box.addProperty("countedQuantity", 0.0);
        box.addProperty("isCounted", false);
        box.addProperty("isNormal", false);
        box.addProperty("abnormal", "Normal");
        box.add("resultType", null);
        box.add("operatorId", null);
        box.add("countedTime", null);
    }

    private static void startCounting(JsonObject count) {
        if ("Confirmed".equalsIgnoreCase(Json.str(count, "status"))) {
            count.addProperty("status", "Counting");
            count.addProperty("actualStartTime", Store.now());
        }
        count.addProperty("updateTime", Store.now());
    }

    /** Counted locations and counted boxes of the count; a Confirmed count starts Counting. */
    private static void updateProgress(Store store, JsonObject count) {
        int id = Json.integer(count, "id");
        int counted = 0;
        for (JsonObject loc : store.all("stockCountLocations")) {
            if (Json.matches(Json.get(loc, "stockCountId"), id) && isTrue(loc, "isCounted")) counted++;
        }
        int boxes = 0;
        for (JsonObject b : boxesOf(store, id)) if (isTrue(b, "isCounted")) boxes++;
        count.addProperty("countedStockLocations", counted);
        count.addProperty("countedMaterialBoxes", boxes);
        startCounting(count);
    }

    private static int required(Req r, String name) {
        JsonElement e = r.field(name);
        if (e == null) throw new ApiError("No " + name);
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError("Invalid " + name + ": " + e);
        }
    }

    private static double quantity(Req r) {
        JsonElement e = r.field("quantity");
        double q;
        try {
            q = e == null ? -1 : e.getAsDouble();
        } catch (RuntimeException ex) {
            q = -1;
        }
        if (q < 0) throw new ApiError("Invalid quantity: " + (e == null ? "none" : e.toString()));
        return q;
    }

    private static boolean isTrue(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e != null && e.getAsBoolean();
    }
}
