// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the inbound jobs: inspection stock-in, stock-in forms, put-away, internal on-shelf,
// manual stock-ins, production returns, sale returns and material return counting.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: "stockIns" (StockInForm without items), "stockInItems" {id, stockInId, boxId,
 * locationId, locationCode} (the location a box goes to or went to), "stockInSubReasons",
 * "materialInspections" with "materialInspectionBoxes", "saleReturns" (boxIds of the boxes made
 * for it), "materialReturns" with "materialReturnBoxes"; shared: "materials", "materialBoxes"
 * (MaterialBox fields), "stockLocations" (StockLocation fields), "products" (Product fields) and
 * "printJobs" (network prints).
 */
final class StockInRoutes {
    private StockInRoutes() {
    }

    // region shared rows: boxes, locations, materials

    static JsonObject box(Store s, int id) {
        return s.byId("materialBoxes", id);
    }

    /** A MaterialBox as the app reads it: the row with its material's fields filled in where missing. */
    static JsonObject boxView(Store s, JsonObject box) {
        JsonObject view = box.deepCopy();
        JsonObject m = s.byId("materials", Json.integer(box, "materialId"));
        if (m != null) {
            if (Json.get(view, "materialCode") == null) view.addProperty("materialCode", Json.str(m, "code"));
            if (Json.get(view, "materialName") == null) view.addProperty("materialName", Json.str(m, "name"));
            if (Json.get(view, "materialSpecification") == null) {
                view.addProperty("materialSpecification", Json.str(m, "specification"));
            }
            if (Json.get(view, "materialUnitName") == null) view.addProperty("materialUnitName", Json.str(m, "unitName"));
        }
        if (Json.get(view, "isEnabled") == null) view.addProperty("isEnabled", true);
        if (Json.get(view, "stockStatus") == null) view.addProperty("stockStatus", "OutStock");
        return view;
    }

    /** GET StockLocations/Entity?code= */
    static Object locationEntity(Req r) {
        return location(r.store, r.query("code"));
    }

    /** The location of a code, or an ApiError. */
    static JsonObject location(Store s, String code) {
        JsonObject loc = code == null ? null : s.find("stockLocations", "code", code.trim());
        if (loc == null) throw ApiError.notExist("Stock location " + code);
        return loc;
    }

    /** Puts a box on a location: in stock there. */
    static void place(JsonObject box, JsonObject loc) {
        box.addProperty("locationId", Json.integer(loc, "id"));
        box.addProperty("locationCode", Json.str(loc, "code"));
        box.addProperty("locationName", Json.str(loc, "name"));
        box.addProperty("stockStatus", "InStock");
    }

    static boolean isTrue(JsonObject row, String field) {
        JsonElement e = Json.get(row, field);
        return e != null && e.getAsBoolean();
    }

    /** Why a box cannot go onto a location, or null. */
    static String locationRule(JsonObject loc) {
        if (isTrue(loc, "isLocked")) return "Stock location " + Json.str(loc, "code") + " is locked";
        JsonElement enabled = Json.get(loc, "isEnabled");
        if (enabled != null && !enabled.getAsBoolean()) return "Stock location " + Json.str(loc, "code") + " is disabled";
        return null;
    }

    /** Removes a box made for a form; its products leave it. */
    static void dropBox(Store s, int boxId) {
        for (JsonObject p : s.all("products")) {
            if (Json.matches(Json.get(p, "boxId"), boxId)) {
                p.add("boxId", null);
                p.add("boxCode", null);
            }
        }
        s.all("materialBoxes").remove(box(s, boxId));
    }

    /** A new out-of-stock box of a material, numbered after its id. */
    static JsonObject newBox(Store s, JsonObject material, double quantity, String batchNumber) {
        int id = s.nextId("materialBoxes");
        return s.add("materialBoxes", Json.obj(
                "id", id, "code", String.format("MB-%06d", id), "vendorBatchNumber", null,
                "serialNumber", batchNumber, "quantity", quantity, "isEnabled", true, "stockStatus", "OutStock",
                "materialId", Json.integer(material, "id"), "materialCode", Json.str(material, "code"),
                "materialName", Json.str(material, "name"),
                "materialSpecification", Json.str(material, "specification"),
                "productionUnitId", null, "productionUnitCode", null, "productionUnitName", null,
                "palletId", null, "palletCode", null, "locationId", null, "locationCode", null, "locationName", null,
                "materialUnitName", Json.str(material, "unitName")));
    }

    static JsonObject error(int id, String key, String value) {
        return Json.obj("id", id, "key", key, "value", value);
    }

    // endregion

    // region stock-in forms

    static JsonObject stockIn(Store s, Integer id) {
        JsonObject form = id == null ? null : s.byId("stockIns", id);
        if (form == null) throw ApiError.notExist("Stock-in " + id);
        return form;
    }

    static List<JsonObject> items(Store s, int stockInId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : s.all("stockInItems")) {
            if (Json.matches(Json.get(item, "stockInId"), stockInId)) list.add(item);
        }
        return list;
    }

    /** A StockInItem: the item's location with its box's fields. */
    static JsonObject itemView(Store s, JsonObject item) {
        JsonObject box = boxView(s, box(s, Json.integer(item, "boxId")));
        return Json.obj("id", Json.integer(item, "id"), "boxId", Json.integer(item, "boxId"),
                "boxCode", Json.str(box, "code"), "batchNumber", Json.str(box, "serialNumber"),
                "quantity", Json.get(box, "quantity"), "locationId", Json.get(item, "locationId"),
                "locationCode", Json.get(item, "locationCode"), "materialId", Json.integer(box, "materialId"),
                "materialCode", Json.str(box, "materialCode"), "materialName", Json.str(box, "materialName"),
                "specification", Json.str(box, "materialSpecification"), "stockStatus", Json.str(box, "stockStatus"));
    }

    static JsonObject formView(Store s, JsonObject form, boolean withItems) {
        JsonObject view = form.deepCopy();
        JsonArray list = new JsonArray();
        if (withItems) items(s, Json.integer(form, "id")).forEach(i -> list.add(itemView(s, i)));
        view.add("items", list);
        return view;
    }

    /** A new stock-in form holding the given boxes (items without a location). */
    static JsonObject createStockIn(Req r, String status, String reason, String sourceType, Integer sourceId,
            String sourceNumber, List<JsonObject> boxes) {
        int id = r.store.nextId("stockIns");
        JsonObject form = r.store.add("stockIns", Json.obj(
                "id", id, "number", String.format("SI-%04d", id), "status", status, "reason", reason,
                "subReasonId", null, "subReasonCode", null, "subReasonName", null,
                "sourceId", sourceId, "sourceType", sourceType, "sourceNumber", sourceNumber, "sourceTypeName", sourceType,
                "description", null, "createBy", Json.str(r.session, "userId"),
                "createUserName", Json.str(r.user, "displayName"), "createTime", Store.now()));
        for (JsonObject box : boxes) addItem(r.store, id, box, null);
        return form;
    }

    static JsonObject addItem(Store s, int stockInId, JsonObject box, JsonObject loc) {
        return s.add("stockInItems", Json.obj("stockInId", stockInId, "boxId", Json.integer(box, "id"),
                "locationId", loc == null ? null : Json.integer(loc, "id"),
                "locationCode", loc == null ? null : Json.str(loc, "code")));
    }

    /** The stock-in item of a box on a confirmed form that still waits for its location, or null. */
    static JsonObject pendingItem(Store s, int boxId) {
        for (JsonObject item : s.all("stockInItems")) {
            if (!Json.matches(Json.get(item, "boxId"), boxId) || Json.get(item, "locationId") != null) continue;
            JsonObject form = s.byId("stockIns", Json.integer(item, "stockInId"));
            if (form != null && Json.matches(Json.get(form, "status"), "Confirmed")) return item;
        }
        return null;
    }

    /** Puts an item's box on a location; the form is finished once every box has its place. */
    static void putAway(Store s, JsonObject item, JsonObject loc) {
        place(box(s, Json.integer(item, "boxId")), loc);
        item.addProperty("locationId", Json.integer(loc, "id"));
        item.addProperty("locationCode", Json.str(loc, "code"));
        int formId = Json.integer(item, "stockInId");
        if (items(s, formId).stream().allMatch(i -> Json.get(i, "locationId") != null)) {
            s.byId("stockIns", formId).addProperty("status", "Finished");
        }
    }

    /** GET StockIns/Numbers/{number}[/Summary]?withItems= */
    static Object byNumber(Req r) {
        JsonObject form = r.store.find("stockIns", "number", r.path("number"));
        if (form == null) throw ApiError.notExist("Stock-in " + r.path("number"));
        return formView(r.store, form, Boolean.TRUE.equals(r.queryBool("withItems")));
    }

    /** GET StockIns/{id}/Summary?withItems= */
    static Object summary(Req r) {
        return formView(r.store, stockIn(r.store, r.pathInt("id")), Boolean.TRUE.equals(r.queryBool("withItems")));
    }

    /** GET StockIns/Summary?status=New,Confirmed: newest first. */
    static Object page(Req r) {
        List<String> status = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject form : r.store.all("stockIns")) {
            if (status.isEmpty() || status.stream().anyMatch(st -> Json.matches(Json.get(form, "status"), st))) {
                rows.add(0, formView(r.store, form, false));
            }
        }
        return r.page(rows);
    }

    /** GET StockIns/{id}/Materials: boxes and quantity per material. */
    static Object materials(Req r) {
        Map<Integer, JsonObject> byMaterial = new LinkedHashMap<>();
        for (JsonObject item : items(r.store, stockIn(r.store, r.pathInt("id")).get("id").getAsInt())) {
            JsonObject box = boxView(r.store, box(r.store, Json.integer(item, "boxId")));
            JsonObject sum = byMaterial.computeIfAbsent(Json.integer(box, "materialId"), m -> Json.obj(
                    "materialId", m, "materialCode", Json.str(box, "materialCode"),
                    "materialName", Json.str(box, "materialName"),
                    "specification", Json.str(box, "materialSpecification"), "boxCount", 0, "totalQuantity", 0.0));
            sum.addProperty("boxCount", sum.get("boxCount").getAsInt() + 1);
            sum.addProperty("totalQuantity", sum.get("totalQuantity").getAsDouble() + box.get("quantity").getAsDouble());
        }
        return new ArrayList<>(byMaterial.values());
    }

    /** POST StockIns/Confirm?id=: New to Confirmed. */
    static Object confirm(Req r) {
        JsonObject form = stockIn(r.store, r.queryInt("id"));
        if (!Json.matches(Json.get(form, "status"), "New")) throw new ApiError("Only a new stock-in can be confirmed");
        if (items(r.store, Json.integer(form, "id")).isEmpty()) throw new ApiError("The stock-in has no boxes");
        form.addProperty("status", "Confirmed");
        return null;
    }

    /** POST StockIns/Cancel?id=: a new form is cancelled and the boxes made for it are dropped. */
    static Object cancel(Req r) {
        JsonObject form = stockIn(r.store, r.queryInt("id"));
        if (!Json.matches(Json.get(form, "status"), "New")) throw new ApiError("Only a new stock-in can be cancelled");
        for (JsonObject item : items(r.store, Json.integer(form, "id"))) {
            r.store.all("stockInItems").remove(item);
            if (Json.matches(Json.get(form, "reason"), "Other")) dropBox(r.store, Json.integer(item, "boxId"));
        }
        form.addProperty("status", "Cancelled");
        return null;
    }

    /** POST StockIns/PutOnShelf {stockInId, items:[{boxCode, locationCode}]}: all or none; errors keyed by box code. */
    static Object putOnShelf(Req r) {
        JsonObject form = stockIn(r.store, r.fieldInt("stockInId"));
        if (!Json.matches(Json.get(form, "status"), "Confirmed")) {
            throw new ApiError("Only a confirmed stock-in can be put on shelf");
        }
        List<JsonObject> formItems = items(r.store, Json.integer(form, "id"));
        JsonArray errors = new JsonArray();
        List<JsonObject[]> moves = new ArrayList<>();
        for (JsonElement e : r.fieldArray("items")) {
            String boxCode = Json.str(e.getAsJsonObject(), "boxCode");
            String locationCode = Json.str(e.getAsJsonObject(), "locationCode");
            JsonObject box = r.store.find("materialBoxes", "code", boxCode);
            JsonObject item = box == null ? null : formItems.stream()
                    .filter(i -> Json.matches(Json.get(i, "boxId"), Json.integer(box, "id"))).findFirst().orElse(null);
            JsonObject loc = locationCode == null ? null : r.store.find("stockLocations", "code", locationCode);
            String why = item == null ? "The box is not on this stock-in"
                    : Json.get(item, "locationId") != null ? "The box has been put on shelf"
                    : loc == null ? "Unknown stock location " + locationCode : locationRule(loc);
            if (why != null) errors.add(error(box == null ? 0 : Json.integer(box, "id"), boxCode, why));
            else moves.add(new JsonObject[] {item, loc});
        }
        if (errors.size() > 0) throw new ApiError(null, null, errors);
        if (moves.isEmpty()) throw new ApiError("No box to put on shelf");
        for (JsonObject[] m : moves) putAway(r.store, m[0], m[1]);
        return null;
    }

    /** POST StockIns/PartialPutOnShelf {stockLocationCode, boxIds}: boxes of confirmed stock-ins; errors by box id. */
    static Object partialPutOnShelf(Req r) {
        JsonObject loc = location(r.store, r.fieldString("stockLocationCode"));
        String rule = locationRule(loc);
        if (rule != null) throw new ApiError(rule);
        JsonArray errors = new JsonArray();
        List<JsonObject> moves = new ArrayList<>();
        for (JsonElement e : r.fieldArray("boxIds")) {
            JsonObject box = box(r.store, e.getAsInt());
            JsonObject item = box == null ? null : pendingItem(r.store, e.getAsInt());
            if (item == null) {
                errors.add(error(e.getAsInt(), box == null ? null : Json.str(box, "code"),
                        box == null ? "Unknown box" : "The box waits on no confirmed stock-in"));
            } else {
                moves.add(item);
            }
        }
        if (errors.size() > 0) throw new ApiError(null, null, errors);
        if (moves.isEmpty()) throw new ApiError("No box to put on shelf");
        for (JsonObject item : moves) putAway(r.store, item, loc);
        return null;
    }

    /** POST Stock/InternalOnShelf {StockLocationCode, MaterialBoxIds}: in-stock boxes without a place. */
    static Object internalOnShelf(Req r) {
        JsonObject loc = location(r.store, r.fieldString("StockLocationCode"));
        String rule = locationRule(loc);
        if (rule != null) throw new ApiError(rule);
        JsonArray errors = new JsonArray();
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement e : r.fieldArray("MaterialBoxIds")) {
            JsonObject box = box(r.store, e.getAsInt());
            String why = box == null ? "Unknown box"
                    : !Json.matches(Json.get(box, "stockStatus"), "InStock") ? "The box is not in stock"
                    : Json.get(box, "locationId") != null ? "The box is on shelf at " + Json.str(box, "locationCode")
                    : null;
            if (why != null) errors.add(error(e.getAsInt(), box == null ? null : Json.str(box, "code"), why));
            else boxes.add(box);
        }
        if (errors.size() > 0) throw new ApiError(null, null, errors);
        if (boxes.isEmpty()) throw new ApiError("No box to put on shelf");
        for (JsonObject box : boxes) place(box, loc);
        return null;
    }

    /**
     * POST materialBoxes/printBoxTag {PrinterName, BoxIds}: a BoxTag job on an enabled network
     * printer, kept in "printJobs".
     */
    static Object printBoxTag(Req r) {
        return boxTagJob(r, r.fieldString("PrinterName"), r.fieldArray("BoxIds"));
    }

    /** POST MaterialBoxes/PrintTags {ids, printerName}: the same BoxTag job. */
    static Object printTags(Req r) {
        return boxTagJob(r, r.fieldString("printerName"), r.fieldArray("ids"));
    }

    private static Object boxTagJob(Req r, String printerName, JsonArray ids) {
        JsonObject printer = printerName == null ? null : r.store.find("printers", "printerName", printerName);
        if (printer == null || !isTrue(printer, "isEnabled")) throw ApiError.notExist("Printer " + printerName);
        for (JsonElement id : ids) {
            if (box(r.store, id.getAsInt()) == null) throw ApiError.notExist("Material box " + id);
        }
        if (ids.isEmpty()) throw new ApiError("No box to print");
        r.store.add("printJobs", Json.obj("templateCode", "BoxTag", "printerName", Json.str(printer, "printerName"),
                "boxIds", ids, "userId", Json.str(r.session, "userId"), "time", Store.now()));
        return null;
    }

    // endregion

    // region inspection stock-in

    static JsonObject inspectionView(Store s, JsonObject inspection, boolean withItems) {
        JsonObject view = inspection.deepCopy();
        Map<Integer, JsonObject> byMaterial = new LinkedHashMap<>();
        if (withItems) {
            for (JsonObject b : s.all("materialInspectionBoxes")) {
                if (!Json.matches(Json.get(b, "inspectionId"), Json.integer(inspection, "id"))) continue;
                JsonObject item = byMaterial.computeIfAbsent(Json.integer(b, "materialId"), m -> Json.obj(
                        "materialId", m, "materialCode", Json.str(b, "materialCode"),
                        "materialName", Json.str(b, "materialName"), "specification", Json.str(b, "specification"),
                        "boxCount", 0, "assignedBoxCount", 0, "inspectedBoxCount", 0, "passedBoxCount", 0));
                String result = Json.str(b, "result");
                item.addProperty("boxCount", item.get("boxCount").getAsInt() + 1);
                item.addProperty("assignedBoxCount", item.get("assignedBoxCount").getAsInt() + 1);
                if (result != null) item.addProperty("inspectedBoxCount", item.get("inspectedBoxCount").getAsInt() + 1);
                if ("Passed".equalsIgnoreCase(result)) {
                    item.addProperty("passedBoxCount", item.get("passedBoxCount").getAsInt() + 1);
                }
            }
        }
        JsonArray items = new JsonArray();
        byMaterial.values().forEach(items::add);
        view.add("items", items);
        return view;
    }

    /** GET MaterialInspections/EntitySummary?number=&withItems= */
    static Object inspection(Req r) {
        JsonObject inspection = r.store.find("materialInspections", "number", r.query("number"));
        if (inspection == null) throw ApiError.notExist("Inspection " + r.query("number"));
        return inspectionView(r.store, inspection, Boolean.TRUE.equals(r.queryBool("withItems")));
    }

    /** GET MaterialInspections/Summary: finished inspections not yet stocked in, newest first. */
    static Object inspectionPage(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : r.store.all("materialInspections")) {
            if (Json.get(i, "stockInId") == null) rows.add(0, inspectionView(r.store, i, false));
        }
        return r.page(rows);
    }

    /** POST MaterialInspections/InStock?id=: a confirmed stock-in of the passed boxes. */
    static Object inspectionInStock(Req r) {
        Integer id = r.queryInt("id");
        JsonObject inspection = id == null ? null : r.store.byId("materialInspections", id);
        if (inspection == null) throw ApiError.notExist("Inspection " + id);
        if (!Json.matches(Json.get(inspection, "status"), "Finished")) throw new ApiError("The inspection is not finished");
        if (Json.get(inspection, "stockInId") != null) {
            throw new ApiError("The inspection has been stocked in by " + Json.str(inspection, "stockInNumber"));
        }
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonObject b : r.store.all("materialInspectionBoxes")) {
            if (Json.matches(Json.get(b, "inspectionId"), id) && Json.matches(Json.get(b, "result"), "Passed")) {
                boxes.add(box(r.store, Json.integer(b, "materialBoxId")));
            }
        }
        if (boxes.isEmpty()) throw new ApiError("No box of the inspection has passed");
        JsonObject form = createStockIn(r, "Confirmed", "Purchase", "MaterialInspection", id,
                Json.str(inspection, "number"), boxes);
        inspection.addProperty("stockInId", Json.integer(form, "id"));
        inspection.addProperty("stockInNumber", Json.str(form, "number"));
        return formView(r.store, form, true);
    }

    // endregion

    // region production return

    /** POST StockIns/ProductionReturn {boxIds}: a confirmed stock-in of boxes back from production. */
    static Object productionReturn(Req r) {
        JsonArray errors = new JsonArray();
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement e : r.fieldArray("boxIds")) {
            JsonObject box = box(r.store, e.getAsInt());
            String why = box == null ? "Unknown box"
                    : !isTrue(box, "isEnabled") ? "The box is disabled"
                    : Json.matches(Json.get(box, "stockStatus"), "InStock") ? "The box is in stock"
                    : pendingItem(r.store, e.getAsInt()) != null ? "The box waits on a stock-in"
                    : null;
            if (why != null) errors.add(Json.obj("id", e.getAsInt(), "errorMessage", why));
            else boxes.add(box);
        }
        if (errors.size() > 0) return Json.obj("stockIn", null, "boxErrors", errors);
        if (boxes.isEmpty()) throw new ApiError("No box to stock in");
        JsonObject form = createStockIn(r, "Confirmed", "MaterialReturn", "ProductionReturn", null, null, boxes);
        return Json.obj("stockIn", formView(r.store, form, true), "boxErrors", null);
    }

    // endregion

    // region material return counting

    static JsonObject returnView(Store s, JsonObject ret) {
        JsonObject view = ret.deepCopy();
        JsonArray boxes = new JsonArray();
        returnBoxes(s, Json.integer(ret, "id")).forEach(b -> boxes.add(b.deepCopy()));
        view.add("boxes", boxes);
        return view;
    }

    static List<JsonObject> returnBoxes(Store s, int returnId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : s.all("materialReturnBoxes")) {
            if (Json.matches(Json.get(b, "materialReturnId"), returnId)) list.add(b);
        }
        return list;
    }

    /** GET MaterialReturns/Entity?number= */
    static Object materialReturn(Req r) {
        JsonObject ret = r.store.find("materialReturns", "number", r.query("number"));
        if (ret == null) throw ApiError.notExist("Material return " + r.query("number"));
        return returnView(r.store, ret);
    }

    /** GET MaterialReturns/Page?status=New,Confirmed */
    static Object materialReturnPage(Req r) {
        List<String> status = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ret : r.store.all("materialReturns")) {
            if (status.isEmpty() || status.stream().anyMatch(st -> Json.matches(Json.get(ret, "status"), st))) {
                rows.add(returnView(r.store, ret));
            }
        }
        return r.page(rows);
    }

    /** GET MaterialReturns/{id}/Boxes */
    static Object materialReturnBoxes(Req r) {
        JsonObject ret = r.store.byId("materialReturns", r.pathInt("id"));
        if (ret == null) throw ApiError.notExist("Material return " + r.path("id"));
        List<JsonObject> list = new ArrayList<>();
        returnBoxes(r.store, Json.integer(ret, "id")).forEach(b -> list.add(b.deepCopy()));
        return list;
    }

    /**
     * POST MaterialReturns/Counting {materialReturnId, boxes:[{materialBoxId, result}], stockLocationId}:
     * confirmed boxes go in stock on the location, lost ones are marked; every box must be counted.
     * Errors carry the return box id.
     */
    static Object counting(Req r) {
        Integer id = r.fieldInt("materialReturnId");
        JsonObject ret = id == null ? null : r.store.byId("materialReturns", id);
        if (ret == null) throw ApiError.notExist("Material return " + id);
        String status = Json.str(ret, "status");
        if (!"New".equalsIgnoreCase(status) && !"Confirmed".equalsIgnoreCase(status)) {
            throw new ApiError("The material return is " + status);
        }
        Integer locationId = r.fieldInt("stockLocationId");
        JsonObject loc = locationId == null ? null : r.store.byId("stockLocations", locationId);
        if (loc == null) throw ApiError.notExist("Stock location " + locationId);
        String rule = locationRule(loc);
        if (rule != null) throw new ApiError(rule);
        Map<Integer, String> results = new LinkedHashMap<>();
        for (JsonElement e : r.fieldArray("boxes")) {
            results.put(Json.integer(e.getAsJsonObject(), "materialBoxId"), Json.str(e.getAsJsonObject(), "result"));
        }
        JsonArray errors = new JsonArray();
        List<JsonObject> boxes = returnBoxes(r.store, id);
        Map<Integer, String> unknown = new LinkedHashMap<>(results);
        for (JsonObject b : boxes) {
            unknown.remove(Json.integer(b, "materialBoxId"));
            String result = results.get(Json.integer(b, "materialBoxId"));
            if (!"Confirmed".equalsIgnoreCase(result) && !"Lost".equalsIgnoreCase(result)) {
                errors.add(error(Json.integer(b, "id"), Json.str(b, "materialBoxCode"), "The box has not been counted"));
            }
        }
        if (!unknown.isEmpty()) throw new ApiError("Box " + unknown.keySet().iterator().next() + " is not on this return");
        if (errors.size() > 0) throw new ApiError("Some boxes have not been counted", null, errors);
        for (JsonObject b : boxes) {
            String result = results.get(Json.integer(b, "materialBoxId"));
            b.addProperty("status", "Confirmed".equalsIgnoreCase(result) ? "Confirmed" : "Lost");
            JsonObject box = box(r.store, Json.integer(b, "materialBoxId"));
            if ("Confirmed".equalsIgnoreCase(result) && box != null) place(box, loc);
        }
        ret.addProperty("status", "InStock");
        return null;
    }

    // endregion

    // region manual (other) stock-in

    /** The caller's stock-in of reason Other that is still new, or null. */
    static JsonObject pendingOther(Req r) {
        for (JsonObject form : r.store.all("stockIns")) {
            if (Json.matches(Json.get(form, "reason"), "Other") && Json.matches(Json.get(form, "status"), "New")
                    && Json.matches(Json.get(form, "createBy"), Json.str(r.session, "userId"))) {
                return form;
            }
        }
        return null;
    }

    /** A new form of reason Other, or an ApiError. */
    static JsonObject otherForm(Req r, Integer id) {
        JsonObject form = stockIn(r.store, id);
        if (!Json.matches(Json.get(form, "reason"), "Other")) throw new ApiError("Not a manual stock-in");
        if (!Json.matches(Json.get(form, "status"), "New")) {
            throw new ApiError("The stock-in is " + Json.str(form, "status"));
        }
        return form;
    }

    /** GET OtherStockIns/CurrentUserPendingStockIn?withItems=: null when the caller has none. */
    static Object pendingOtherStockIn(Req r) {
        JsonObject form = pendingOther(r);
        return form == null ? null : formView(r.store, form, Boolean.TRUE.equals(r.queryBool("withItems")));
    }

    /** GET StockInSubReasons/List */
    static Object subReasons(Req r) {
        return r.store.all("stockInSubReasons");
    }

    /** POST OtherStockIns {reason, subReasonId, description}: a new manual stock-in of the caller. */
    static Object createOther(Req r) {
        Integer subReasonId = r.fieldInt("subReasonId");
        JsonObject sub = subReasonId == null ? null : r.store.byId("stockInSubReasons", subReasonId);
        if (sub == null || !isTrue(sub, "isEnabled")) throw new ApiError("Choose a stock-in reason");
        JsonObject form = createStockIn(r, "New", "Other", null, null, null, new ArrayList<>());
        form.addProperty("subReasonId", subReasonId);
        form.addProperty("subReasonCode", Json.str(sub, "code"));
        form.addProperty("subReasonName", Json.str(sub, "name"));
        form.addProperty("description", r.fieldString("description"));
        return formView(r.store, form, true);
    }

    /** GET materials?pageIndex=&pageSize=&searchWords=: materials whose code, name or specification hold the words. */
    static Object materialPage(Req r) {
        String words = r.query("searchWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.all("materials")) {
            String text = (Json.str(m, "code") + " " + Json.str(m, "name") + " " + Json.str(m, "specification")).toLowerCase();
            if (words == null || text.contains(words.toLowerCase())) rows.add(m);
        }
        return r.page(rows);
    }

    /** POST OtherStockIns/AddBox {stockInId, materialCode, locationCode, quantity, batchNumber}: a new box for a location. */
    static Object addOtherBox(Req r) {
        JsonObject form = otherForm(r, r.fieldInt("stockInId"));
        String code = r.fieldString("materialCode");
        JsonObject material = code == null ? null : r.store.find("materials", "code", code.trim());
        if (material == null) throw ApiError.notExist("Material " + code);
        JsonObject loc = location(r.store, r.fieldString("locationCode"));
        String rule = locationRule(loc);
        if (rule != null) throw new ApiError(rule);
        JsonElement quantity = r.field("quantity");
        if (quantity == null || quantity.getAsDouble() <= 0) throw new ApiError("The quantity must be greater than zero");
        String batch = r.fieldString("batchNumber");
        JsonObject box = newBox(r.store, material, quantity.getAsDouble(), batch == null || batch.isBlank() ? null : batch);
        addItem(r.store, Json.integer(form, "id"), box, loc);
        return boxView(r.store, box);
    }

    /** GET StockInItems/List?stockInId= */
    static Object itemList(Req r) {
        JsonObject form = stockIn(r.store, r.queryInt("stockInId"));
        List<JsonObject> list = new ArrayList<>();
        items(r.store, Json.integer(form, "id")).forEach(i -> list.add(itemView(r.store, i)));
        return list;
    }

    /** POST OtherStockInItems/Delete?id=: the item and the box made for it go. */
    static Object deleteOtherItem(Req r) {
        Integer id = r.queryInt("id");
        JsonObject item = id == null ? null : r.store.byId("stockInItems", id);
        if (item == null) throw ApiError.notExist("Stock-in item " + id);
        otherForm(r, Json.integer(item, "stockInId"));
        r.store.all("stockInItems").remove(item);
        dropBox(r.store, Json.integer(item, "boxId"));
        return null;
    }

    /** POST OtherStockIns/PutOnShelf?id=: every box goes in stock on its item's location; the form is finished. */
    static Object putOtherOnShelf(Req r) {
        JsonObject form = otherForm(r, r.queryInt("id"));
        List<JsonObject> list = items(r.store, Json.integer(form, "id"));
        if (list.isEmpty()) throw new ApiError("The stock-in has no boxes");
        for (JsonObject item : list) {
            place(box(r.store, Json.integer(item, "boxId")), r.store.byId("stockLocations", Json.integer(item, "locationId")));
        }
        form.addProperty("status", "Finished");
        return null;
    }

    // endregion

    // region sale returns

    static JsonObject saleReturn(Store s, Integer id) {
        JsonObject ret = id == null ? null : s.byId("saleReturns", id);
        if (ret == null) throw ApiError.notExist("Sale return " + id);
        return ret;
    }

    static JsonObject saleReturnView(JsonObject ret) {
        JsonObject view = ret.deepCopy();
        view.remove("boxIds");
        return view;
    }

    /** A confirmed sale return that takes boxes, or an ApiError. */
    static JsonObject openSaleReturn(Store s, Integer id) {
        JsonObject ret = saleReturn(s, id);
        if (!Json.matches(Json.get(ret, "status"), "Confirmed")) {
            throw new ApiError("The sale return is " + Json.str(ret, "status"));
        }
        return ret;
    }

    /** GET SaleReturns/EntitySummary?number= */
    static Object saleReturnByNumber(Req r) {
        JsonObject ret = r.store.find("saleReturns", "number", r.query("number"));
        if (ret == null) throw ApiError.notExist("Sale return " + r.query("number"));
        return saleReturnView(ret);
    }

    /** GET SaleReturns/Summary?status= */
    static Object saleReturnPage(Req r) {
        List<String> status = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ret : r.store.all("saleReturns")) {
            if (status.isEmpty() || status.stream().anyMatch(st -> Json.matches(Json.get(ret, "status"), st))) {
                rows.add(saleReturnView(ret));
            }
        }
        return r.page(rows);
    }

    /** GET SaleReturns/{id}/Boxes */
    static Object saleReturnBoxes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : Json.array(saleReturn(r.store, r.pathInt("id")), "boxIds")) {
            list.add(boxView(r.store, box(r.store, id.getAsInt())));
        }
        return list;
    }

    /**
     * POST SaleReturns/AddBox {saleReturnId, materialId, quantity} or {saleReturnId, materialId,
     * trackingNumbers}: a new returned box of the material, holding the quantity or the products.
     */
    static Object addSaleReturnBox(Req r) {
        JsonObject ret = openSaleReturn(r.store, r.fieldInt("saleReturnId"));
        Integer materialId = r.fieldInt("materialId");
        JsonObject material = materialId == null ? null : r.store.byId("materials", materialId);
        if (material == null) throw ApiError.notExist("Material " + materialId);
        JsonArray numbers = r.fieldArray("trackingNumbers");
        List<JsonObject> products = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement n : numbers) {
            JsonObject p = r.store.find("products", "trackingNumber", n.getAsString());
            String why = p == null ? "Unknown tracking number"
                    : !Json.matches(Json.get(p, "materialId"), materialId) ? "The product is of another material"
                    : Json.matches(Json.get(p, "status"), "InStock") ? "The product is in stock" : null;
            if (why != null) errors.add(error(p == null ? 0 : Json.integer(p, "id"), n.getAsString(), why));
            else products.add(p);
        }
        if (errors.size() > 0) throw new ApiError(null, null, errors);
        double quantity = products.isEmpty() ? (r.field("quantity") == null ? 0 : r.field("quantity").getAsDouble())
                : products.size();
        if (quantity <= 0) throw new ApiError("The quantity must be greater than zero");
        JsonObject box = newBox(r.store, material, quantity, null);
        for (JsonObject p : products) {
            p.addProperty("boxId", Json.integer(box, "id"));
            p.addProperty("boxCode", Json.str(box, "code"));
        }
        JsonArray boxIds = Json.array(ret, "boxIds");
        boxIds.add(Json.integer(box, "id"));
        ret.add("boxIds", boxIds);
        return boxView(r.store, box);
    }

    /** POST SaleReturns/RemoveBox?saleReturnId=&materialBoxId=: the box made for the return goes. */
    static Object removeSaleReturnBox(Req r) {
        JsonObject ret = openSaleReturn(r.store, r.queryInt("saleReturnId"));
        Integer boxId = r.queryInt("materialBoxId");
        JsonArray boxIds = Json.array(ret, "boxIds");
        if (boxId == null || !boxIds.remove(Json.tree(boxId))) throw new ApiError("The box is not on this sale return");
        dropBox(r.store, boxId);
        return null;
    }

    /** POST SaleReturns/InStock?saleReturnId=: a confirmed stock-in of the return's boxes. */
    static Object saleReturnInStock(Req r) {
        JsonObject ret = openSaleReturn(r.store, r.queryInt("saleReturnId"));
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement id : Json.array(ret, "boxIds")) boxes.add(box(r.store, id.getAsInt()));
        if (boxes.isEmpty()) throw new ApiError("The sale return has no boxes");
        JsonObject form = createStockIn(r, "Confirmed", "SaleReturn", "SaleReturn", Json.integer(ret, "id"),
                Json.str(ret, "number"), boxes);
        ret.addProperty("status", "InStock");
        ret.addProperty("stockInId", Json.integer(form, "id"));
        ret.addProperty("stockInNumber", Json.str(form, "number"));
        return formView(r.store, form, true);
    }

    /** POST materials/search {searchWords, isProduct, pageIndex, pageSize}: materials holding the words. */
    static Object materialSearch(Req r) {
        String words = r.fieldString("searchWords");
        JsonElement product = r.field("isProduct");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.all("materials")) {
            String text = (Json.str(m, "code") + " " + Json.str(m, "name") + " " + Json.str(m, "specification")).toLowerCase();
            if ((words == null || text.contains(words.toLowerCase()))
                    && (product == null || isTrue(m, "isProduct") == product.getAsBoolean())) {
                rows.add(m);
            }
        }
        return r.page(rows);
    }

    // endregion

    // region manual product stock-in

    /** Why a product cannot go into a new stock-in box of the material, or null. */
    static String productRule(Store s, JsonObject p, int materialId, Integer ownBoxId) {
        if (p == null) return "Unknown product";
        if (!Json.matches(Json.get(p, "materialId"), materialId)) return "The product is of another material";
        if (Json.matches(Json.get(p, "status"), "InStock")) return "The product is in stock";
        Integer boxId = Json.integer(p, "boxId");
        if (boxId != null && !boxId.equals(ownBoxId) && box(s, boxId) != null) {
            return "The product is in box " + Json.str(box(s, boxId), "code");
        }
        return null;
    }

    /** The products of the ids, or an ApiError with one error per refused product. */
    static List<JsonObject> products(Req r, int materialId, Integer ownBoxId) {
        JsonArray errors = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.fieldArray("productIds")) {
            JsonObject p = r.store.byId("products", e.getAsInt());
            String why = productRule(r.store, p, materialId, ownBoxId);
            if (why != null) errors.add(error(e.getAsInt(), p == null ? null : Json.str(p, "trackingNumber"), why));
            else list.add(p);
        }
        if (errors.size() > 0) throw new ApiError(null, null, errors);
        if (list.isEmpty()) throw new ApiError("The box holds no product");
        return list;
    }

    /** Makes a box hold exactly the products: others leave it, its quantity is their count. */
    static void fill(JsonObject box, List<JsonObject> products, Store s) {
        for (JsonObject p : s.all("products")) {
            if (Json.matches(Json.get(p, "boxId"), Json.integer(box, "id"))) {
                p.add("boxId", null);
                p.add("boxCode", null);
            }
        }
        for (JsonObject p : products) {
            p.addProperty("boxId", Json.integer(box, "id"));
            p.addProperty("boxCode", Json.str(box, "code"));
        }
        box.addProperty("quantity", products.size());
    }

    /** POST StockIns/AddProductBox {stockInId, materialId, productIds, batchNumber}: a new box of the products. */
    static Object addProductBox(Req r) {
        JsonObject form = otherForm(r, r.fieldInt("stockInId"));
        Integer materialId = r.fieldInt("materialId");
        JsonObject material = materialId == null ? null : r.store.byId("materials", materialId);
        if (material == null) throw ApiError.notExist("Material " + materialId);
        List<JsonObject> list = products(r, materialId, null);
        JsonObject box = newBox(r.store, material, list.size(), r.fieldString("batchNumber"));
        fill(box, list, r.store);
        return itemView(r.store, addItem(r.store, Json.integer(form, "id"), box, null));
    }

    /** POST StockIns/UpdateBoxProducts {stockInId, boxId, productIds}: the box holds exactly these products. */
    static Object updateBoxProducts(Req r) {
        JsonObject form = otherForm(r, r.fieldInt("stockInId"));
        Integer boxId = r.fieldInt("boxId");
        if (boxId == null || items(r.store, Json.integer(form, "id")).stream()
                .noneMatch(i -> Json.matches(Json.get(i, "boxId"), boxId))) {
            throw new ApiError("The box is not on this stock-in");
        }
        JsonObject box = box(r.store, boxId);
        fill(box, products(r, Json.integer(box, "materialId"), boxId), r.store);
        return null;
    }

    /** GET MaterialBoxes/{id}/Summary */
    static Object boxSummary(Req r) {
        JsonObject box = box(r.store, r.pathInt("id"));
        if (box == null) throw ApiError.notExist("Material box " + r.path("id"));
        return boxView(r.store, box);
    }

    /** GET products/material?trackingNumber=: the material of a product. */
    static Object productMaterial(Req r) {
        String number = r.query("trackingNumber");
        JsonObject p = number == null ? null : r.store.find("products", "trackingNumber", number.trim());
        if (p == null) throw ApiError.notExist("Product " + number);
        JsonObject m = r.store.byId("materials", Json.integer(p, "materialId"));
        if (m == null) throw ApiError.notExist("Material " + Json.str(p, "materialId"));
        return m;
    }

    /** GET ProductBoxes/{boxId}/AnyProducts: whether any enabled product is in the box. */
    static Object anyProducts(Req r) {
        for (JsonObject p : r.store.all("products")) {
            if (Json.matches(Json.get(p, "boxId"), r.pathInt("boxId")) && isTrue(p, "isEnabled")) return true;
        }
        return false;
    }

    /** GET products/productsInBox?materialBoxId=&isEnabled= */
    static Object productsInBox(Req r) {
        Integer boxId = r.queryInt("materialBoxId");
        Boolean enabled = r.queryBool("isEnabled");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : r.store.all("products")) {
            if (Json.matches(Json.get(p, "boxId"), boxId) && (enabled == null || isTrue(p, "isEnabled") == enabled)) {
                list.add(p);
            }
        }
        return list;
    }

    // endregion
}
