// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the outbound jobs: sale deliveries and their off-shelf picking, shipping lists,
// cabinets and JIT shipping, logistics cabinets, temp-zone delivery.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State: "saleDeliveries" {id, number, status, type, customerId, customerCode, customerName, ...};
 * "saleDeliveryItems" {id, saleDeliveryId, materialId, quantity, selectedQuantity,
 * offShelfQuantity, outStockQuantity, shippedQuantity, ...} (the quantities are worked out from the
 * boxes after every change); "saleDeliveryBatches" {id, saleDeliveryId, materialId, batchNumber,
 * demandQuantity} (recommended batches); "saleDeliveryBoxes" {id, saleDeliveryId, materialId,
 * materialBoxId, quantity, status, source, shippingMethod, reason}; "saleDeliveryProducts"
 * {id, saleDeliveryBoxId, productId, ...} (products picked into a by-piece box); boxes, products,
 * materials and partners in the shared "materialBoxes", "products", "materials", "partners".
 */
final class OutboundRoutes {
    private OutboundRoutes() {
    }

    // ---- shared look-ups -------------------------------------------------------------------

    private static double num(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e == null ? 0 : e.getAsDouble();
    }

    private static boolean flag(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e != null && e.getAsBoolean();
    }

    private static boolean is(JsonObject o, String field, String... values) {
        String v = Json.str(o, field);
        for (String s : values) if (s.equalsIgnoreCase(v)) return true;
        return false;
    }

    /** The rows of an entity whose fields hold the values: where(s, "x", "a", 1, "b", "B"). */
    private static List<JsonObject> where(Store s, String entity, Object... fieldValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.all(entity)) {
            boolean fits = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                fits &= Json.matches(Json.get(row, (String) fieldValues[i]), fieldValues[i + 1]);
            }
            if (fits) rows.add(row);
        }
        return rows;
    }

    private static JsonObject byId(Store s, String entity, Integer id, String what) {
        JsonObject row = id == null ? null : s.byId(entity, id);
        if (row == null) throw ApiError.notExist(what + " " + id);
        return row;
    }

    private static String bodyOrQuery(Req r, String name) {
        String v = r.query(name);
        return v != null ? v : r.fieldString(name);
    }

    private static Integer intArg(Req r, String name) {
        String v = bodyOrQuery(r, name);
        try {
            return v == null ? null : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("Invalid " + name + ": " + v);
        }
    }

    private static String userId(Req r) {
        return Json.str(r.session, "userId");
    }

    private static String userName(Req r) {
        return Json.str(r.session, "displayName");
    }

    // ---- sale deliveries ---------------------------------------------------------------------

    private static JsonObject delivery(Store s, Integer id) {
        return byId(s, "saleDeliveries", id, "Sale delivery");
    }

    private static JsonObject deliveryJson(Store s, JsonObject d) {
        JsonObject v = d.deepCopy();
        JsonObject c = Json.integer(d, "customerId") == null ? null : s.byId("partners", Json.integer(d, "customerId"));
        if (c != null) {
            v.addProperty("customerCode", Json.str(c, "code"));
            v.addProperty("customerName", Json.str(c, "name"));
            v.add("customer", c.deepCopy());
        }
        return v;
    }

    private static List<JsonObject> deliveryRows(Req r) {
        List<String> statuses = r.queryList("status");
        String type = r.query("type") != null ? r.query("type") : r.query("deliveryType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : r.store.all("saleDeliveries")) {
            boolean fits = statuses.isEmpty() || statuses.stream().anyMatch(st -> is(d, "status", st));
            if (fits && (type == null || is(d, "type", type))) rows.add(deliveryJson(r.store, d));
        }
        return rows;
    }

    /** GET SaleDeliveries/Summary and /Page?status=&type=|deliveryType=: a DataPage of deliveries. */
    static Object deliveryPage(Req r) {
        return r.page(deliveryRows(r));
    }

    /** GET SaleDeliveries/Numbers/{number}: a delivery by its number. */
    static Object deliveryByNumber(Req r) {
        JsonObject d = r.store.find("saleDeliveries", "number", r.path("number"));
        if (d == null) throw ApiError.notExist("Sale delivery " + r.path("number"));
        return deliveryJson(r.store, d);
    }

    /** GET SaleDeliveries/Entity?id= or ?code=: a delivery by id or number. */
    static Object deliveryEntity(Req r) {
        String code = r.query("code");
        JsonObject d = code != null ? r.store.find("saleDeliveries", "number", code)
                : r.queryInt("id") == null ? null : r.store.byId("saleDeliveries", r.queryInt("id"));
        if (d == null) throw ApiError.notExist("Sale delivery " + (code != null ? code : r.query("id")));
        return deliveryJson(r.store, d);
    }

    private static List<JsonObject> items(Store s, int deliveryId) {
        refreshItems(s, deliveryId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : where(s, "saleDeliveryItems", "saleDeliveryId", deliveryId)) rows.add(itemJson(s, i));
        return rows;
    }

    private static JsonObject itemJson(Store s, JsonObject i) {
        JsonObject v = i.deepCopy();
        JsonObject m = s.byId("materials", Json.integer(i, "materialId"));
        if (m != null) {
            v.addProperty("materialCode", Json.str(m, "code"));
            v.addProperty("materialName", Json.str(m, "name"));
            v.addProperty("specification", Json.str(m, "specification"));
        }
        return v;
    }

    /** GET SaleDeliveries/{id}/Items and SaleDeliveries/Items?saleDeliveryId=: the delivery's items. */
    static Object deliveryItems(Req r) {
        Integer id = r.path("id") != null ? Integer.valueOf(r.pathInt("id")) : r.queryInt("saleDeliveryId");
        return items(r.store, Json.integer(delivery(r.store, id), "id"));
    }

    /** GET SaleDeliveryItems/{id}: one item with its quantities. */
    static Object deliveryItem(Req r) {
        JsonObject i = byId(r.store, "saleDeliveryItems", r.pathInt("id"), "Sale delivery item");
        refreshItems(r.store, Json.integer(i, "saleDeliveryId"));
        return itemJson(r.store, i);
    }

    /** POST SaleDeliveries/RefreshItems?saleDeliveryId=&materialId=: works the item quantities out again. */
    static Object refreshItemsRoute(Req r) {
        JsonObject d = delivery(r.store, intArg(r, "saleDeliveryId"));
        Integer materialId = intArg(r, "materialId");
        if (materialId != null && where(r.store, "saleDeliveryItems", "saleDeliveryId", Json.integer(d, "id"),
                "materialId", materialId).isEmpty()) {
            throw new ApiError("Material " + materialId + " is not on sale delivery " + Json.str(d, "number"));
        }
        refreshItems(r.store, Json.integer(d, "id"));
        return null;
    }

    /**
     * The picked quantity of a delivery box: its products when shipped by piece, else the whole box.
     */
    private static double boxQuantity(Store s, JsonObject b) {
        if (is(b, "shippingMethod", "ByPiece")) {
            return where(s, "saleDeliveryProducts", "saleDeliveryBoxId", Json.integer(b, "id")).size();
        }
        return num(b, "quantity");
    }

    /** Works out each item's selected and off-shelf quantities from the delivery's boxes. */
    private static void refreshItems(Store s, int deliveryId) {
        Map<Integer, JsonObject> firstItem = new LinkedHashMap<>();
        for (JsonObject i : where(s, "saleDeliveryItems", "saleDeliveryId", deliveryId)) {
            i.addProperty("selectedQuantity", 0.0);
            i.addProperty("offShelfQuantity", 0.0);
            firstItem.putIfAbsent(Json.integer(i, "materialId"), i);
        }
        for (JsonObject b : where(s, "saleDeliveryBoxes", "saleDeliveryId", deliveryId)) {
            JsonObject i = firstItem.get(Json.integer(b, "materialId"));
            if (i == null || is(b, "status", "Standby")) continue;
            double q = boxQuantity(s, b);
            i.addProperty("selectedQuantity", num(i, "selectedQuantity") + q);
            if (!is(b, "status", "Selected")) i.addProperty("offShelfQuantity", num(i, "offShelfQuantity") + q);
        }
        // A JIT delivery is not picked off the shelf: what its shipping lists hold counts as selected.
        JsonObject d = s.byId("saleDeliveries", deliveryId);
        if (is(d, "type", "JIT")) {
            firstItem.forEach((materialId, i) -> i.addProperty("selectedQuantity", listed(s, d, materialId)));
        }
    }

    /** What is still to be taken off the shelf for a material of a delivery. */
    private static double pending(Store s, int deliveryId, int materialId) {
        refreshItems(s, deliveryId);
        double pending = 0;
        for (JsonObject i : where(s, "saleDeliveryItems", "saleDeliveryId", deliveryId, "materialId", materialId)) {
            pending += num(i, "quantity") - num(i, "offShelfQuantity");
        }
        return pending;
    }

    /** The quantity in Selected boxes of a material of a delivery, leaving out one box. */
    private static double selected(Store s, int deliveryId, int materialId, Integer exceptBoxId) {
        double q = 0;
        for (JsonObject b : where(s, "saleDeliveryBoxes", "saleDeliveryId", deliveryId, "materialId", materialId,
                "status", "Selected")) {
            if (!Json.matches(Json.get(b, "id"), exceptBoxId)) q += boxQuantity(s, b);
        }
        return q;
    }

    // ---- off-shelf picking -------------------------------------------------------------------

    /** GET SaleDeliveryBatches/List?saleDeliveryId=&materialId=: the recommended batches. */
    static Object batches(Req r) {
        int deliveryId = Json.integer(delivery(r.store, r.queryInt("saleDeliveryId")), "id");
        Integer materialId = r.queryInt("materialId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : where(r.store, "saleDeliveryBatches", "saleDeliveryId", deliveryId, "materialId", materialId)) {
            JsonObject v = b.deepCopy();
            JsonObject m = r.store.byId("materials", materialId);
            v.addProperty("materialCode", Json.str(m, "code"));
            v.addProperty("materialName", Json.str(m, "name"));
            v.addProperty("materialSpec", Json.str(m, "specification"));
            double q = 0;
            for (JsonObject x : where(r.store, "saleDeliveryBoxes", "saleDeliveryId", deliveryId,
                    "materialId", materialId, "status", "Selected", "batchNumber", Json.str(b, "batchNumber"))) {
                q += boxQuantity(r.store, x);
            }
            v.addProperty("selectedQuantity", q);
            rows.add(v);
        }
        return rows;
    }

    /** A box is free to pick when it is enabled, in stock, on a shelf and on no open delivery box. */
    private static boolean pickable(Store s, JsonObject box) {
        if (!flag(box, "isEnabled") || !is(box, "stockStatus", "InStock") || Json.get(box, "locationId") == null) {
            return false;
        }
        return where(s, "saleDeliveryBoxes", "materialBoxId", Json.integer(box, "id"), "status", "Selected").isEmpty();
    }

    /**
     * POST SaleDeliveryBatches/RefreshRecommendedBathes?saleDeliveryId=&materialId=: recommends the
     * oldest batches of the free boxes until the pending quantity is covered.
     */
    static Object refreshBatches(Req r) {
        JsonObject d = delivery(r.store, intArg(r, "saleDeliveryId"));
        int deliveryId = Json.integer(d, "id");
        Integer materialId = intArg(r, "materialId");
        if (materialId == null || where(r.store, "saleDeliveryItems", "saleDeliveryId", deliveryId,
                "materialId", materialId).isEmpty()) {
            throw new ApiError("Material " + materialId + " is not on sale delivery " + Json.str(d, "number"));
        }
        Map<String, Double> stock = new java.util.TreeMap<>();
        for (JsonObject b : where(r.store, "materialBoxes", "materialId", materialId)) {
            if (pickable(r.store, b) && Json.str(b, "serialNumber") != null) {
                stock.merge(Json.str(b, "serialNumber"), num(b, "quantity"), Double::sum);
            }
        }
        r.store.all("saleDeliveryBatches").removeAll(where(r.store, "saleDeliveryBatches",
                "saleDeliveryId", deliveryId, "materialId", materialId));
        double left = pending(r.store, deliveryId, materialId) - selected(r.store, deliveryId, materialId, null);
        for (Map.Entry<String, Double> e : stock.entrySet()) {
            if (left <= 0) break;
            double q = Math.min(left, e.getValue());
            r.store.add("saleDeliveryBatches", Json.obj("saleDeliveryId", deliveryId, "materialId", materialId,
                    "batchNumber", e.getKey(), "demandQuantity", q));
            left -= q;
        }
        return null;
    }

    /**
     * GET MaterialBoxes/InStockBoxesByBatch?materialId=&batchNumber=&searchWords=: a DataPage of the
     * enabled in-stock boxes on a shelf of one batch of a material.
     */
    static Object inStockBoxesByBatch(Req r) {
        String words = r.query("searchWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : where(r.store, "materialBoxes", "materialId", r.queryInt("materialId"),
                "serialNumber", r.query("batchNumber"))) {
            if (flag(b, "isEnabled") && is(b, "stockStatus", "InStock") && Json.get(b, "locationId") != null
                    && (words == null || Json.str(b, "code").toLowerCase().contains(words.toLowerCase()))) {
                rows.add(ReceivingRoutes.boxJson(r.store, b));
            }
        }
        return r.page(rows);
    }

    /** GET SaleDeliveryOffShelf/MaterialPending?saleDeliveryId=&materialId=: quantity still to off-shelf. */
    static Object materialPending(Req r) {
        int deliveryId = Json.integer(delivery(r.store, r.queryInt("saleDeliveryId")), "id");
        return pending(r.store, deliveryId, r.queryInt("materialId"));
    }

    private static JsonObject deliveryBoxJson(Store s, JsonObject b) {
        JsonObject v = b.deepCopy();
        JsonObject box = s.byId("materialBoxes", Json.integer(b, "materialBoxId"));
        if (box != null) {
            v.addProperty("materialBoxCode", Json.str(box, "code"));
            v.add("materialBox", ReceivingRoutes.boxJson(s, box));
        }
        JsonObject m = s.byId("materials", Json.integer(b, "materialId"));
        if (m != null) {
            v.addProperty("materialCode", Json.str(m, "code"));
            v.addProperty("materialName", Json.str(m, "name"));
        }
        return v;
    }

    /** GET SaleDeliveryOffShelf/Boxes?saleDeliveryId=&materialId=&batchNumber=&status=a,b: delivery boxes. */
    static Object deliveryBoxes(Req r) {
        List<String> statuses = r.queryList("status");
        String batch = r.query("batchNumber");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : where(r.store, "saleDeliveryBoxes", "saleDeliveryId", r.queryInt("saleDeliveryId"),
                "materialId", r.queryInt("materialId"))) {
            if ((statuses.isEmpty() || statuses.stream().anyMatch(st -> is(b, "status", st)))
                    && (batch == null || is(b, "batchNumber", batch))) {
                rows.add(deliveryBoxJson(r.store, b));
            }
        }
        return rows;
    }

    private static JsonObject openDelivery(Store s, Integer id) {
        JsonObject d = delivery(s, id);
        if (!is(d, "status", "Confirmed", "OffShelf")) {
            throw new ApiError("Sale delivery " + Json.str(d, "number") + " is " + Json.str(d, "status")
                    + " and cannot be taken off the shelf");
        }
        return d;
    }

    /**
     * POST SaleDeliveryOffShelf/AddBox {saleDeliveryId, materialId, boxId|boxCode, shippingMethod,
     * reason}: picks a box for the delivery. The material must be on the delivery and not yet fully
     * picked, the box free to pick, and a batch that was not recommended needs a reason.
     */
    static Object addBox(Req r) {
        JsonObject d = openDelivery(r.store, r.fieldInt("saleDeliveryId"));
        int deliveryId = Json.integer(d, "id");
        JsonObject box = r.fieldInt("boxId") != null ? r.store.byId("materialBoxes", r.fieldInt("boxId"))
                : ReceivingRoutes.boxByCode(r.store, r.fieldString("boxCode"));
        if (box == null) throw ApiError.notExist("Material box " + (r.fieldInt("boxId") != null ? r.fieldInt("boxId") : r.fieldString("boxCode")));
        String code = Json.str(box, "code");
        Integer materialId = r.fieldInt("materialId");
        if (!Json.matches(Json.get(box, "materialId"), materialId)
                || where(r.store, "saleDeliveryItems", "saleDeliveryId", deliveryId, "materialId", materialId).isEmpty()) {
            throw new ApiError("Box " + code + " does not hold a material of this item of " + Json.str(d, "number"));
        }
        if (!pickable(r.store, box)) throw new ApiError("Box " + code + " is not on a shelf in stock or is already picked");
        String method = r.fieldString("shippingMethod");
        if (!"ByBox".equals(method) && !"ByPiece".equals(method)) throw new ApiError("Choose how box " + code + " is shipped");
        if (selected(r.store, deliveryId, materialId, null) >= pending(r.store, deliveryId, materialId)) {
            throw new ApiError("Material " + Json.str(box, "materialCode") + " of " + Json.str(d, "number")
                    + " is already fully picked");
        }
        String batch = Json.str(box, "serialNumber");
        boolean recommended = !where(r.store, "saleDeliveryBatches", "saleDeliveryId", deliveryId,
                "materialId", materialId, "batchNumber", batch).isEmpty();
        String reason = r.fieldString("reason");
        if (!recommended && (reason == null || reason.isBlank())) {
            throw new ApiError("Batch " + batch + " of box " + code + " is not recommended: give a reason");
        }
        List<JsonObject> standby = where(r.store, "saleDeliveryBoxes", "saleDeliveryId", deliveryId,
                "materialBoxId", Json.integer(box, "id"), "status", "Standby");
        JsonObject b = standby.isEmpty() ? r.store.add("saleDeliveryBoxes", Json.obj("saleDeliveryId", deliveryId,
                "materialId", materialId, "materialBoxId", Json.integer(box, "id"), "source", "Manual")) : standby.get(0);
        b.addProperty("status", "Selected");
        b.addProperty("quantity", num(box, "quantity"));
        b.addProperty("shippingMethod", method);
        b.addProperty("batchNumber", batch);
        b.addProperty("reason", recommended ? null : reason);
        b.add("locationId", Json.get(box, "locationId"));
        b.addProperty("locationCode", Json.str(box, "locationCode"));
        b.addProperty("locationName", Json.str(box, "locationName"));
        refreshItems(r.store, deliveryId);
        return deliveryBoxJson(r.store, b);
    }

    private static JsonObject selectedBox(Store s, Integer id) {
        JsonObject b = byId(s, "saleDeliveryBoxes", id, "Sale delivery box");
        if (!is(b, "status", "Selected", "Standby")) {
            throw new ApiError("Box " + Json.str(deliveryBoxJson(s, b), "materialBoxCode") + " is already "
                    + Json.str(b, "status"));
        }
        return b;
    }

    /** POST SaleDeliveryOffShelf/RemoveBox {saleDeliveryBoxId}: unpicks a box and its products. */
    static Object removeBox(Req r) {
        JsonObject b = selectedBox(r.store, r.fieldInt("saleDeliveryBoxId"));
        r.store.all("saleDeliveryProducts").removeAll(where(r.store, "saleDeliveryProducts",
                "saleDeliveryBoxId", Json.integer(b, "id")));
        r.store.all("saleDeliveryBoxes").remove(b);
        refreshItems(r.store, Json.integer(b, "saleDeliveryId"));
        return null;
    }

    /** GET SaleDeliveryOffShelf/BoxPending?saleDeliveryBoxId=: what this by-piece box may still take. */
    static Object boxPending(Req r) {
        JsonObject b = byId(r.store, "saleDeliveryBoxes", r.queryInt("saleDeliveryBoxId"), "Sale delivery box");
        int deliveryId = Json.integer(b, "saleDeliveryId");
        int materialId = Json.integer(b, "materialId");
        return pending(r.store, deliveryId, materialId) - selected(r.store, deliveryId, materialId, Json.integer(b, "id"));
    }

    /** GET SaleDeliveryOffShelf/BoxProducts?saleDeliveryBoxId=: the products picked into a box. */
    static Object boxProducts(Req r) {
        byId(r.store, "saleDeliveryBoxes", r.queryInt("saleDeliveryBoxId"), "Sale delivery box");
        return where(r.store, "saleDeliveryProducts", "saleDeliveryBoxId", r.queryInt("saleDeliveryBoxId"));
    }

    private static JsonObject byPieceBox(Store s, Integer id) {
        JsonObject b = selectedBox(s, id);
        if (!is(b, "shippingMethod", "ByPiece")) throw new ApiError("This box is shipped as a whole box");
        return b;
    }

    private static JsonObject pick(Store s, JsonObject b, JsonObject p) {
        JsonObject box = s.byId("materialBoxes", Json.integer(b, "materialBoxId"));
        return s.add("saleDeliveryProducts", Json.obj("saleDeliveryBoxId", Json.integer(b, "id"),
                "saleDeliveryId", Json.integer(b, "saleDeliveryId"), "materialBoxId", Json.integer(box, "id"),
                "materialBoxCode", Json.str(box, "code"), "productId", Json.integer(p, "id"),
                "trackingNumber", Json.str(p, "trackingNumber")));
    }

    private static void checkRoom(Store s, JsonObject b, int adding) {
        int deliveryId = Json.integer(b, "saleDeliveryId");
        int materialId = Json.integer(b, "materialId");
        double left = pending(s, deliveryId, materialId) - selected(s, deliveryId, materialId, null);
        if (adding > left) {
            throw new ApiError("Only " + left + " more of this material is pending; " + adding + " cannot be added");
        }
    }

    /** POST SaleDeliveryOffShelf/AddProduct {saleDeliveryBoxId, trackingNumber}: picks one product of the box. */
    static Object addProduct(Req r) {
        JsonObject b = byPieceBox(r.store, r.fieldInt("saleDeliveryBoxId"));
        String number = r.fieldString("trackingNumber");
        JsonObject p = number == null ? null : r.store.find("products", "trackingNumber", number.trim());
        if (p == null) throw ApiError.notExist("Product " + number);
        if (!Json.matches(Json.get(p, "boxId"), Json.integer(b, "materialBoxId"))) {
            throw new ApiError("Product " + number + " is not in this box");
        }
        if (!where(r.store, "saleDeliveryProducts", "productId", Json.integer(p, "id")).isEmpty()) {
            throw new ApiError("Product " + number + " has already been picked");
        }
        checkRoom(r.store, b, 1);
        JsonObject picked = pick(r.store, b, p);
        refreshItems(r.store, Json.integer(b, "saleDeliveryId"));
        return picked;
    }

    /** POST SaleDeliveryOffShelf/AddWholeBox {saleDeliveryBoxId}: picks every product of the box. */
    static Object addWholeBox(Req r) {
        JsonObject b = byPieceBox(r.store, r.fieldInt("saleDeliveryBoxId"));
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject p : where(r.store, "products", "boxId", Json.integer(b, "materialBoxId"))) {
            if (where(r.store, "saleDeliveryProducts", "productId", Json.integer(p, "id")).isEmpty()) free.add(p);
        }
        checkRoom(r.store, b, free.size());
        List<JsonObject> added = new ArrayList<>();
        for (JsonObject p : free) added.add(pick(r.store, b, p));
        refreshItems(r.store, Json.integer(b, "saleDeliveryId"));
        return added;
    }

    /** POST SaleDeliveryOffShelf/RemoveProduct {saleDeliveryBoxId, productId}: unpicks a product. */
    static Object removeProduct(Req r) {
        JsonObject b = byPieceBox(r.store, r.fieldInt("saleDeliveryBoxId"));
        List<JsonObject> rows = where(r.store, "saleDeliveryProducts", "saleDeliveryBoxId", Json.integer(b, "id"),
                "productId", r.fieldInt("productId"));
        if (rows.isEmpty()) throw new ApiError("Product " + r.fieldInt("productId") + " is not picked into this box");
        r.store.all("saleDeliveryProducts").removeAll(rows);
        refreshItems(r.store, Json.integer(b, "saleDeliveryId"));
        return null;
    }

    /** POST SaleDeliveryOffShelf/ClearBoxProducts {saleDeliveryBoxId}: unpicks every product of the box. */
    static Object clearBoxProducts(Req r) {
        JsonObject b = byPieceBox(r.store, r.fieldInt("saleDeliveryBoxId"));
        r.store.all("saleDeliveryProducts").removeAll(where(r.store, "saleDeliveryProducts",
                "saleDeliveryBoxId", Json.integer(b, "id")));
        refreshItems(r.store, Json.integer(b, "saleDeliveryId"));
        return null;
    }

    /**
     * POST SaleDeliveryOffShelf/OffShelf {saleDeliveryId}: the picked boxes leave their shelves onto
     * a new stock-out form (status OffShelf, reason SaleDelivery); picked products become OffShelf;
     * the delivery becomes OffShelf.
     */
    static Object offShelf(Req r) {
        JsonObject d = openDelivery(r.store, r.fieldInt("saleDeliveryId"));
        int deliveryId = Json.integer(d, "id");
        List<JsonObject> boxes = where(r.store, "saleDeliveryBoxes", "saleDeliveryId", deliveryId, "status", "Selected");
        if (boxes.isEmpty()) throw new ApiError("No boxes have been picked for " + Json.str(d, "number"));
        JsonArray errors = new JsonArray();
        for (JsonObject b : boxes) {
            if (boxQuantity(r.store, b) <= 0) {
                errors.add(Json.obj("id", Json.integer(b, "id"), "key", Json.str(deliveryBoxJson(r.store, b), "materialBoxCode"),
                        "value", "No products have been picked from this box"));
            }
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes have no products picked", errors);
        int id = r.store.nextId("stockOuts");
        JsonArray lines = new JsonArray();
        for (JsonObject b : boxes) {
            JsonObject box = r.store.byId("materialBoxes", Json.integer(b, "materialBoxId"));
            lines.add(Json.obj("id", lines.size() + 1, "materialId", Json.integer(box, "materialId"),
                    "materialCode", Json.str(box, "materialCode"), "materialName", Json.str(box, "materialName"),
                    "specification", Json.str(box, "materialSpecification"), "boxId", Json.integer(box, "id"),
                    "boxCode", Json.str(box, "code"), "locationId", Json.integer(box, "locationId"),
                    "locationCode", Json.str(box, "locationCode"), "locationName", Json.str(box, "locationName"),
                    "quantity", boxQuantity(r.store, b)));
            b.addProperty("status", "OffShelf");
            for (String f : Arrays.asList("locationId", "locationCode", "locationName")) box.add(f, null);
            for (JsonObject sp : where(r.store, "saleDeliveryProducts", "saleDeliveryBoxId", Json.integer(b, "id"))) {
                r.store.byId("products", Json.integer(sp, "productId")).addProperty("status", "OffShelf");
            }
        }
        d.addProperty("status", "OffShelf");
        d.addProperty("updateTime", Store.now());
        d.addProperty("updateBy", userId(r));
        refreshItems(r.store, deliveryId);
        r.store.add("stockOuts", Json.obj("id", id, "number", String.format("SO%06d", id),
                "status", "OffShelf", "reason", "SaleDelivery", "sourceType", "SaleDelivery", "sourceId", deliveryId,
                "sourceNumber", Json.str(d, "number"), "sourceTypeName", "Sale delivery",
                "createBy", userId(r), "createUserName", userName(r), "createTime", Store.now(), "items", lines));
        return null;
    }

    // ---- shipping lists ----------------------------------------------------------------------
    // State: "shippingLists" {id, number, saleDeliveryId, status, createBy, ...}; "shippingBoxes"
    // {id, shippingListId, materialBoxId, quantity, status}; "shippingProducts" {id, shippingListId,
    // shippingMethod, shippingCabinetId, shippingBoxId, productId, status, loadedInCabinet};
    // "shippingCabinets" {id, shippingListId, logisticsCabinetId}; "logisticsCabinets" {id, code,
    // capacity, status, sourceType, sourceId, sourceCode, isEnabled, ...}; "systemSettings"
    // {name, value}.

    private static JsonObject shippingList(Store s, Integer id) {
        return byId(s, "shippingLists", id, "Shipping list");
    }

    private static boolean active(JsonObject list) {
        return !is(list, "status", "Cancelled");
    }

    private static JsonObject shippingBoxJson(Store s, JsonObject b) {
        JsonObject v = b.deepCopy();
        JsonObject box = s.byId("materialBoxes", Json.integer(b, "materialBoxId"));
        if (box != null) {
            v.addProperty("materialBoxCode", Json.str(box, "code"));
            v.addProperty("materialCode", Json.str(box, "materialCode"));
            v.addProperty("materialName", Json.str(box, "materialName"));
            v.addProperty("specification", Json.str(box, "materialSpecification"));
        }
        return v;
    }

    private static JsonObject shippingProductJson(Store s, JsonObject sp) {
        JsonObject v = sp.deepCopy();
        JsonObject p = s.byId("products", Json.integer(sp, "productId"));
        if (p != null) {
            v.addProperty("trackingNumber", Json.str(p, "trackingNumber"));
            v.addProperty("productStatus", Json.str(p, "status"));
            v.addProperty("materialCode", Json.str(p, "materialCode"));
            v.addProperty("materialName", Json.str(p, "materialName"));
            v.addProperty("specification", Json.str(p, "materialSpecification"));
        }
        return v;
    }

    private static List<JsonObject> cabinetProducts(Store s, int shippingCabinetId) {
        return where(s, "shippingProducts", "shippingCabinetId", shippingCabinetId);
    }

    private static JsonObject cabinetJson(Store s, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject lc = s.byId("logisticsCabinets", Json.integer(c, "logisticsCabinetId"));
        v.addProperty("cabinetCode", Json.str(lc, "code"));
        v.addProperty("cabinetCapacity", num(lc, "capacity"));
        v.addProperty("quantity", (double) cabinetProducts(s, Json.integer(c, "id")).size());
        return v;
    }

    private static JsonObject shippingListJson(Store s, JsonObject list, boolean details) {
        JsonObject v = list.deepCopy();
        if (details) {
            int id = Json.integer(list, "id");
            JsonArray cabinets = new JsonArray();
            where(s, "shippingCabinets", "shippingListId", id).forEach(c -> cabinets.add(cabinetJson(s, c)));
            JsonArray boxes = new JsonArray();
            where(s, "shippingBoxes", "shippingListId", id).forEach(b -> boxes.add(shippingBoxJson(s, b)));
            JsonArray products = new JsonArray();
            where(s, "shippingProducts", "shippingListId", id).forEach(p -> products.add(shippingProductJson(s, p)));
            v.add("cabinets", cabinets);
            v.add("boxes", boxes);
            v.add("products", products);
        }
        return v;
    }

    /** GET SaleDeliveries/{id}/ShippingLists: the delivery's shipping lists. */
    static Object deliveryShippingLists(Req r) {
        int id = Json.integer(delivery(r.store, r.pathInt("id")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : where(r.store, "shippingLists", "saleDeliveryId", id)) rows.add(shippingListJson(r.store, l, false));
        return rows;
    }

    /** GET ShippingLists/{id}/Details: a shipping list with its cabinets, boxes and products. */
    static Object shippingListDetails(Req r) {
        return shippingListJson(r.store, shippingList(r.store, r.pathInt("id")), true);
    }

    /** GET SystemSettings/{name}: a setting's value as text. */
    static Object systemSetting(Req r) {
        JsonObject setting = r.store.find("systemSettings", "name", r.path("name"));
        if (setting == null) throw ApiError.notExist("System setting " + r.path("name"));
        return Json.str(setting, "value");
    }

    private static JsonObject listInStatus(Store s, Integer id, String... statuses) {
        JsonObject list = shippingList(s, id);
        if (!is(list, "status", statuses)) {
            throw new ApiError("Shipping list " + Json.str(list, "number") + " is " + Json.str(list, "status"));
        }
        return list;
    }

    private static JsonObject shippingBox(Store s, Integer id, String... listStatuses) {
        JsonObject b = byId(s, "shippingBoxes", id, "Shipping box");
        listInStatus(s, Json.integer(b, "shippingListId"), listStatuses);
        return b;
    }

    private static Object setBoxStatus(Req r, String from, String to, String... listStatuses) {
        JsonObject b = shippingBox(r.store, r.fieldInt("shippingBoxId"), listStatuses);
        if (!is(b, "status", from)) {
            throw new ApiError("Box " + Json.str(shippingBoxJson(r.store, b), "materialBoxCode") + " is already " + to);
        }
        b.addProperty("status", to);
        return null;
    }

    /** POST ShippingLists/CheckShippingBox {shippingBoxId}: the box is checked (New to Checked). */
    static Object checkShippingBox(Req r) {
        return setBoxStatus(r, "New", "Checked", "OffShelf");
    }

    /** POST ShippingLists/UncheckShippingBox {shippingBoxId}: back from Checked to New. */
    static Object uncheckShippingBox(Req r) {
        return setBoxStatus(r, "Checked", "New", "OffShelf");
    }

    /**
     * POST ShippingLists/AddCabinet {shippingListId, cabinetCode}: attaches a standby logistics
     * cabinet (it becomes Loading for this list); a cabinet already on the list is returned as is.
     */
    static Object addCabinet(Req r) {
        JsonObject list = listInStatus(r.store, r.fieldInt("shippingListId"), "New", "Confirmed", "OffShelf");
        String code = r.fieldString("cabinetCode");
        JsonObject lc = code == null ? null : r.store.find("logisticsCabinets", "code", code.trim());
        if (lc == null) throw ApiError.notExist("Logistics cabinet " + code);
        int listId = Json.integer(list, "id");
        List<JsonObject> same = where(r.store, "shippingCabinets", "shippingListId", listId, "logisticsCabinetId", Json.integer(lc, "id"));
        if (!same.isEmpty()) return cabinetJson(r.store, same.get(0));
        if (!flag(lc, "isEnabled")) throw new ApiError("Logistics cabinet " + Json.str(lc, "code") + " is disabled");
        if (!is(lc, "status", "Standby")) {
            throw new ApiError("Logistics cabinet " + Json.str(lc, "code") + " is " + Json.str(lc, "status") + ", not standing by");
        }
        lc.addProperty("status", "Loading");
        lc.addProperty("sourceType", "ShippingList");
        lc.addProperty("sourceId", listId);
        lc.addProperty("sourceCode", Json.str(list, "number"));
        return cabinetJson(r.store, r.store.add("shippingCabinets", Json.obj("shippingListId", listId,
                "logisticsCabinetId", Json.integer(lc, "id"))));
    }

    private static void release(JsonObject lc) {
        lc.addProperty("status", "Standby");
        lc.add("sourceType", null);
        lc.add("sourceId", null);
        lc.add("sourceCode", null);
    }

    /**
     * POST ShippingLists/RemoveCabinet {shippingCabinetId}: the cabinet stands by again; listed
     * products in it are unloaded, products loaded straight into it leave the list.
     */
    static Object removeCabinet(Req r) {
        JsonObject c = byId(r.store, "shippingCabinets", r.fieldInt("shippingCabinetId"), "Shipping cabinet");
        listInStatus(r.store, Json.integer(c, "shippingListId"), "New", "Confirmed", "OffShelf");
        for (JsonObject sp : cabinetProducts(r.store, Json.integer(c, "id"))) {
            if (flag(sp, "loadedInCabinet")) {
                r.store.all("shippingProducts").remove(sp);
            } else {
                sp.add("shippingCabinetId", null);
                sp.addProperty("status", "New");
            }
        }
        release(r.store.byId("logisticsCabinets", Json.integer(c, "logisticsCabinetId")));
        r.store.all("shippingCabinets").remove(c);
        return null;
    }

    /** GET ShippingCabinets/{id}/Products: the products loaded into a shipping cabinet. */
    static Object cabinetProductsRoute(Req r) {
        JsonObject c = byId(r.store, "shippingCabinets", r.pathInt("id"), "Shipping cabinet");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sp : cabinetProducts(r.store, Json.integer(c, "id"))) rows.add(shippingProductJson(r.store, sp));
        return rows;
    }

    private static JsonObject openCabinet(Store s, Integer id, String... listStatuses) {
        JsonObject c = byId(s, "shippingCabinets", id, "Shipping cabinet");
        listInStatus(s, Json.integer(c, "shippingListId"), listStatuses);
        return c;
    }

    private static void checkCapacity(Store s, JsonObject c) {
        JsonObject lc = s.byId("logisticsCabinets", Json.integer(c, "logisticsCabinetId"));
        if (cabinetProducts(s, Json.integer(c, "id")).size() >= num(lc, "capacity")) {
            throw new ApiError("Logistics cabinet " + Json.str(lc, "code") + " is full");
        }
    }

    private static JsonObject product(Store s, String trackingNumber) {
        JsonObject p = trackingNumber == null ? null : s.find("products", "trackingNumber", trackingNumber.trim());
        if (p == null) throw ApiError.notExist("Product " + trackingNumber);
        return p;
    }

    /**
     * POST ShippingCabinets/AddShippingProduct {shippingCabinetId, productTrackingNumber}: loads a
     * product of the shipping list into the cabinet (the product is then Checked).
     */
    static Object addShippingProduct(Req r) {
        JsonObject c = openCabinet(r.store, r.fieldInt("shippingCabinetId"), "OffShelf");
        JsonObject p = product(r.store, r.fieldString("productTrackingNumber"));
        List<JsonObject> rows = where(r.store, "shippingProducts", "shippingListId", Json.integer(c, "shippingListId"),
                "productId", Json.integer(p, "id"));
        if (rows.isEmpty()) throw new ApiError("Product " + Json.str(p, "trackingNumber") + " is not on this shipping list");
        JsonObject sp = rows.get(0);
        if (Json.get(sp, "shippingCabinetId") != null) {
            throw new ApiError("Product " + Json.str(p, "trackingNumber") + " is already in a cabinet");
        }
        checkCapacity(r.store, c);
        sp.addProperty("shippingCabinetId", Json.integer(c, "id"));
        sp.addProperty("status", "Checked");
        return shippingProductJson(r.store, sp);
    }

    private static JsonObject cabinetRow(Store s, JsonObject c, Integer productId) {
        List<JsonObject> rows = where(s, "shippingProducts", "shippingCabinetId", Json.integer(c, "id"), "productId", productId);
        if (rows.isEmpty()) throw new ApiError("Product " + productId + " is not in this cabinet");
        return rows.get(0);
    }

    /** POST ShippingCabinets/RemoveShippingProduct {shippingCabinetId, productId}: unloads a listed product. */
    static Object removeShippingProduct(Req r) {
        JsonObject c = openCabinet(r.store, r.fieldInt("shippingCabinetId"), "OffShelf");
        JsonObject sp = cabinetRow(r.store, c, r.fieldInt("productId"));
        sp.add("shippingCabinetId", null);
        sp.addProperty("status", "New");
        return null;
    }

    /**
     * POST ShippingLists/ReplaceProduct {shippingListId, productId, newTrackingNumber, reason}: a
     * product not yet loaded is swapped for another in-stock product of the same material.
     */
    static Object replaceProduct(Req r) {
        JsonObject list = listInStatus(r.store, r.fieldInt("shippingListId"), "OffShelf");
        List<JsonObject> rows = where(r.store, "shippingProducts", "shippingListId", Json.integer(list, "id"),
                "productId", r.fieldInt("productId"), "status", "New");
        if (rows.isEmpty()) throw new ApiError("Product " + r.fieldInt("productId") + " is not waiting on this shipping list");
        String reason = r.fieldString("reason");
        if (reason == null || reason.isBlank()) throw new ApiError("Give a reason for the replacement");
        JsonObject old = r.store.byId("products", r.fieldInt("productId"));
        JsonObject p = product(r.store, r.fieldString("newTrackingNumber"));
        if (!Json.matches(Json.get(p, "materialId"), Json.integer(old, "materialId"))) {
            throw new ApiError("Product " + Json.str(p, "trackingNumber") + " is another material");
        }
        if (!is(p, "status", "InStock") || onOpenList(r.store, Json.integer(p, "id"))) {
            throw new ApiError("Product " + Json.str(p, "trackingNumber") + " is not free to ship");
        }
        JsonObject sp = rows.get(0);
        sp.addProperty("productId", Json.integer(p, "id"));
        sp.addProperty("replacedProductId", Json.integer(old, "id"));
        sp.addProperty("reason", reason);
        p.addProperty("status", Json.str(old, "status"));
        old.addProperty("status", "InStock");
        return shippingProductJson(r.store, sp);
    }

    private static boolean onOpenList(Store s, int productId) {
        for (JsonObject sp : where(s, "shippingProducts", "productId", productId)) {
            JsonObject list = s.byId("shippingLists", Json.integer(sp, "shippingListId"));
            if (list != null && is(list, "status", "New", "Confirmed", "OffShelf")) return true;
        }
        return false;
    }

    /** Ships the list's boxes, products and cabinets: the goods leave the stock. */
    private static void ship(Req r, JsonObject list, String listStatus, String deliveryStatus) {
        int id = Json.integer(list, "id");
        for (JsonObject b : where(r.store, "shippingBoxes", "shippingListId", id)) {
            b.addProperty("status", "Shipped");
            JsonObject box = r.store.byId("materialBoxes", Json.integer(b, "materialBoxId"));
            box.addProperty("stockStatus", "OutStock");
            for (String f : Arrays.asList("locationId", "locationCode", "locationName")) box.add(f, null);
        }
        for (JsonObject sp : where(r.store, "shippingProducts", "shippingListId", id)) {
            sp.addProperty("status", "Shipped");
            r.store.byId("products", Json.integer(sp, "productId")).addProperty("status", "Shipped");
        }
        for (JsonObject c : where(r.store, "shippingCabinets", "shippingListId", id)) {
            r.store.byId("logisticsCabinets", Json.integer(c, "logisticsCabinetId")).addProperty("status", "InTransit");
        }
        list.addProperty("status", listStatus);
        JsonObject d = r.store.byId("saleDeliveries", Json.integer(list, "saleDeliveryId"));
        d.addProperty("status", deliveryStatus);
        d.addProperty("updateTime", Store.now());
        d.addProperty("updateBy", userId(r));
        for (JsonObject so : where(r.store, "stockOuts", "sourceType", "SaleDelivery", "sourceId", Json.integer(d, "id"))) {
            so.addProperty("status", "Finished");
        }
    }

    /**
     * POST ShippingLists/OutStock {shippingListId}: every box and product of the list must be
     * checked; the goods then leave the stock and the delivery is OutStock.
     */
    static Object outStock(Req r) {
        JsonObject list = listInStatus(r.store, r.fieldInt("shippingListId"), "OffShelf");
        JsonArray errors = new JsonArray();
        int id = Json.integer(list, "id");
        for (JsonObject b : where(r.store, "shippingBoxes", "shippingListId", id, "status", "New")) {
            errors.add(Json.obj("id", Json.integer(b, "id"), "key", Json.str(shippingBoxJson(r.store, b), "materialBoxCode"),
                    "value", "not checked"));
        }
        for (JsonObject sp : where(r.store, "shippingProducts", "shippingListId", id, "status", "New")) {
            errors.add(Json.obj("id", Json.integer(sp, "productId"), "key", Json.str(shippingProductJson(r.store, sp), "trackingNumber"),
                    "value", "not loaded"));
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Shipping list " + Json.str(list, "number") + " is not fully checked", errors);
        ship(r, list, "OutStock", "OutStock");
        return null;
    }

    // ---- JIT shipping --------------------------------------------------------------------------

    /** GET JitProductions/CurrentShippingList?saleDeliveryId=: the delivery's newest shipping list. */
    static Object currentShippingList(Req r) {
        JsonObject d = delivery(r.store, r.queryInt("saleDeliveryId"));
        JsonObject last = null;
        for (JsonObject l : where(r.store, "shippingLists", "saleDeliveryId", Json.integer(d, "id"))) {
            if (last == null || Json.integer(l, "id") > Json.integer(last, "id")) last = l;
        }
        if (last == null) throw new ApiError("Sale delivery " + Json.str(d, "number") + " has no shipping list");
        return shippingListJson(r.store, last, false);
    }

    /** What of a material the delivery still needs beyond what its open shipping lists hold. */
    private static double leftToShip(Store s, JsonObject d, int materialId) {
        double left = 0;
        for (JsonObject i : where(s, "saleDeliveryItems", "saleDeliveryId", Json.integer(d, "id"), "materialId", materialId)) {
            left += num(i, "quantity");
        }
        return left - listed(s, d, materialId);
    }

    /** The quantity of a material on the delivery's shipping lists that are not cancelled. */
    private static double listed(Store s, JsonObject d, int materialId) {
        double q = 0;
        for (JsonObject l : where(s, "shippingLists", "saleDeliveryId", Json.integer(d, "id"))) {
            if (!active(l)) continue;
            for (JsonObject b : where(s, "shippingBoxes", "shippingListId", Json.integer(l, "id"))) {
                JsonObject box = s.byId("materialBoxes", Json.integer(b, "materialBoxId"));
                if (Json.matches(Json.get(box, "materialId"), materialId)) q += num(b, "quantity");
            }
            for (JsonObject sp : where(s, "shippingProducts", "shippingListId", Json.integer(l, "id"))) {
                if (Json.matches(Json.get(s.byId("products", Json.integer(sp, "productId")), "materialId"), materialId)) q += 1;
            }
        }
        return q;
    }

    private static void checkOnDelivery(Store s, JsonObject d, int materialId, String what, double adding) {
        JsonObject m = s.byId("materials", materialId);
        if (where(s, "saleDeliveryItems", "saleDeliveryId", Json.integer(d, "id"), "materialId", materialId).isEmpty()) {
            throw new ApiError(what + " holds " + Json.str(m, "code") + ", which is not on " + Json.str(d, "number"));
        }
        double left = leftToShip(s, d, materialId);
        if (adding > left) {
            throw new ApiError(what + " holds " + adding + " of " + Json.str(m, "code") + " but only " + left + " is still to ship");
        }
    }

    /** POST JitProductions/AddShippingBox {shippingListId, materialBoxCode}: puts an in-stock box on the list. */
    static Object addJitBox(Req r) {
        JsonObject list = listInStatus(r.store, r.fieldInt("shippingListId"), "New", "Confirmed", "OffShelf");
        JsonObject box = ReceivingRoutes.boxByCode(r.store, r.fieldString("materialBoxCode"));
        if (box == null) throw ApiError.notExist("Material box " + r.fieldString("materialBoxCode"));
        String code = Json.str(box, "code");
        if (!flag(box, "isEnabled") || !is(box, "stockStatus", "InStock")) throw new ApiError("Box " + code + " is not in stock");
        for (JsonObject b : where(r.store, "shippingBoxes", "materialBoxId", Json.integer(box, "id"))) {
            if (is(b, "status", "New", "Checked")) throw new ApiError("Box " + code + " is already on a shipping list");
        }
        JsonObject d = r.store.byId("saleDeliveries", Json.integer(list, "saleDeliveryId"));
        checkOnDelivery(r.store, d, Json.integer(box, "materialId"), "Box " + code, num(box, "quantity"));
        return shippingBoxJson(r.store, r.store.add("shippingBoxes", Json.obj("shippingListId", Json.integer(list, "id"),
                "materialBoxId", Json.integer(box, "id"), "quantity", num(box, "quantity"), "status", "New")));
    }

    /** POST JitProductions/RemoveShippingBox {shippingBoxId}: takes a box off the list. */
    static Object removeJitBox(Req r) {
        JsonObject b = shippingBox(r.store, r.fieldInt("shippingBoxId"), "New", "Confirmed", "OffShelf");
        r.store.all("shippingBoxes").remove(b);
        return null;
    }

    /** POST JitProductions/CheckShippingBox {shippingBoxId}: the box is checked. */
    static Object checkJitBox(Req r) {
        return setBoxStatus(r, "New", "Checked", "New", "Confirmed", "OffShelf");
    }

    /**
     * POST JitProductions/AddCabinetProduct and ShippingCabinets/AddProduct {shippingCabinetId,
     * productTrackingNumber, stockLocationType?}: loads an in-stock product of a delivery material
     * straight into the cabinet; with stockLocationType its box must stand in a location of that type.
     */
    static Object loadProduct(Req r) {
        JsonObject c = openCabinet(r.store, r.fieldInt("shippingCabinetId"), "New", "Confirmed", "OffShelf");
        JsonObject p = product(r.store, r.fieldString("productTrackingNumber"));
        String number = Json.str(p, "trackingNumber");
        if (!is(p, "status", "InStock") || !flag(p, "isEnabled")) throw new ApiError("Product " + number + " is not in stock");
        if (onOpenList(r.store, Json.integer(p, "id"))) throw new ApiError("Product " + number + " is already on a shipping list");
        String type = r.fieldString("stockLocationType");
        if (type != null) {
            JsonObject box = Json.integer(p, "boxId") == null ? null : r.store.byId("materialBoxes", Json.integer(p, "boxId"));
            JsonObject loc = box == null || Json.integer(box, "locationId") == null ? null
                    : r.store.byId("stockLocations", Json.integer(box, "locationId"));
            if (loc == null || !is(loc, "type", type)) throw new ApiError("Product " + number + " is not in a " + type.replace('_', ' ').toLowerCase() + " location");
        }
        JsonObject list = r.store.byId("shippingLists", Json.integer(c, "shippingListId"));
        JsonObject d = r.store.byId("saleDeliveries", Json.integer(list, "saleDeliveryId"));
        checkOnDelivery(r.store, d, Json.integer(p, "materialId"), "Product " + number, 1);
        checkCapacity(r.store, c);
        return shippingProductJson(r.store, r.store.add("shippingProducts", Json.obj("shippingListId", Json.integer(list, "id"),
                "shippingMethod", "ByPiece", "shippingCabinetId", Json.integer(c, "id"), "shippingBoxId", null,
                "productId", Json.integer(p, "id"), "status", "Checked", "loadedInCabinet", true)));
    }

    /** POST JitProductions/RemoveCabinetProduct and ShippingCabinets/RemoveProduct {shippingCabinetId, productId}. */
    static Object unloadProduct(Req r) {
        JsonObject c = openCabinet(r.store, r.fieldInt("shippingCabinetId"), "New", "Confirmed", "OffShelf");
        r.store.all("shippingProducts").remove(cabinetRow(r.store, c, r.fieldInt("productId")));
        return null;
    }

    /**
     * POST JitProductions/DeliveryCheckOut {shippingListId}: every box checked and every material
     * of the delivery fully on the list; the goods leave the stock and the list is InTransit.
     */
    static Object jitCheckOut(Req r) {
        JsonObject list = listInStatus(r.store, r.fieldInt("shippingListId"), "New", "Confirmed", "OffShelf");
        JsonObject d = r.store.byId("saleDeliveries", Json.integer(list, "saleDeliveryId"));
        JsonArray errors = new JsonArray();
        for (JsonObject b : where(r.store, "shippingBoxes", "shippingListId", Json.integer(list, "id"), "status", "New")) {
            errors.add(Json.obj("id", Json.integer(b, "id"), "key", Json.str(shippingBoxJson(r.store, b), "materialBoxCode"),
                    "value", "not checked"));
        }
        for (JsonObject i : where(r.store, "saleDeliveryItems", "saleDeliveryId", Json.integer(d, "id"))) {
            double left = leftToShip(r.store, d, Json.integer(i, "materialId"));
            if (left > 0) {
                errors.add(Json.obj("id", Json.integer(i, "materialId"), "key", Json.str(itemJson(r.store, i), "materialCode"),
                        "value", left + " still to ship"));
            }
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Shipping list " + Json.str(list, "number") + " is not complete", errors);
        ship(r, list, "InTransit", "InTransit");
        return null;
    }

    // ---- temp-zone delivery --------------------------------------------------------------------

    /** GET ShippingLists/UserLastShippingList?status=: the caller's newest shipping list in that status. */
    static Object userLastShippingList(Req r) {
        JsonObject last = null;
        for (JsonObject l : where(r.store, "shippingLists", "createBy", userId(r))) {
            if ((r.query("status") == null || is(l, "status", r.query("status")))
                    && (last == null || Json.integer(l, "id") > Json.integer(last, "id"))) {
                last = l;
            }
        }
        if (last == null) throw ApiError.notExist("Shipping list");
        return shippingListJson(r.store, last, false);
    }

    /** POST ShippingLists/CreateNew {saleDeliveryId}: a new shipping list for a Confirmed or OffShelf delivery. */
    static Object createShippingList(Req r) {
        JsonObject d = openDelivery(r.store, r.fieldInt("saleDeliveryId"));
        for (JsonObject l : where(r.store, "shippingLists", "saleDeliveryId", Json.integer(d, "id"))) {
            if (is(l, "status", "New", "Confirmed", "OffShelf")) {
                throw new ApiError("Sale delivery " + Json.str(d, "number") + " already has the open shipping list " + Json.str(l, "number"));
            }
        }
        int id = r.store.nextId("shippingLists");
        return shippingListJson(r.store, r.store.add("shippingLists", Json.obj("id", id, "number", String.format("SL%06d", id),
                "saleDeliveryId", Json.integer(d, "id"), "stockOutId", null, "status", "New", "logisticsServiceProviderId", null,
                "receiveWarehouseId", null, "createBy", userId(r), "createUserName", userName(r), "createTime", Store.now())), false);
    }

    /** POST ShippingLists/StartOffShelf?id=: a New list starts picking (OffShelf). */
    static Object startOffShelf(Req r) {
        listInStatus(r.store, intArg(r, "id"), "New").addProperty("status", "OffShelf");
        return null;
    }

    /** GET ShippingLists/Cabinets?id=: the list's cabinets. */
    static Object shippingListCabinets(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        where(r.store, "shippingCabinets", "shippingListId", Json.integer(shippingList(r.store, r.queryInt("id")), "id"))
                .forEach(c -> rows.add(cabinetJson(r.store, c)));
        return rows;
    }

    /** GET ShippingLists/ItemSummary?id=: the quantity of each material on the list. */
    static Object shippingListItemSummary(Req r) {
        JsonObject list = shippingList(r.store, r.queryInt("id"));
        Map<Integer, Double> q = new LinkedHashMap<>();
        for (JsonObject b : where(r.store, "shippingBoxes", "shippingListId", Json.integer(list, "id"))) {
            q.merge(Json.integer(r.store.byId("materialBoxes", Json.integer(b, "materialBoxId")), "materialId"), num(b, "quantity"), Double::sum);
        }
        for (JsonObject sp : where(r.store, "shippingProducts", "shippingListId", Json.integer(list, "id"))) {
            q.merge(Json.integer(r.store.byId("products", Json.integer(sp, "productId")), "materialId"), 1.0, Double::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        q.forEach((materialId, quantity) -> {
            JsonObject m = r.store.byId("materials", materialId);
            rows.add(Json.obj("materialId", materialId, "quantity", quantity, "materialCode", Json.str(m, "code"),
                    "materialName", Json.str(m, "name"), "materialSpec", Json.str(m, "specification"),
                    "unitName", Json.str(m, "unitName"), "packageMode", Json.str(m, "packageMode")));
        });
        return rows;
    }

    /** POST ShippingLists/StartShipping?id=: the loaded products leave in their cabinets (InTransit). */
    static Object startShipping(Req r) {
        JsonObject list = listInStatus(r.store, intArg(r, "id"), "OffShelf");
        if (where(r.store, "shippingProducts", "shippingListId", Json.integer(list, "id")).isEmpty()) {
            throw new ApiError("Nothing has been loaded on shipping list " + Json.str(list, "number"));
        }
        ship(r, list, "InTransit", "InTransit");
        return null;
    }

    /** POST ShippingLists/Cancel?id=: an open list is cancelled and its cabinets stand by again. */
    static Object cancelShippingList(Req r) {
        JsonObject list = listInStatus(r.store, intArg(r, "id"), "New", "Confirmed", "OffShelf");
        for (JsonObject c : where(r.store, "shippingCabinets", "shippingListId", Json.integer(list, "id"))) {
            release(r.store.byId("logisticsCabinets", Json.integer(c, "logisticsCabinetId")));
        }
        list.addProperty("status", "Cancelled");
        return null;
    }

    /**
     * POST ProductBoxes/VerifyProducts {boxId, productIds}: true when the scanned products are
     * exactly the enabled products of the box.
     */
    static Object verifyProducts(Req r) {
        JsonObject box = byId(r.store, "materialBoxes", r.fieldInt("boxId"), "Material box");
        java.util.Set<Integer> inBox = new java.util.HashSet<>();
        for (JsonObject p : where(r.store, "products", "boxId", Json.integer(box, "id"))) {
            if (flag(p, "isEnabled")) inBox.add(Json.integer(p, "id"));
        }
        java.util.Set<Integer> scanned = new java.util.HashSet<>();
        r.fieldArray("productIds").forEach(e -> scanned.add(e.getAsInt()));
        return inBox.equals(scanned);
    }

    // ---- logistics cabinets --------------------------------------------------------------------

    /** GET logisticsCabinets/entity?code=: a logistics cabinet by its code. */
    static Object logisticsCabinet(Req r) {
        JsonObject lc = r.query("code") == null ? null : r.store.find("logisticsCabinets", "code", r.query("code"));
        if (lc == null) throw ApiError.notExist("Logistics cabinet " + r.query("code"));
        return lc;
    }

    /** POST logisticsCabinets/setAsStandby {cabinetIds}: cabinets back from transit stand by again. */
    static Object setAsStandby(Req r) {
        JsonArray ids = r.fieldArray("cabinetIds");
        if (ids.isEmpty()) throw new ApiError("No cabinet was given");
        List<JsonObject> cabinets = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject lc = byId(r.store, "logisticsCabinets", id.getAsInt(), "Logistics cabinet");
            if (!is(lc, "status", "InTransit")) {
                throw new ApiError("Logistics cabinet " + Json.str(lc, "code") + " is " + Json.str(lc, "status") + ", not in transit");
            }
            cabinets.add(lc);
        }
        for (JsonObject lc : cabinets) {
            release(lc);
            lc.addProperty("usageCount", Json.integer(lc, "usageCount") == null ? 1 : Json.integer(lc, "usageCount") + 1);
        }
        return null;
    }
}
