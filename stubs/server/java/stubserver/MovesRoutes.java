// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the warehouse moves and box operations: box, picking and pallet stock transfers, box
// split/merge, product box split, pre-off-shelf, off-shelf revoke, stock-out, manual stock-out and
// material picking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: shared "materials", "materialBoxes" (MaterialBox fields; a locked box has
 * isLocked), "stockLocations" (StockLocation fields plus type, e.g. Temporary_Storage_Zone),
 * "pallets", "products" and "stockOuts" (StockOutForm fields with its StockOutItem rows in items;
 * item ids are unique over all forms); own: "stockLocationMaterials" {stockLocationId, materialId,
 * quantity} (loose stock), "stockTransfers", "boxExchanges" (BoxExchange with items
 * {exchangeId, boxId, isInput, isOutput, oldQuantity, newQuantity}), "stockOutSubReasons".
 * An off-shelved box is in stock without a location; a stocked-out one is OutStock.
 */
final class MovesRoutes {
    private static final double EPSILON = 1e-6;

    private MovesRoutes() {
    }

    // ---------------------------------------------------------------- shared look-ups

    static double num(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e == null ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e != null && e.getAsBoolean();
    }

    static JsonObject box(Store s, Integer id) {
        JsonObject b = id == null ? null : s.byId("materialBoxes", id);
        if (b == null) throw ApiError.notExist("Material box " + id);
        return b;
    }

    static JsonObject location(Store s, Integer id) {
        JsonObject l = id == null ? null : s.byId("stockLocations", id);
        if (l == null) throw ApiError.notExist("Stock location " + id);
        return l;
    }

    static JsonObject locationByCode(Store s, String code) {
        JsonObject l = code == null ? null : s.find("stockLocations", "code", code.trim());
        if (l == null) throw ApiError.notExist("Stock location " + code);
        return l;
    }

    /** A location boxes may be put on: enabled and not locked. */
    static JsonObject usableLocation(JsonObject l) {
        if (!flag(l, "isEnabled")) throw new ApiError("Stock location " + Json.str(l, "code") + " is disabled");
        if (flag(l, "isLocked")) throw new ApiError("Stock location " + Json.str(l, "code") + " is locked");
        return l;
    }

    static boolean inStock(JsonObject b) {
        return "InStock".equals(Json.str(b, "stockStatus"));
    }

    /** The reason a box cannot be moved or taken, or null when it can. */
    static String boxProblem(JsonObject b) {
        if (!flag(b, "isEnabled")) return "Box " + Json.str(b, "code") + " is disabled";
        if (!inStock(b)) return "Box " + Json.str(b, "code") + " is not in stock";
        if (flag(b, "isLocked")) return "Box " + Json.str(b, "code") + " is locked";
        return null;
    }

    static JsonObject boxError(JsonObject b, String message) {
        return Json.obj("id", Json.integer(b, "id"), "key", Json.str(b, "code"), "value", message);
    }

    /** Puts a box on a location (null: off the shelf); its location fields follow the location row. */
    static void moveBox(Store s, JsonObject b, Integer locationId) {
        JsonObject l = locationId == null ? null : s.byId("stockLocations", locationId);
        b.add("locationId", Json.tree(locationId));
        b.addProperty("locationCode", l == null ? null : Json.str(l, "code"));
        b.addProperty("locationName", l == null ? null : Json.str(l, "name"));
    }

    /** A box as the app reads it: material, unit, location and pallet fields filled from their rows. */
    static JsonObject boxView(Store s, JsonObject b) {
        JsonObject v = b.deepCopy();
        JsonObject m = s.byId("materials", Json.integer(b, "materialId"));
        if (m != null) {
            v.addProperty("materialCode", Json.str(m, "code"));
            v.addProperty("materialName", Json.str(m, "name"));
            v.addProperty("materialSpecification", Json.str(m, "specification"));
            v.add("materialUnitId", Json.tree(Json.integer(m, "unitId") == null ? 0 : Json.integer(m, "unitId")));
            v.addProperty("materialUnitCode", Json.str(m, "unitCode"));
            v.addProperty("materialUnitName", Json.str(m, "unitName"));
        }
        Integer locationId = Json.integer(b, "locationId");
        JsonObject l = locationId == null ? null : s.byId("stockLocations", locationId);
        if (l != null) {
            v.addProperty("locationCode", Json.str(l, "code"));
            v.addProperty("locationName", Json.str(l, "name"));
        }
        Integer palletId = Json.integer(b, "palletId");
        JsonObject p = palletId == null ? null : s.byId("pallets", palletId);
        if (p != null) v.addProperty("palletCode", Json.str(p, "code"));
        return v;
    }

    static List<JsonObject> boxViews(Store s, List<JsonObject> rows) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject b : rows) views.add(boxView(s, b));
        return views;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull() && !ids.contains(e.getAsInt())) ids.add(e.getAsInt());
        return ids;
    }

    static String userId(Req r) {
        return r.user == null ? null : Json.str(r.user, "id");
    }

    static String userName(Req r) {
        return r.user == null ? null : Json.str(r.user, "displayName");
    }

    /** A box code not used yet, e.g. MB-3016. */
    static String newBoxCode(Store s, int id) {
        String code = "MB-" + id;
        for (int n = 1; s.find("materialBoxes", "code", code) != null; n++) code = "MB-" + id + "-" + n;
        return code;
    }

    /** A new box of the same material and batch as {@code from}, on its location, with the quantity. */
    static JsonObject newBoxFrom(Store s, JsonObject from, double quantity) {
        JsonObject b = from.deepCopy();
        int id = s.nextId("materialBoxes");
        b.addProperty("id", id);
        b.addProperty("code", newBoxCode(s, id));
        b.addProperty("quantity", quantity);
        b.remove("isLocked");
        b.add("palletId", null);
        b.add("palletCode", null);
        return s.add("materialBoxes", b);
    }

    // ---------------------------------------------------------------- boxes, locations, materials

    /** GET MaterialBoxes/List?ids=1, 2: the boxes of the ids that exist. */
    static Object boxList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : r.queryList("ids")) {
            JsonObject b = r.store.byId("materialBoxes", Integer.parseInt(id));
            if (b != null) rows.add(boxView(r.store, b));
        }
        return rows;
    }

    /** GET materialBoxes/{id}/hasLocked */
    static Object boxHasLocked(Req r) {
        return flag(box(r.store, r.pathInt("id")), "isLocked");
    }

    /** GET StockLocations/{id}/Summary */
    static Object locationSummary(Req r) {
        return location(r.store, r.pathInt("id"));
    }

    /** GET StockLocations/List?ids=&type=: the locations of the ids and/or of the type. */
    static Object locationList(Req r) {
        List<String> ids = r.queryList("ids");
        String type = r.query("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : r.store.all("stockLocations")) {
            if (!ids.isEmpty() && !ids.contains(String.valueOf(Json.integer(l, "id")))) continue;
            if (type != null && !type.equalsIgnoreCase(Json.str(l, "type"))) continue;
            rows.add(l);
        }
        return rows;
    }

    /** GET stockLocations/{id}/MaterialBoxes?onlyEnabled=: the in-stock boxes on a location. */
    static Object locationBoxes(Req r) {
        int id = Json.integer(location(r.store, r.pathInt("id")), "id");
        boolean onlyEnabled = Boolean.TRUE.equals(r.queryBool("onlyEnabled"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : r.store.all("materialBoxes")) {
            if (Json.matches(Json.get(b, "locationId"), id) && inStock(b) && (!onlyEnabled || flag(b, "isEnabled"))) {
                rows.add(boxView(r.store, b));
            }
        }
        return rows;
    }

    /** Loose quantity of a material on a location (row of stockLocationMaterials), or null. */
    static JsonObject looseStock(Store s, int locationId, int materialId) {
        for (JsonObject q : s.all("stockLocationMaterials")) {
            if (Json.matches(Json.get(q, "stockLocationId"), locationId) && Json.matches(Json.get(q, "materialId"), materialId)) {
                return q;
            }
        }
        return null;
    }

    /**
     * GET StockLocations/{id}/Materials: MaterialQuantity per material on the location, loose
     * stock and the enabled in-stock boxes together.
     */
    static Object locationMaterials(Req r) {
        int id = Json.integer(location(r.store, r.pathInt("id")), "id");
        Map<Integer, Double> quantities = new LinkedHashMap<>();
        for (JsonObject q : r.store.all("stockLocationMaterials")) {
            if (Json.matches(Json.get(q, "stockLocationId"), id) && num(q, "quantity") > 0) {
                quantities.merge(Json.integer(q, "materialId"), num(q, "quantity"), Double::sum);
            }
        }
        for (JsonObject b : r.store.all("materialBoxes")) {
            if (Json.matches(Json.get(b, "locationId"), id) && inStock(b) && flag(b, "isEnabled")) {
                quantities.merge(Json.integer(b, "materialId"), num(b, "quantity"), Double::sum);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : quantities.entrySet()) {
            JsonObject m = r.store.byId("materials", e.getKey());
            rows.add(Json.obj("materialId", e.getKey(), "quantity", e.getValue(),
                    "materialCode", Json.str(m, "code"), "materialName", Json.str(m, "name"),
                    "materialSpec", Json.str(m, "specification"), "unitId", Json.integer(m, "unitId"),
                    "unitCode", Json.str(m, "unitCode"), "unitName", Json.str(m, "unitName"),
                    "packageMode", m == null || Json.str(m, "packageMode") == null ? "UniquePackage" : Json.str(m, "packageMode")));
        }
        return rows;
    }

    /** GET Materials/List?ids= */
    static Object materialList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : r.queryList("ids")) {
            JsonObject m = r.store.byId("materials", Integer.parseInt(id));
            if (m != null && !rows.contains(m)) rows.add(m);
        }
        return rows;
    }

    // ---------------------------------------------------------------- stock transfers (jobs 30, 31, 32)

    static JsonObject addTransfer(Req r, JsonArray items, String sourceType, Integer sourceId) {
        int id = r.store.nextId("stockTransfers");
        return r.store.add("stockTransfers", Json.obj("id", id, "number", String.format("ST%06d", id),
                "createTime", Store.now(), "createBy", userId(r), "sourceType", sourceType, "sourceId", sourceId,
                "items", items));
    }

    /**
     * POST StockTransfers/Create {destinationLocationCode, boxIds[]} (box transfer), or with
     * sourceLocationCode and materials[{materialId, quantity}] (picking transfer): every box goes to
     * the destination; loose quantities move from the source to the destination.
     */
    static Object createTransfer(Req r) {
        JsonObject dest = usableLocation(locationByCode(r.store, r.fieldString("destinationLocationCode")));
        int destId = Json.integer(dest, "id");
        String sourceCode = r.fieldString("sourceLocationCode");
        JsonObject source = sourceCode == null ? null : locationByCode(r.store, sourceCode);
        if (source != null && Json.integer(source, "id") == destId) {
            throw new ApiError("The destination is the source location");
        }
        List<Integer> boxIds = ints(r.fieldArray("boxIds"));
        JsonArray materials = r.fieldArray("materials");
        if (boxIds.isEmpty() && materials.isEmpty()) throw new ApiError("No box or material to transfer");
        JsonArray errors = new JsonArray();
        List<JsonObject> boxes = new ArrayList<>();
        for (int id : boxIds) {
            JsonObject b = box(r.store, id);
            String problem = boxProblem(b);
            if (problem == null && Json.integer(b, "locationId") == null) problem = "Box " + Json.str(b, "code") + " is not on a shelf";
            if (problem == null && Json.matches(Json.get(b, "locationId"), destId)) problem = "Box " + Json.str(b, "code") + " is already on " + Json.str(dest, "code");
            if (problem == null && source != null && !Json.matches(Json.get(b, "locationId"), Json.integer(source, "id"))) {
                problem = "Box " + Json.str(b, "code") + " is not on " + Json.str(source, "code");
            }
            if (problem != null) errors.add(boxError(b, problem));
            boxes.add(b);
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes cannot be transferred", errors);
        List<JsonObject> loose = new ArrayList<>();
        for (JsonElement e : materials) {
            JsonObject q = e.getAsJsonObject();
            if (source == null) throw new ApiError("A source location is needed to transfer materials");
            int materialId = Json.integer(q, "materialId");
            double quantity = num(q, "quantity");
            JsonObject stock = looseStock(r.store, Json.integer(source, "id"), materialId);
            if (quantity <= 0) throw new ApiError("The quantity of material " + materialId + " must be greater than 0");
            if (stock == null || num(stock, "quantity") + EPSILON < quantity) {
                throw new ApiError("Not enough loose stock of material " + materialId + " on " + Json.str(source, "code"));
            }
            loose.add(q);
        }
        JsonArray lines = new JsonArray();
        for (JsonObject b : boxes) {
            lines.add(Json.obj("boxId", Json.integer(b, "id"), "sourceLocationId", Json.integer(b, "locationId"),
                    "destinationLocationId", destId));
            moveBox(r.store, b, destId);
        }
        for (JsonObject q : loose) {
            int materialId = Json.integer(q, "materialId");
            double quantity = num(q, "quantity");
            JsonObject from = looseStock(r.store, Json.integer(source, "id"), materialId);
            from.addProperty("quantity", num(from, "quantity") - quantity);
            JsonObject to = looseStock(r.store, destId, materialId);
            if (to == null) {
                r.store.add("stockLocationMaterials", Json.obj("stockLocationId", destId, "materialId", materialId, "quantity", quantity));
            } else {
                to.addProperty("quantity", num(to, "quantity") + quantity);
            }
            lines.add(Json.obj("materialId", materialId, "quantity", quantity,
                    "sourceLocationId", Json.integer(source, "id"), "destinationLocationId", destId));
        }
        addTransfer(r, lines, null, null);
        return null;
    }

    /** GET Pallets/Entity?code= or ?id=: a pallet with its box count and quantity from its boxes. */
    static Object palletEntity(Req r) {
        Integer id = r.queryInt("id");
        String code = r.query("code");
        JsonObject p = id != null ? r.store.byId("pallets", id) : code == null ? null : r.store.find("pallets", "code", code.trim());
        if (p == null) throw ApiError.notExist("Pallet " + (id != null ? id : code));
        JsonObject v = p.deepCopy();
        int count = 0;
        double quantity = 0;
        for (JsonObject b : palletBoxes(r.store, Json.integer(p, "id"))) {
            count++;
            quantity += num(b, "quantity");
        }
        v.addProperty("boxesCount", count);
        v.addProperty("materialsCount", quantity);
        JsonObject m = r.store.byId("materials", Json.integer(p, "materialId"));
        if (m != null) {
            v.addProperty("materialCode", Json.str(m, "code"));
            v.addProperty("materialName", Json.str(m, "name"));
            v.addProperty("materialSpec", Json.str(m, "specification"));
        }
        return v;
    }

    /** The in-stock boxes on a pallet. */
    static List<JsonObject> palletBoxes(Store s, int palletId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : s.all("materialBoxes")) {
            if (Json.matches(Json.get(b, "palletId"), palletId) && inStock(b)) rows.add(b);
        }
        return rows;
    }

    /** POST StockTransfers/CreatePalletTransfer {palletId, destinationLocationId}: every box of the pallet moves. */
    static Object createPalletTransfer(Req r) {
        Integer palletId = r.fieldInt("palletId");
        JsonObject p = palletId == null ? null : r.store.byId("pallets", palletId);
        if (p == null) throw ApiError.notExist("Pallet " + palletId);
        if (!flag(p, "isEnabled")) throw new ApiError("Pallet " + Json.str(p, "code") + " is disabled");
        JsonObject dest = usableLocation(location(r.store, r.fieldInt("destinationLocationId")));
        int destId = Json.integer(dest, "id");
        List<JsonObject> boxes = palletBoxes(r.store, palletId);
        if (boxes.isEmpty()) throw new ApiError("Pallet " + Json.str(p, "code") + " holds no boxes in stock");
        JsonArray errors = new JsonArray();
        for (JsonObject b : boxes) {
            String problem = boxProblem(b);
            if (problem != null) errors.add(boxError(b, problem));
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes of the pallet cannot be transferred", errors);
        JsonArray lines = new JsonArray();
        for (JsonObject b : boxes) {
            lines.add(Json.obj("boxId", Json.integer(b, "id"), "sourceLocationId", Json.integer(b, "locationId"),
                    "destinationLocationId", destId));
            moveBox(r.store, b, destId);
        }
        List<JsonObject> reply = new ArrayList<>();
        reply.add(addTransfer(r, lines, "Pallet", palletId));
        return reply;
    }

    // ---------------------------------------------------------------- box exchanges (jobs 33, 34, 35)

    static JsonObject exchangeItem(JsonObject b, boolean input, boolean output, double oldQuantity) {
        return Json.obj("boxId", Json.integer(b, "id"), "isInput", input, "isOutput", output,
                "oldQuantity", oldQuantity, "newQuantity", num(b, "quantity"));
    }

    static JsonObject addExchange(Req r, String method, String description, JsonArray items) {
        int id = r.store.nextId("boxExchanges");
        for (JsonElement i : items) i.getAsJsonObject().addProperty("exchangeId", id);
        return r.store.add("boxExchanges", Json.obj("id", id, "method", method, "description", description,
                "items", items, "createTime", Store.now(), "createBy", userId(r), "createUserName", userName(r),
                "updateTime", null, "updateBy", null, "updateUserName", null));
    }

    static JsonObject exchangeView(Store s, JsonObject x, boolean withItems) {
        JsonObject v = x.deepCopy();
        JsonArray items = new JsonArray();
        if (withItems) {
            for (JsonElement e : Json.array(x, "items")) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                JsonObject b = s.byId("materialBoxes", Json.integer(i, "boxId"));
                i.add("box", b == null ? null : boxView(s, b));
                items.add(i);
            }
        }
        v.add("items", items);
        return v;
    }

    /** GET MaterialBoxExchanges/{id}?withItems= */
    static Object exchange(Req r) {
        JsonObject x = r.store.byId("boxExchanges", r.pathInt("id"));
        if (x == null) throw ApiError.notExist("Box exchange " + r.path("id"));
        return exchangeView(r.store, x, !Boolean.FALSE.equals(r.queryBool("withItems")));
    }

    static JsonObject exchangeableBox(Store s, Integer id) {
        JsonObject b = box(s, id);
        String problem = boxProblem(b);
        if (problem != null) throw new ApiError(problem);
        return b;
    }

    /**
     * POST MaterialBoxExchanges/Split {boxId, splitQuantity[]}: the quantities add up to the box's
     * quantity; the first stays in the box, each other one goes into a new box.
     */
    static Object split(Req r) {
        JsonObject b = exchangeableBox(r.store, r.fieldInt("boxId"));
        List<Double> quantities = new ArrayList<>();
        double sum = 0;
        for (JsonElement e : r.fieldArray("splitQuantity")) {
            double q = e.getAsDouble();
            if (q <= 0) throw new ApiError("Each split quantity must be greater than 0");
            quantities.add(q);
            sum += q;
        }
        if (quantities.size() < 2) throw new ApiError("Give the quantity left in the box and at least one new box");
        double old = num(b, "quantity");
        if (Math.abs(sum - old) > EPSILON) {
            throw new ApiError("The split quantities add up to " + sum + ", not to the box quantity " + old);
        }
        b.addProperty("quantity", quantities.get(0));
        JsonArray items = new JsonArray();
        items.add(exchangeItem(b, true, true, old));
        for (double q : quantities.subList(1, quantities.size())) items.add(exchangeItem(newBoxFrom(r.store, b, q), false, true, 0));
        return exchangeView(r.store, addExchange(r, "Split", "Split " + Json.str(b, "code"), items), true);
    }

    /**
     * POST MaterialBoxExchanges/Merge {boxIds[], targetBoxId?, createNewBox}: boxes of one material
     * and batch go into the target box (one of them) or into a new box; the others are emptied.
     */
    static Object merge(Req r) {
        List<Integer> ids = ints(r.fieldArray("boxIds"));
        if (ids.size() < 2) throw new ApiError("At least two boxes are needed to merge");
        boolean createNewBox = Boolean.TRUE.equals(r.field("createNewBox") == null ? null : r.field("createNewBox").getAsBoolean());
        Integer targetId = r.fieldInt("targetBoxId");
        if (!createNewBox && (targetId == null || !ids.contains(targetId))) throw new ApiError("The target box must be one of the merged boxes");
        List<JsonObject> boxes = new ArrayList<>();
        double total = 0;
        for (int id : ids) {
            JsonObject b = exchangeableBox(r.store, id);
            JsonObject first = boxes.isEmpty() ? b : boxes.get(0);
            if (!Json.matches(Json.get(b, "materialId"), Json.integer(first, "materialId"))) {
                throw new ApiError("Boxes of different materials cannot be merged");
            }
            if (!String.valueOf(Json.str(b, "vendorBatchNumber")).equals(String.valueOf(Json.str(first, "vendorBatchNumber")))) {
                throw new ApiError("Boxes of different batches cannot be merged");
            }
            boxes.add(b);
            total += num(b, "quantity");
        }
        JsonObject target = createNewBox ? newBoxFrom(r.store, box(r.store, targetId == null ? ids.get(0) : targetId), 0) : box(r.store, targetId);
        JsonArray items = new JsonArray();
        for (JsonObject b : boxes) {
            if (b == target) continue;
            double old = num(b, "quantity");
            b.addProperty("quantity", 0);
            b.addProperty("stockStatus", "OutStock");
            b.addProperty("isEnabled", false);
            moveBox(r.store, b, null);
            items.add(exchangeItem(b, true, false, old));
        }
        double old = createNewBox ? 0 : num(target, "quantity");
        target.addProperty("quantity", total);
        items.add(exchangeItem(target, !createNewBox, true, old));
        return exchangeView(r.store, addExchange(r, "Merge", "Merge into " + Json.str(target, "code"), items), true);
    }

    /** GET products/EntitySummary?trackingNumber= */
    static Object productByTrackingNumber(Req r) {
        String number = r.query("trackingNumber");
        JsonObject p = number == null ? null : r.store.find("products", "trackingNumber", number.trim());
        if (p == null) throw ApiError.notExist("Product " + number);
        return productView(r.store, p);
    }

    /** GET products/{id}/Summary */
    static Object productSummary(Req r) {
        JsonObject p = r.store.byId("products", r.pathInt("id"));
        if (p == null) throw ApiError.notExist("Product " + r.path("id"));
        return productView(r.store, p);
    }

    /** A product with the code of its box. */
    static JsonObject productView(Store s, JsonObject p) {
        JsonObject v = p.deepCopy();
        Integer boxId = Json.integer(p, "boxId");
        JsonObject b = boxId == null ? null : s.byId("materialBoxes", boxId);
        v.addProperty("boxCode", b == null ? null : Json.str(b, "code"));
        return v;
    }

    /**
     * POST MaterialBoxExchanges/SplitProductBox {boxId, productIds[]}: the products leave the box
     * for a new box; a product not in the box is reported by its id.
     */
    static Object splitProductBox(Req r) {
        JsonObject b = exchangeableBox(r.store, r.fieldInt("boxId"));
        int boxId = Json.integer(b, "id");
        List<Integer> ids = ints(r.fieldArray("productIds"));
        if (ids.isEmpty()) throw new ApiError("No product to move");
        JsonArray errors = new JsonArray();
        List<JsonObject> products = new ArrayList<>();
        for (int id : ids) {
            JsonObject p = r.store.byId("products", id);
            if (p == null) {
                errors.add(Json.obj("id", id, "key", null, "value", "Product " + id + " does not exist"));
            } else if (!Json.matches(Json.get(p, "boxId"), boxId)) {
                errors.add(Json.obj("id", id, "key", Json.str(p, "trackingNumber"), "value",
                        "Product " + Json.str(p, "trackingNumber") + " is not in box " + Json.str(b, "code")));
            } else {
                products.add(p);
            }
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some products cannot be moved", errors);
        double old = num(b, "quantity");
        b.addProperty("quantity", old - products.size());
        JsonObject created = newBoxFrom(r.store, b, products.size());
        for (JsonObject p : products) {
            p.addProperty("boxId", Json.integer(created, "id"));
            p.addProperty("boxCode", Json.str(created, "code"));
        }
        JsonArray items = new JsonArray();
        items.add(exchangeItem(b, true, true, old));
        items.add(exchangeItem(created, false, true, 0));
        return exchangeView(r.store, addExchange(r, "Split", "Products out of " + Json.str(b, "code"), items), true);
    }

    // ---------------------------------------------------------------- pre-off-shelf (job 36)

    /** POST Stock/PreOffShelf {MaterialBoxIds[], destinationLocationId}: boxes move to a temporary storage zone. */
    static Object preOffShelf(Req r) {
        JsonObject dest = usableLocation(location(r.store, r.fieldInt("destinationLocationId")));
        if (!"Temporary_Storage_Zone".equalsIgnoreCase(Json.str(dest, "type"))) {
            throw new ApiError("Stock location " + Json.str(dest, "code") + " is not a temporary storage zone");
        }
        List<Integer> ids = ints(r.fieldArray("MaterialBoxIds"));
        if (ids.isEmpty()) throw new ApiError("No box to off-shelf");
        JsonArray errors = new JsonArray();
        List<JsonObject> boxes = new ArrayList<>();
        for (int id : ids) {
            JsonObject b = box(r.store, id);
            String problem = boxProblem(b);
            if (problem == null && Json.integer(b, "locationId") == null) problem = "Box " + Json.str(b, "code") + " is not on a shelf";
            if (problem != null) errors.add(boxError(b, problem));
            boxes.add(b);
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes cannot be off-shelved", errors);
        JsonArray lines = new JsonArray();
        for (JsonObject b : boxes) {
            lines.add(Json.obj("boxId", Json.integer(b, "id"), "sourceLocationId", Json.integer(b, "locationId"),
                    "destinationLocationId", Json.integer(dest, "id")));
            moveBox(r.store, b, Json.integer(dest, "id"));
        }
        addTransfer(r, lines, "PreOffShelf", null);
        return null;
    }

    // ---------------------------------------------------------------- stock-outs (jobs 37, 38, 39, 40)

    static JsonObject stockOut(Store s, Integer id) {
        JsonObject f = id == null ? null : s.byId("stockOuts", id);
        if (f == null) throw ApiError.notExist("Stock-out " + id);
        return f;
    }

    /** A form as the app reads it: every field present, items a list. */
    static JsonObject stockOutView(JsonObject f, boolean withItems) {
        JsonObject v = f.deepCopy();
        v.add("items", withItems ? Json.array(f, "items").deepCopy() : new JsonArray());
        if (Json.get(v, "sourceId") == null) v.addProperty("sourceId", 0);
        return v;
    }

    /** The next stock-out item id, unique over all forms. */
    static int nextItemId(Store s) {
        int max = 0;
        for (JsonObject f : s.all("stockOuts")) {
            for (JsonElement i : Json.array(f, "items")) {
                Integer id = Json.integer(i.getAsJsonObject(), "id");
                if (id != null) max = Math.max(max, id);
            }
        }
        return max + 1;
    }

    static JsonObject stockOutItem(Store s, int id, JsonObject b, double quantity) {
        JsonObject v = boxView(s, b);
        return Json.obj("id", id, "materialId", Json.integer(b, "materialId"), "materialCode", Json.str(v, "materialCode"),
                "materialName", Json.str(v, "materialName"), "specification", Json.str(v, "materialSpecification"),
                "boxId", Json.integer(b, "id"), "boxCode", Json.str(b, "code"), "locationId", Json.integer(b, "locationId"),
                "locationCode", Json.str(v, "locationCode"), "locationName", Json.str(v, "locationName"),
                "quantity", quantity, "isSelected", false);
    }

    static JsonObject addStockOut(Req r, String status, JsonObject subReason, String description, JsonArray items) {
        int id = r.store.nextId("stockOuts");
        return r.store.add("stockOuts", Json.obj("id", id, "number", String.format("SO%06d", id),
                "status", status, "reason", "Other", "subReasonId", Json.integer(subReason, "id"),
                "subReasonCode", Json.str(subReason, "code"), "subReasonName", Json.str(subReason, "name"),
                "sourceType", null, "sourceId", 0, "sourceNumber", null, "sourceTypeName", null,
                "description", description, "createBy", userId(r), "createUserName", userName(r),
                "createTime", Store.now(), "items", items));
    }

    /** GET StockOuts/{id} */
    static Object stockOutById(Req r) {
        return stockOutView(stockOut(r.store, r.pathInt("id")), true);
    }

    /** GET StockOuts/Numbers/{number}/Summary */
    static Object stockOutSummary(Req r) {
        String number = r.path("number");
        JsonObject f = r.store.find("stockOuts", "number", number.trim());
        if (f == null) throw ApiError.notExist("Stock-out " + number);
        return stockOutView(f, false);
    }

    /** GET StockOuts/Summary?pageSize=&pageIndex=&status=a,b: a page of forms, newest first. */
    static Object stockOutPage(Req r) {
        List<String> statuses = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store.all("stockOuts")) {
            if (statuses.isEmpty() || statuses.stream().anyMatch(st -> st.equalsIgnoreCase(Json.str(f, "status")))) {
                rows.add(0, stockOutView(f, false));
            }
        }
        return r.page(rows);
    }

    /** GET StockOuts/Items?id= */
    static Object stockOutItems(Req r) {
        return Json.array(stockOut(r.store, r.queryInt("id")), "items");
    }

    /** GET StockOuts/ItemsSummary?id=: box count and quantity per material. */
    static Object stockOutItemsSummary(Req r) {
        Map<Integer, JsonObject> byMaterial = new LinkedHashMap<>();
        for (JsonElement e : Json.array(stockOut(r.store, r.queryInt("id")), "items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject sum = byMaterial.computeIfAbsent(Json.integer(i, "materialId"), k -> Json.obj("materialId", k,
                    "materialCode", Json.str(i, "materialCode"), "materialName", Json.str(i, "materialName"),
                    "materialSpecification", Json.str(i, "specification"), "boxCount", 0, "totalQuantity", 0.0));
            if (Json.integer(i, "boxId") != null && Json.integer(i, "boxId") > 0) sum.addProperty("boxCount", Json.integer(sum, "boxCount") + 1);
            sum.addProperty("totalQuantity", num(sum, "totalQuantity") + num(i, "quantity"));
        }
        return new ArrayList<>(byMaterial.values());
    }

    /** POST StockOuts/Finish?id=: an off-shelved form is finished; its boxes leave stock. */
    static Object finishStockOut(Req r) {
        JsonObject f = stockOut(r.store, r.queryInt("id"));
        String status = Json.str(f, "status");
        if ("New".equals(status)) throw new ApiError("Stock-out " + Json.str(f, "number") + " has not been off-shelved yet");
        if (!"OffShelf".equals(status)) throw new ApiError("Stock-out " + Json.str(f, "number") + " is " + status);
        for (JsonElement e : Json.array(f, "items")) {
            JsonObject b = r.store.byId("materialBoxes", Json.integer(e.getAsJsonObject(), "boxId"));
            if (b == null) continue;
            b.addProperty("stockStatus", "OutStock");
            moveBox(r.store, b, null);
        }
        f.addProperty("status", "Finished");
        f.addProperty("finishTime", Store.now());
        return null;
    }

    /**
     * POST StockOuts/RevokeOffShelf {stockOutItemId, stockLocationCode}: the item leaves its
     * off-shelved form and its box goes back on the location.
     */
    static Object revokeOffShelf(Req r) {
        Integer itemId = r.fieldInt("stockOutItemId");
        JsonObject form = null;
        JsonObject item = null;
        for (JsonObject f : r.store.all("stockOuts")) {
            for (JsonElement e : Json.array(f, "items")) {
                if (item == null && Json.matches(Json.get(e.getAsJsonObject(), "id"), itemId)) {
                    form = f;
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) throw ApiError.notExist("Stock-out item " + itemId);
        if (!"OffShelf".equals(Json.str(form, "status"))) {
            throw new ApiError("Stock-out " + Json.str(form, "number") + " is " + Json.str(form, "status"));
        }
        JsonObject loc = usableLocation(locationByCode(r.store, r.fieldString("stockLocationCode")));
        Json.array(form, "items").remove(item);
        JsonObject b = r.store.byId("materialBoxes", Json.integer(item, "boxId"));
        if (b != null) moveBox(r.store, b, Json.integer(loc, "id"));
        return true;
    }

    /** GET StockOutSubReasons/List */
    static Object subReasons(Req r) {
        return r.store.all("stockOutSubReasons");
    }

    static JsonObject subReason(Store s, Integer id) {
        JsonObject sr = id == null ? null : s.byId("stockOutSubReasons", id);
        if (sr == null) throw ApiError.notExist("Stock-out reason " + id);
        if (!flag(sr, "isEnabled")) throw new ApiError("Stock-out reason " + Json.str(sr, "name") + " is disabled");
        return sr;
    }

    /** POST OtherStockOuts {reason, subReasonId, description}: a new manual stock-out (New). */
    static Object createOtherStockOut(Req r) {
        JsonObject sr = subReason(r.store, r.fieldInt("subReasonId"));
        return stockOutView(addStockOut(r, "New", sr, r.fieldString("description"), new JsonArray()), true);
    }

    /**
     * POST OtherStockOuts/SaveBoxes {stockOutId, boxIds[]}: the boxes become the form's items and
     * come off the shelf; the form is OffShelf.
     */
    static Object saveOtherStockOutBoxes(Req r) {
        JsonObject f = stockOut(r.store, r.fieldInt("stockOutId"));
        if (!"New".equals(Json.str(f, "status"))) {
            throw new ApiError("Stock-out " + Json.str(f, "number") + " is " + Json.str(f, "status"));
        }
        List<Integer> ids = ints(r.fieldArray("boxIds"));
        if (ids.isEmpty()) throw new ApiError("No box to stock out");
        JsonArray errors = new JsonArray();
        List<JsonObject> boxes = new ArrayList<>();
        for (int id : ids) {
            JsonObject b = box(r.store, id);
            String problem = boxProblem(b);
            if (problem == null && onOpenStockOut(r.store, id)) problem = "Box " + Json.str(b, "code") + " is on another stock-out";
            if (problem != null) errors.add(boxError(b, problem));
            boxes.add(b);
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes cannot be stocked out", errors);
        JsonArray items = Json.array(f, "items");
        int itemId = nextItemId(r.store);
        for (JsonObject b : boxes) {
            items.add(stockOutItem(r.store, itemId++, b, num(b, "quantity")));
            moveBox(r.store, b, null);
        }
        f.add("items", items);
        f.addProperty("status", "OffShelf");
        return null;
    }

    static boolean onOpenStockOut(Store s, int boxId) {
        for (JsonObject f : s.all("stockOuts")) {
            String status = Json.str(f, "status");
            if (!"New".equals(status) && !"OffShelf".equals(status)) continue;
            for (JsonElement e : Json.array(f, "items")) {
                if (Json.matches(Json.get(e.getAsJsonObject(), "boxId"), boxId)) return true;
            }
        }
        return false;
    }

    /**
     * POST StockOuts/PickingMaterialsOutStock {items[{materialId, stockLocationId, boxId?,
     * quantity}], subReasonId, description}: a finished stock-out of the picked boxes and loose
     * quantities; a whole box leaves stock, a part of a box or of the loose stock is taken off.
     */
    static Object pickingMaterialsOutStock(Req r) {
        JsonObject sr = subReason(r.store, r.fieldInt("subReasonId"));
        JsonArray picked = r.fieldArray("items");
        if (picked.isEmpty()) throw new ApiError("No material to stock out");
        JsonArray errors = new JsonArray();
        for (JsonElement e : picked) {
            JsonObject p = e.getAsJsonObject();
            double quantity = num(p, "quantity");
            Integer boxId = Json.integer(p, "boxId");
            int locationId = Json.integer(location(r.store, Json.integer(p, "stockLocationId")), "id");
            if (boxId != null) {
                JsonObject b = box(r.store, boxId);
                String problem = boxProblem(b);
                if (problem == null && !Json.matches(Json.get(b, "locationId"), locationId)) problem = "Box " + Json.str(b, "code") + " is not on that location";
                if (problem == null && (quantity <= 0 || quantity > num(b, "quantity") + EPSILON)) problem = "Box " + Json.str(b, "code") + " holds " + num(b, "quantity");
                if (problem != null) errors.add(boxError(b, problem));
            } else {
                int materialId = Json.integer(p, "materialId");
                JsonObject stock = looseStock(r.store, locationId, materialId);
                if (quantity <= 0 || stock == null || num(stock, "quantity") + EPSILON < quantity) {
                    errors.add(Json.obj("id", materialId, "key", null, "value", "Not enough loose stock of material " + materialId));
                }
            }
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some materials cannot be stocked out", errors);
        JsonArray items = new JsonArray();
        int itemId = nextItemId(r.store);
        for (JsonElement e : picked) {
            JsonObject p = e.getAsJsonObject();
            double quantity = num(p, "quantity");
            Integer boxId = Json.integer(p, "boxId");
            if (boxId != null) {
                JsonObject b = box(r.store, boxId);
                items.add(stockOutItem(r.store, itemId++, b, quantity));
                double left = num(b, "quantity") - quantity;
                b.addProperty("quantity", left);
                if (left <= EPSILON) {
                    b.addProperty("stockStatus", "OutStock");
                    moveBox(r.store, b, null);
                }
            } else {
                int locationId = Json.integer(p, "stockLocationId");
                int materialId = Json.integer(p, "materialId");
                JsonObject stock = looseStock(r.store, locationId, materialId);
                stock.addProperty("quantity", num(stock, "quantity") - quantity);
                JsonObject m = r.store.byId("materials", materialId);
                JsonObject l = r.store.byId("stockLocations", locationId);
                items.add(Json.obj("id", itemId++, "materialId", materialId, "materialCode", Json.str(m, "code"),
                        "materialName", Json.str(m, "name"), "specification", Json.str(m, "specification"),
                        "boxId", 0, "boxCode", null, "locationId", locationId, "locationCode", Json.str(l, "code"),
                        "locationName", Json.str(l, "name"), "quantity", quantity, "isSelected", false));
            }
        }
        JsonObject f = addStockOut(r, "Finished", sr, r.fieldString("description"), items);
        f.addProperty("finishTime", Store.now());
        return stockOutView(f, true);
    }
}
