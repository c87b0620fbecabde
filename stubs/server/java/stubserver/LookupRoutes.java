// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the look-up jobs: material box stock logs, exchange logs, supply chain and entity locks,
// material info, picture, stock and available boxes, pallet boxes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Collections: shared "materials" (a material's picture file name in picture), "materialBoxes",
 * "stockLocations", "pallets", "boxExchanges" (BoxExchange with items {exchangeId, boxId, isInput,
 * isOutput, oldQuantity, newQuantity}), and the receiving and stock-in rows a box's supply chain is
 * read from ("supplierDeliveryBoxes", "supplierDeliveries", "partners",
 * "supplierDeliveryReceiptBoxes", "supplierDeliveryReceipts", "materialInspectionBoxes",
 * "materialInspections", "stockInItems", "stockIns"); own: "materialBoxStockLogs"
 * (MaterialBoxStockLog fields plus boxId), "entityLocks" (EntityLockInfo fields),
 * "materialPictures" {materialId, fileName, contentType, data (base64)}.
 */
final class LookupRoutes {
    private LookupRoutes() {
    }

    // ---------------------------------------------------------------- shared look-ups

    static JsonObject box(Store s, int id) {
        JsonObject b = s.byId("materialBoxes", id);
        if (b == null) throw ApiError.notExist("Material box " + id);
        return b;
    }

    static JsonObject material(Store s, Integer id, String code) {
        JsonObject m = id != null ? s.byId("materials", id) : code == null ? null : s.find("materials", "code", code.trim());
        if (m == null) throw ApiError.notExist("Material " + (id != null ? id : code));
        return m;
    }

    static boolean flag(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e != null && e.getAsBoolean();
    }

    static double num(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e == null ? 0 : e.getAsDouble();
    }

    static boolean inStock(JsonObject b) {
        return "InStock".equals(Json.str(b, "stockStatus"));
    }

    /** The rows of a collection whose field holds the value. */
    static List<JsonObject> where(Store s, String entity, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.all(entity)) if (Json.matches(Json.get(row, field), value)) rows.add(row);
        return rows;
    }

    /** A box as the app reads it: material, unit, location and pallet fields from their rows, and the nested location. */
    static JsonObject boxView(Store s, JsonObject b) {
        JsonObject v = b.deepCopy();
        JsonObject m = s.byId("materials", Json.integer(b, "materialId"));
        if (m != null) {
            v.addProperty("materialCode", Json.str(m, "code"));
            v.addProperty("materialName", Json.str(m, "name"));
            v.addProperty("materialSpecification", Json.str(m, "specification"));
            v.addProperty("materialUnitId", Json.integer(m, "unitId") == null ? 0 : Json.integer(m, "unitId"));
            v.addProperty("materialUnitCode", Json.str(m, "unitCode"));
            v.addProperty("materialUnitName", Json.str(m, "unitName"));
            v.add("material", m.deepCopy());
        }
        Integer locationId = Json.integer(b, "locationId");
        JsonObject l = locationId == null ? null : s.byId("stockLocations", locationId);
        v.addProperty("locationCode", l == null ? null : Json.str(l, "code"));
        v.addProperty("locationName", l == null ? null : Json.str(l, "name"));
        v.add("location", l == null ? null : l.deepCopy());
        Integer palletId = Json.integer(b, "palletId");
        JsonObject p = palletId == null ? null : s.byId("pallets", palletId);
        if (p != null) v.addProperty("palletCode", Json.str(p, "code"));
        return v;
    }

    // ---------------------------------------------------------------- material box drill-downs (job 60)

    /** GET materialBoxes/{id}/StockLogs: the box's stock-in and stock-out records, oldest first. */
    static Object stockLogs(Req r) {
        int id = Json.integer(box(r.store, r.pathInt("id")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : where(r.store, "materialBoxStockLogs", "boxId", id)) {
            JsonObject v = log.deepCopy();
            v.remove("boxId");
            rows.add(v);
        }
        rows.sort((a, b) -> String.valueOf(Json.str(a, "dateTime")).compareTo(String.valueOf(Json.str(b, "dateTime"))));
        return rows;
    }

    /** GET EntityLocks/{entityType}/{entityId}: the lock held on an entity; an entity without one is an error. */
    static Object entityLock(Req r) {
        String type = r.path("entityType");
        int id = r.pathInt("entityId");
        for (JsonObject lock : where(r.store, "entityLocks", "entityId", id)) {
            if (type.equalsIgnoreCase(Json.str(lock, "entityType"))) return lock;
        }
        throw new ApiError(type + " " + id + " is not locked");
    }

    /** GET BoxExchanges/ByBox?boxId=: the exchanges the box took part in, newest first, with their boxes. */
    static Object exchangesByBox(Req r) {
        Integer boxId = r.queryInt("boxId");
        if (boxId == null) throw new ApiError("No box given");
        box(r.store, boxId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.store.all("boxExchanges")) {
            boolean involved = false;
            for (JsonElement i : Json.array(x, "items")) involved |= Json.matches(Json.get(i.getAsJsonObject(), "boxId"), boxId);
            if (!involved) continue;
            JsonObject v = x.deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.array(x, "items")) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                JsonObject b = r.store.byId("materialBoxes", Json.integer(i, "boxId"));
                i.add("box", b == null ? null : boxView(r.store, b));
                items.add(i);
            }
            v.add("items", items);
            rows.add(0, v);
        }
        return rows;
    }

    /**
     * GET MaterialBoxes/{id}/SupplyChainInfo: where a box came from, read from the delivery that
     * brought it, the receipt that took it in, the inspection that checked it and the stock-in
     * that stocked it; each stage is null until it has happened.
     */
    static Object supplyChain(Req r) {
        Store s = r.store;
        JsonObject b = box(s, r.pathInt("id"));
        int boxId = Json.integer(b, "id");
        JsonObject v = Json.obj("materialBoxId", String.valueOf(boxId), "materialBoxCode", Json.str(b, "code"));

        JsonObject receiptBox = last(where(s, "supplierDeliveryReceiptBoxes", "materialBoxId", boxId));
        JsonObject receipt = receiptBox == null ? null : s.byId("supplierDeliveryReceipts", Json.integer(receiptBox, "receiptId"));
        JsonObject deliveryBox = last(where(s, "supplierDeliveryBoxes", "materialBoxId", boxId));
        Integer deliveryId = deliveryBox != null ? Json.integer(deliveryBox, "deliveryId")
                : receipt != null ? Json.integer(receipt, "deliveryId") : null;
        JsonObject delivery = deliveryId == null ? null : s.byId("supplierDeliveries", deliveryId);
        if (delivery != null) {
            JsonObject supplier = Json.integer(delivery, "supplierId") == null ? null : s.byId("partners", Json.integer(delivery, "supplierId"));
            v.add("deliveryId", Json.get(delivery, "id"));
            v.addProperty("deliveryNumber", Json.str(delivery, "number"));
            v.addProperty("deliveryStatus", Json.str(delivery, "status"));
            v.add("supplierId", Json.get(delivery, "supplierId"));
            v.addProperty("supplierCode", supplier == null ? null : Json.str(supplier, "code"));
            v.addProperty("supplierName", supplier == null ? null : Json.str(supplier, "name"));
        }
        if (receipt != null) {
            v.add("receiptId", Json.get(receipt, "id"));
            v.addProperty("receiptNumber", Json.str(receipt, "number"));
            v.addProperty("receiptTime", Json.str(receipt, "receivingTime"));
            v.addProperty("receiptStatus", Json.str(receipt, "status"));
            v.addProperty("receiptUserName", Json.str(receipt, "createUserName"));
        }
        JsonObject inspectionBox = last(where(s, "materialInspectionBoxes", "materialBoxId", boxId));
        JsonObject inspection = inspectionBox == null ? null : s.byId("materialInspections", Json.integer(inspectionBox, "inspectionId"));
        if (inspection != null) {
            v.add("inspectionId", Json.get(inspection, "id"));
            v.addProperty("inspectionNumber", Json.str(inspection, "number"));
            v.addProperty("inspectionStartTime", Json.str(inspection, "startTime"));
            v.addProperty("inspectionEndTime", Json.str(inspection, "endTime"));
            v.addProperty("inspectionUserName", Json.str(inspection, "createUserName"));
            v.addProperty("inspectionMethod", Json.str(inspection, "inspectionMethod"));
            v.addProperty("inspectionResult", Json.str(inspection, "result"));
        }
        JsonObject stockInItem = last(where(s, "stockInItems", "boxId", boxId));
        JsonObject stockIn = stockInItem == null ? null : s.byId("stockIns", Json.integer(stockInItem, "stockInId"));
        if (stockIn != null) {
            v.add("stockInId", Json.get(stockIn, "id"));
            v.addProperty("stockInNumber", Json.str(stockIn, "number"));
            v.addProperty("stockInStatus", Json.str(stockIn, "status"));
            v.addProperty("stockInTime", Json.str(stockIn, "createTime"));
            v.addProperty("stockInUserName", Json.str(stockIn, "createUserName"));
        }
        return v;
    }

    private static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    // ---------------------------------------------------------------- materials (jobs 65, 66)

    /** GET Materials/Entity?code= (or ?id=) */
    static Object materialEntity(Req r) {
        return material(r.store, r.queryInt("id"), r.query("code"));
    }

    /** GET materials/{id}: a material by its id. */
    static Object materialById(Req r) {
        return material(r.store, r.pathInt("id"), null);
    }

    /** GET Materials/Page?pageSize=&pageIndex=&searchWords=: materials whose code, name or specification hold the words. */
    static Object materialPage(Req r) {
        String words = r.query("searchWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.all("materials")) {
            String text = (Json.str(m, "code") + " " + Json.str(m, "name") + " " + Json.str(m, "specification")).toLowerCase();
            if (words == null || text.contains(words.toLowerCase())) rows.add(m);
        }
        return r.page(rows);
    }

    /** The enabled in-stock boxes of a material. */
    static List<JsonObject> stockBoxes(Store s, int materialId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : where(s, "materialBoxes", "materialId", materialId)) {
            if (inStock(b) && flag(b, "isEnabled")) rows.add(b);
        }
        return rows;
    }

    /** GET materials/stocks/{materialId}: MaterialStockSummary of the enabled in-stock boxes. */
    static Object materialStocks(Req r) {
        int id = Json.integer(material(r.store, r.pathInt("materialId"), null), "id");
        double total = 0;
        List<JsonObject> boxes = stockBoxes(r.store, id);
        for (JsonObject b : boxes) total += num(b, "quantity");
        return Json.obj("materialId", id, "boxCount", boxes.size(), "quantityTotal", total);
    }

    /** GET materials/stocks/{materialId}/boxErrors?pageSize=&pageIndex=: a page of the boxes counted in the stock summary. */
    static Object materialStockBoxes(Req r) {
        int id = Json.integer(material(r.store, r.pathInt("materialId"), null), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : stockBoxes(r.store, id)) rows.add(boxView(r.store, b));
        return r.page(rows);
    }

    /** GET Materials/AvailableBoxes?materialId=&pageSize=&pageIndex=: enabled, unlocked in-stock boxes on a location. */
    static Object availableBoxes(Req r) {
        int id = Json.integer(material(r.store, r.queryInt("materialId"), null), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : stockBoxes(r.store, id)) {
            if (Json.get(b, "locationId") != null && !flag(b, "isLocked")) rows.add(boxView(r.store, b));
        }
        return r.page(rows);
    }

    /** GET Materials/Picture?materialId=&filename=&thumb=: the picture file of a material. */
    static Object materialPicture(Req r) {
        JsonObject m = material(r.store, r.queryInt("materialId"), null);
        String name = r.query("filename") != null ? r.query("filename") : Json.str(m, "picture");
        for (JsonObject p : where(r.store, "materialPictures", "materialId", Json.integer(m, "id"))) {
            if (name != null && name.equalsIgnoreCase(Json.str(p, "fileName"))) {
                return new Raw(Json.str(p, "contentType"), Base64.getDecoder().decode(Json.str(p, "data")));
            }
        }
        throw ApiError.notExist("Picture " + name + " of material " + Json.str(m, "code"));
    }

    /** POST Materials/UploadPicture?materialId= (multipart, one file): the file becomes the material's picture; answers its name. */
    static Object uploadPicture(Req r) {
        JsonObject m = material(r.store, r.queryInt("materialId"), null);
        List<Req.Part> parts = r.parts();
        if (parts.isEmpty() || parts.get(0).data.length == 0) throw new ApiError("No picture was uploaded");
        Req.Part part = parts.get(0);
        String name = part.fileName != null ? part.fileName : part.name;
        r.store.all("materialPictures").removeIf(p -> Json.matches(Json.get(p, "materialId"), Json.integer(m, "id"))
                && name.equalsIgnoreCase(Json.str(p, "fileName")));
        r.store.add("materialPictures", Json.obj("materialId", Json.integer(m, "id"), "fileName", name,
                "contentType", part.contentType, "data", Base64.getEncoder().encodeToString(part.data),
                "uploadBy", Json.str(r.session, "userId"), "uploadTime", Store.now()));
        m.addProperty("picture", name);
        return name;
    }

    // ---------------------------------------------------------------- pallets (job 64)

    /** GET Pallets/Boxes?palletId=: the in-stock boxes on a pallet. */
    static Object palletBoxes(Req r) {
        Integer id = r.queryInt("palletId");
        JsonObject p = id == null ? null : r.store.byId("pallets", id);
        if (p == null) throw ApiError.notExist("Pallet " + id);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : where(r.store, "materialBoxes", "palletId", id)) {
            if (inStock(b)) rows.add(boxView(r.store, b));
        }
        return rows;
    }
}
