// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the inbound receiving and inspection jobs: supplier deliveries, delivery counting,
// purchase-order receipts, supplier delivery receipts and their printing, material inspections.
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
 * State: "supplierDeliveries" {id, number, status, supplierId, ...}; "supplierDeliveryBoxes"
 * {id, deliveryId, itemId, purchaseOrderId, purchaseOrderItemId, materialBoxId, boxIndex,
 * received, rejectedQuantity}; "supplierDeliveryReceipts" {id, number, status, deliveryId,
 * receivingTime, ...}; "supplierDeliveryReceiptBoxes" {id, receiptId, materialBoxId, quantity,
 * rejectedQuantity, result}; boxes and materials in the shared "materialBoxes", "materials" and
 * "partners"; network prints are kept in "printJobs".
 */
final class ReceivingRoutes {
    private ReceivingRoutes() {
    }

    // ---- shared look-ups -------------------------------------------------------------------

    static JsonObject material(Store s, Integer id) {
        return id == null ? null : s.byId("materials", id);
    }

    /** A MaterialBox as the app reads it: the stored row with its material's fields filled in. */
    static JsonObject boxJson(Store s, JsonObject box) {
        JsonObject b = box.deepCopy();
        JsonObject m = material(s, Json.integer(box, "materialId"));
        if (m != null) {
            if (Json.get(b, "materialCode") == null) b.addProperty("materialCode", Json.str(m, "code"));
            if (Json.get(b, "materialName") == null) b.addProperty("materialName", Json.str(m, "name"));
            if (Json.get(b, "materialSpecification") == null) {
                b.addProperty("materialSpecification", Json.str(m, "specification"));
            }
            b.addProperty("materialUnitName", Json.str(m, "unitName"));
            b.add("material", m.deepCopy());
        }
        if (Json.get(b, "isEnabled") == null) b.addProperty("isEnabled", true);
        if (Json.get(b, "stockStatus") == null) b.addProperty("stockStatus", "OutStock");
        return b;
    }

    static JsonObject boxByCode(Store s, String code) {
        return code == null ? null : s.find("materialBoxes", "code", code);
    }

    /** GET MaterialBoxes/EntitySummary?code=: a material box by its code. */
    static Object boxSummary(Req r) {
        JsonObject box = boxByCode(r.store, r.query("code"));
        if (box == null) throw ApiError.notExist("Material box " + r.query("code"));
        return boxJson(r.store, box);
    }

    // ---- printers and network printing ----------------------------------------------------

    /** GET core/printTemplates/printers?templateCode=: the enabled printers of a print template. */
    static Object printers(Req r) {
        String template = r.query("templateCode");
        JsonArray list = new JsonArray();
        for (JsonObject p : r.store.all("printers")) {
            JsonArray templates = Json.array(p, "templateCodes");
            boolean fits = template == null || templates.isEmpty();
            for (JsonElement t : templates) fits |= t.getAsString().equalsIgnoreCase(template);
            if (fits) {
                list.add(Json.obj("id", Json.integer(p, "id"), "printerName", Json.str(p, "printerName"),
                        "isDefault", Json.get(p, "isDefault"), "isEnabled", Json.get(p, "isEnabled")));
            }
        }
        return list;
    }

    private static JsonObject printer(Store s, String name) {
        JsonObject p = name == null ? null : s.find("printers", "printerName", name);
        if (p == null) throw new ApiError("Unknown printer: " + name);
        return p;
    }

    /** POST SupplierDeliveryReceipts/print {printerName, receiptId}: queues the receipt print. */
    static Object printReceipt(Req r) {
        JsonObject p = printer(r.store, r.fieldString("printerName"));
        Integer id = r.fieldInt("receiptId");
        JsonObject receipt = id == null ? null : r.store.byId("supplierDeliveryReceipts", id);
        if (receipt == null) throw ApiError.notExist("Receipt " + id);
        r.store.add("printJobs", Json.obj("templateCode", "SupplierDeliveryReceipt",
                "printerName", Json.str(p, "printerName"), "objectId", id,
                "objectNumber", Json.str(receipt, "number"), "time", Store.now()));
        return null;
    }

    // ---- supplier deliveries ---------------------------------------------------------------

    static JsonObject deliveryJson(Store s, JsonObject d) {
        JsonObject j = d.deepCopy();
        JsonObject supplier = s.byId("partners", Json.integer(d, "supplierId"));
        if (supplier != null) {
            j.addProperty("supplierCode", Json.str(supplier, "code"));
            j.addProperty("supplierName", Json.str(supplier, "name"));
            j.add("supplier", supplier.deepCopy());
        }
        return j;
    }

    private static JsonObject findDelivery(Store s, String number) {
        JsonObject d = number == null ? null : s.find("supplierDeliveries", "number", number);
        if (d == null) throw ApiError.notExist("Supplier delivery " + number);
        return d;
    }

    /** GET supplierDeliveries/Entity?code=: a delivery by its number. */
    static Object deliveryByCode(Req r) {
        return deliveryJson(r.store, findDelivery(r.store, r.query("code")));
    }

    /**
     * GET supplierDeliveries/Summary and supplierDeliveries/Page?searchWords=&status=&pageSize=&pageIndex=:
     * a page of the deliveries of the given statuses whose number, supplier code and name hold each of the words.
     */
    static Object searchDeliveries(Req r) {
        String words = r.query("searchWords");
        List<String> statuses = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : r.store.all("supplierDeliveries")) {
            if (!statuses.isEmpty() && statuses.stream().noneMatch(st -> st.equalsIgnoreCase(Json.str(d, "status")))) continue;
            JsonObject j = deliveryJson(r.store, d);
            String text = Json.str(j, "number") + " " + Json.str(j, "supplierCode") + " " + Json.str(j, "supplierName");
            if (words == null || Arrays.stream(words.toLowerCase().split("\\s+")).allMatch(text.toLowerCase()::contains)) rows.add(j);
        }
        return r.page(rows);
    }

    /** GET supplierDeliveries/MaterialBoxes?deliveryNumber=: the material boxes of a delivery. */
    static Object deliveryMaterialBoxes(Req r) {
        int id = Json.integer(findDelivery(r.store, r.query("deliveryNumber")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject db : r.store.all("supplierDeliveryBoxes")) {
            if (Json.matches(Json.get(db, "deliveryId"), id)) {
                rows.add(boxJson(r.store, r.store.byId("materialBoxes", Json.integer(db, "materialBoxId"))));
            }
        }
        return rows;
    }

    /** GET Partners and Partners/Page?searchWords=&pageSize=&pageIndex=: a page of the partners whose code or name holds the words. */
    static Object searchPartners(Req r) {
        String words = r.query("searchWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.all("partners")) {
            if (words == null || (Json.str(p, "code") + " " + Json.str(p, "name")).toLowerCase().contains(words.toLowerCase())) rows.add(p);
        }
        return r.page(rows);
    }

    /** A SupplierDeliveryBox: the delivery box row joined with its material box and material. */
    static JsonObject deliveryBoxJson(Store s, JsonObject db) {
        JsonObject box = s.byId("materialBoxes", Json.integer(db, "materialBoxId"));
        JsonObject d = s.byId("supplierDeliveries", Json.integer(db, "deliveryId"));
        JsonObject m = material(s, Json.integer(box, "materialId"));
        JsonObject supplier = s.byId("partners", Json.integer(d, "supplierId"));
        JsonObject j = db.deepCopy();
        j.addProperty("deliveryNumber", Json.str(d, "number"));
        j.addProperty("materialId", Json.integer(box, "materialId"));
        j.addProperty("materialCode", Json.str(m, "code"));
        j.addProperty("materialName", Json.str(m, "name"));
        j.addProperty("materialSpec", Json.str(m, "specification"));
        j.addProperty("materialBoxCode", Json.str(box, "code"));
        j.addProperty("stockStatus", Json.str(box, "stockStatus"));
        j.add("quantity", Json.get(box, "quantity"));
        if (Json.get(j, "rejectedQuantity") == null) j.addProperty("rejectedQuantity", 0);
        j.addProperty("batchNumber", Json.str(box, "serialNumber"));
        j.add("standardPackageSize", Json.get(m, "standardPackageSize"));
        j.addProperty("packageMode", Json.str(m, "packageMode"));
        j.addProperty("boxQuantity", 1);
        j.addProperty("supplierId", Json.integer(d, "supplierId"));
        j.addProperty("supplierCode", Json.str(supplier, "code"));
        j.addProperty("supplierName", Json.str(supplier, "name"));
        j.add("unitId", Json.get(m, "unitId"));
        j.addProperty("unitCode", Json.str(m, "unitCode"));
        j.addProperty("unitName", Json.str(m, "unitName"));
        j.add("isSmallPiece", Json.get(m, "isSmallPiece"));
        return j;
    }

    /** GET SupplierDeliveryScan/pendingBoxes?deliveryId=: the boxes of a delivery not yet received. */
    static Object pendingBoxes(Req r) {
        Integer id = r.queryInt("deliveryId");
        if (id == null || r.store.byId("supplierDeliveries", id) == null) {
            throw ApiError.notExist("Supplier delivery " + id);
        }
        JsonArray list = new JsonArray();
        for (JsonObject db : r.store.all("supplierDeliveryBoxes")) {
            if (Json.matches(Json.get(db, "deliveryId"), id) && !isTrue(db, "received")) {
                list.add(deliveryBoxJson(r.store, db));
            }
        }
        return list;
    }

    static boolean isTrue(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e != null && e.getAsBoolean();
    }

    /**
     * POST SupplierDeliveryScan/Counting {deliveryId, boxes:[{boxId, boxCode, rejectedQuantity,
     * rejectedReason}]}: receives the boxes into one new receipt. A box not pending in the delivery
     * or a rejected quantity over the box quantity fails the whole call (errors keyed by box id).
     */
    static Object counting(Req r) {
        Integer deliveryId = r.fieldInt("deliveryId");
        JsonObject d = deliveryId == null ? null : r.store.byId("supplierDeliveries", deliveryId);
        if (d == null) throw ApiError.notExist("Supplier delivery " + deliveryId);
        String status = Json.str(d, "status");
        if (!"Confirmed".equalsIgnoreCase(status) && !"InTransit".equalsIgnoreCase(status)) {
            throw new ApiError("Supplier delivery " + Json.str(d, "number") + " is " + status + ", it cannot be counted");
        }
        JsonArray args = r.fieldArray("boxes");
        if (args.isEmpty()) throw new ApiError("No boxes to receive");
        List<JsonObject> pending = new ArrayList<>();
        List<Double> rejected = new ArrayList<>();
        List<String> reasons = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : args) {
            JsonObject a = e.getAsJsonObject();
            Integer boxId = Json.integer(a, "boxId");
            JsonObject db = null;
            for (JsonObject row : r.store.all("supplierDeliveryBoxes")) {
                if (Json.matches(Json.get(row, "deliveryId"), deliveryId)
                        && Json.matches(Json.get(row, "materialBoxId"), boxId)) db = row;
            }
            JsonObject box = boxId == null ? null : r.store.byId("materialBoxes", boxId);
            double reject = Json.get(a, "rejectedQuantity") == null ? 0 : Json.get(a, "rejectedQuantity").getAsDouble();
            String error = null;
            if (db == null || box == null) error = "The box is not in this delivery";
            else if (isTrue(db, "received")) error = "The box has already been received";
            else if (reject < 0 || reject > Json.get(box, "quantity").getAsDouble()) {
                error = "The rejected quantity is more than the box holds";
            } else if (reject > 0 && Json.str(a, "rejectedReason") == null) error = "A reject reason is needed";
            if (error != null) {
                errors.add(Json.obj("id", boxId, "key", Json.str(a, "boxCode"), "value", error));
            }
            pending.add(db);
            rejected.add(reject);
            reasons.add(Json.str(a, "rejectedReason"));
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes cannot be received", errors);
        JsonObject receipt = newReceipt(r.store, d);
        for (int i = 0; i < pending.size(); i++) {
            JsonObject db = pending.get(i);
            db.addProperty("received", true);
            db.addProperty("rejectedQuantity", rejected.get(i));
            db.addProperty("rejectedReason", reasons.get(i));
            receiveBox(r.store, receipt, r.store.byId("materialBoxes", Json.integer(db, "materialBoxId")), rejected.get(i));
        }
        finishDeliveryIfReceived(r.store, d);
        JsonArray reply = new JsonArray();
        reply.add(receiptJson(r.store, receipt, false));
        return reply;
    }

    /**
     * POST SupplierDeliveryScan/MixCounting {boxIds}: receives boxes of any deliveries, one new
     * receipt per delivery.
     */
    static Object mixCounting(Req r) {
        JsonArray ids = r.fieldArray("boxIds");
        if (ids.isEmpty()) throw new ApiError("No boxes to receive");
        Map<Integer, List<JsonObject>> byDelivery = new LinkedHashMap<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : ids) {
            Integer boxId = e.isJsonNull() ? null : e.getAsInt();
            JsonObject db = boxId == null ? null : r.store.find("supplierDeliveryBoxes", "materialBoxId", boxId);
            JsonObject d = db == null ? null : r.store.byId("supplierDeliveries", Json.integer(db, "deliveryId"));
            String error = null;
            if (db == null) error = "The box is not in any supplier delivery";
            else if (isTrue(db, "received")) error = "The box has already been received";
            else if (!"Confirmed".equalsIgnoreCase(Json.str(d, "status")) && !"InTransit".equalsIgnoreCase(Json.str(d, "status"))) {
                error = "Supplier delivery " + Json.str(d, "number") + " is " + Json.str(d, "status");
            }
            if (error != null) {
                errors.add(Json.obj("id", boxId, "key", null, "value", error));
                continue;
            }
            byDelivery.computeIfAbsent(Json.integer(d, "id"), k -> new ArrayList<>()).add(db);
        }
        if (!errors.isEmpty()) throw new ApiError(null, "Some boxes cannot be received", errors);
        JsonArray reply = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : byDelivery.entrySet()) {
            JsonObject d = r.store.byId("supplierDeliveries", e.getKey());
            JsonObject receipt = newReceipt(r.store, d);
            for (JsonObject db : e.getValue()) {
                db.addProperty("received", true);
                receiveBox(r.store, receipt, r.store.byId("materialBoxes", Json.integer(db, "materialBoxId")), 0);
            }
            finishDeliveryIfReceived(r.store, d);
            reply.add(receiptJson(r.store, receipt, false));
        }
        return reply;
    }

    private static void finishDeliveryIfReceived(Store s, JsonObject d) {
        for (JsonObject db : s.all("supplierDeliveryBoxes")) {
            if (Json.matches(Json.get(db, "deliveryId"), Json.integer(d, "id")) && !isTrue(db, "received")) return;
        }
        d.addProperty("status", "Delivered");
        d.addProperty("receivingTime", Store.now());
    }

    // ---- supplier delivery receipts --------------------------------------------------------

    static JsonObject newReceipt(Store s, JsonObject delivery) {
        return newReceipt(s, delivery, Json.integer(delivery, "supplierId"));
    }

    static JsonObject newReceipt(Store s, JsonObject delivery, Integer supplierId) {
        int id = s.nextId("supplierDeliveryReceipts");
        return s.add("supplierDeliveryReceipts", Json.obj("id", id,
                "number", String.format("SDR-%04d", id), "status", "New",
                "deliveryId", delivery == null ? null : Json.integer(delivery, "id"),
                "supplierId", supplierId,
                "receivingTime", Store.now(), "description", null));
    }

    /** Puts a box on a receipt: its quantity less the rejected part is what was received. */
    static JsonObject receiveBox(Store s, JsonObject receipt, JsonObject box, double rejected) {
        double quantity = Json.get(box, "quantity").getAsDouble();
        box.addProperty("quantity", quantity - rejected);
        return s.add("supplierDeliveryReceiptBoxes", Json.obj("receiptId", Json.integer(receipt, "id"),
                "materialBoxId", Json.integer(box, "id"), "quantity", quantity - rejected,
                "rejectedQuantity", rejected, "result", null));
    }

    static List<JsonObject> receiptBoxes(Store s, int receiptId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rb : s.all("supplierDeliveryReceiptBoxes")) {
            if (Json.matches(Json.get(rb, "receiptId"), receiptId)) list.add(rb);
        }
        return list;
    }

    /** A SupplierDeliveryReceipt with its totals; withItems adds the delivery and the boxes. */
    static JsonObject receiptJson(Store s, JsonObject receipt, boolean withItems) {
        JsonObject j = receipt.deepCopy();
        JsonObject d = s.byId("supplierDeliveries", Json.integer(receipt, "deliveryId") == null ? -1 : Json.integer(receipt, "deliveryId"));
        JsonObject supplier = s.byId("partners", Json.integer(receipt, "supplierId") == null ? -1 : Json.integer(receipt, "supplierId"));
        j.addProperty("deliveryNumber", Json.str(d, "number"));
        j.addProperty("supplierCode", Json.str(supplier, "code"));
        j.addProperty("supplierName", Json.str(supplier, "name"));
        double received = 0;
        double rejected = 0;
        JsonArray boxes = new JsonArray();
        for (JsonObject rb : receiptBoxes(s, Json.integer(receipt, "id"))) {
            received += Json.get(rb, "quantity").getAsDouble();
            rejected += Json.get(rb, "rejectedQuantity").getAsDouble();
            JsonObject b = rb.deepCopy();
            b.add("materialBox", boxJson(s, s.byId("materialBoxes", Json.integer(rb, "materialBoxId"))));
            boxes.add(b);
        }
        j.addProperty("receivedQuantity", received);
        j.addProperty("rejectedQuantity", rejected);
        j.addProperty("remainQuantity", 0);
        j.addProperty("remainBoxCount", 0);
        j.add("deliveryOrder", d == null ? null : deliveryJson(s, d));
        if (withItems) j.add("boxes", boxes);
        return j;
    }

    static JsonObject findReceipt(Store s, String number) {
        JsonObject receipt = number == null ? null : s.find("supplierDeliveryReceipts", "number", number);
        if (receipt == null) throw ApiError.notExist("Supplier delivery receipt " + number);
        return receipt;
    }

    /** GET SupplierDeliveryReceipts/Numbers/{number}?withItems=: a receipt by number. */
    static Object receiptByNumber(Req r) {
        Boolean withItems = r.queryBool("withItems");
        return receiptJson(r.store, findReceipt(r.store, r.path("number")), withItems != null && withItems);
    }
    /** GET SupplierDeliveryReceipts/Search?supplierCode=&deliveryNumber=&status=: receipts, newest first, paged. */
    static Object searchReceipts(Req r) {
        String supplier = r.query("supplierCode");
        String delivery = r.query("deliveryNumber");
        List<String> statuses = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject receipt : r.store.all("supplierDeliveryReceipts")) {
            JsonObject j = receiptJson(r.store, receipt, false);
            if (supplier != null && !Json.matches(Json.get(j, "supplierCode"), supplier)) continue;
            if (delivery != null && !Json.matches(Json.get(j, "deliveryNumber"), delivery)) continue;
            if (!statuses.isEmpty() && statuses.stream().noneMatch(st -> Json.matches(Json.get(j, "status"), st))) continue;
            rows.add(0, j);
        }
        return r.page(rows);
    }

    /** GET SupplierDeliveryReceipts/List?ids=: receipts by id; an unknown id fails the call. */
    static Object receiptList(Req r) {
        JsonArray list = new JsonArray();
        for (String id : r.queryList("ids")) {
            JsonObject receipt = r.store.find("supplierDeliveryReceipts", "id", Integer.valueOf(id));
            if (receipt == null) throw ApiError.notExist("Receipt " + id);
            list.add(receiptJson(r.store, receipt, false));
        }
        return list;
    }

    /** GET DeliveryReceipts/MaterialBoxes?ids= (or id=): the material boxes of the receipts. */
    static Object receiptMaterialBoxes(Req r) {
        List<String> ids = r.queryList("ids");
        if (ids.isEmpty()) ids = r.queryList("id");
        JsonArray list = new JsonArray();
        for (String id : ids) {
            if (r.store.find("supplierDeliveryReceipts", "id", Integer.valueOf(id)) == null) {
                throw ApiError.notExist("Receipt " + id);
            }
            for (JsonObject rb : receiptBoxes(r.store, Integer.parseInt(id))) {
                list.add(boxJson(r.store, r.store.byId("materialBoxes", Json.integer(rb, "materialBoxId"))));
            }
        }
        return list;
    }
    // ---- purchase receipts -----------------------------------------------------------------

    /** A PurchaseOrderItem with its material and supplier fields and the quantity still open. */
    static JsonObject orderItemJson(Store s, JsonObject item) {
        JsonObject j = item.deepCopy();
        JsonObject m = material(s, Json.integer(item, "materialId"));
        JsonObject supplier = s.byId("partners", Json.integer(item, "supplierId"));
        j.addProperty("materialCode", Json.str(m, "code"));
        j.addProperty("materialName", Json.str(m, "name"));
        j.addProperty("materialSpec", Json.str(m, "specification"));
        j.add("standardPackageSize", Json.get(m, "standardPackageSize"));
        j.addProperty("packageMode", Json.str(m, "packageMode"));
        j.add("unitId", Json.get(m, "unitId"));
        j.addProperty("unitCode", Json.str(m, "unitCode"));
        j.addProperty("unitName", Json.str(m, "unitName"));
        j.addProperty("supplierCode", Json.str(supplier, "code"));
        j.addProperty("supplierName", Json.str(supplier, "name"));
        j.addProperty("unfinishedQuantity", unfinished(item));
        return j;
    }

    static double unfinished(JsonObject item) {
        return Json.get(item, "quantity").getAsDouble() - Json.get(item, "finishedQuantity").getAsDouble();
    }

    /** GET PurchaseOrderItems/Entity?identifierCode=: a purchase-order line by its identifier. */
    static Object orderItem(Req r) {
        JsonObject item = r.query("identifierCode") == null ? null
                : r.store.find("purchaseOrderItems", "identifierCode", r.query("identifierCode"));
        if (item == null) throw ApiError.notExist("Purchase order item " + r.query("identifierCode"));
        return orderItemJson(r.store, item);
    }

    /** GET SupplierDeliveryBoxes/Box?boxCode=: the delivery box of a material box. */
    static Object deliveryBox(Req r) {
        JsonObject box = boxByCode(r.store, r.query("boxCode"));
        JsonObject db = box == null ? null : r.store.find("supplierDeliveryBoxes", "materialBoxId", Json.integer(box, "id"));
        if (db == null) throw ApiError.notExist("Supplier delivery box " + r.query("boxCode"));
        return deliveryBoxJson(r.store, db);
    }

    /**
     * POST SupplierDeliveryScan/PurchaseReceipt {packages:[{purchaseOrderItemId, quantity, boxId?}]}:
     * receives delivery boxes (boxId) and loose packages (a new box each) against purchase-order
     * lines, one receipt per delivery (loose packages on a receipt of their own). Returns the
     * receipt ids. Packages beyond a line's open quantity, of another supplier, or of a box already
     * received fail the whole call.
     */
    static Object purchaseReceipt(Req r) {
        JsonArray packages = r.fieldArray("packages");
        if (packages.isEmpty()) throw new ApiError("No packages to receive");
        Map<Integer, Double> perItem = new LinkedHashMap<>();
        Integer supplierId = null;
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            Integer itemId = Json.integer(p, "purchaseOrderItemId");
            JsonObject item = itemId == null ? null : r.store.byId("purchaseOrderItems", itemId);
            if (item == null) throw ApiError.notExist("Purchase order item " + itemId);
            double quantity = Json.get(p, "quantity").getAsDouble();
            if (quantity <= 0) throw new ApiError("The quantity must be more than zero");
            if (supplierId != null && !supplierId.equals(Json.integer(item, "supplierId"))) {
                throw new ApiError("All packages must come from one supplier");
            }
            supplierId = Json.integer(item, "supplierId");
            Integer boxId = Json.integer(p, "boxId");
            if (boxId != null) {
                JsonObject db = r.store.find("supplierDeliveryBoxes", "materialBoxId", boxId);
                if (db == null || !itemId.equals(Json.integer(db, "purchaseOrderItemId"))) {
                    throw new ApiError("Box " + boxId + " does not belong to purchase order item " + itemId);
                }
                if (isTrue(db, "received")) throw new ApiError("Box " + boxId + " has already been received");
            }
            perItem.merge(itemId, quantity, Double::sum);
        }
        for (Map.Entry<Integer, Double> e : perItem.entrySet()) {
            JsonObject item = r.store.byId("purchaseOrderItems", e.getKey());
            if (e.getValue() > unfinished(item)) {
                throw new ApiError("Purchase order item " + Json.str(item, "identifierCode") + ": "
                        + e.getValue() + " is more than the open quantity " + unfinished(item));
            }
        }
        Map<Integer, JsonObject> receipts = new LinkedHashMap<>();
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = r.store.byId("purchaseOrderItems", Json.integer(p, "purchaseOrderItemId"));
            double quantity = Json.get(p, "quantity").getAsDouble();
            Integer boxId = Json.integer(p, "boxId");
            JsonObject db = boxId == null ? null : r.store.find("supplierDeliveryBoxes", "materialBoxId", boxId);
            int deliveryId = db == null ? 0 : Json.integer(db, "deliveryId");
            JsonObject delivery = db == null ? null : r.store.byId("supplierDeliveries", deliveryId);
            final Integer supplier = supplierId;
            JsonObject receipt = receipts.computeIfAbsent(deliveryId, k -> newReceipt(r.store, delivery, supplier));
            JsonObject box;
            if (db != null) {
                db.addProperty("received", true);
                box = r.store.byId("materialBoxes", boxId);
                box.addProperty("quantity", quantity);
            } else {
                int id = r.store.nextId("materialBoxes");
                box = r.store.add("materialBoxes", Json.obj("id", id, "code", "SB-" + id,
                        "vendorBatchNumber", null, "serialNumber", Json.str(item, "orderNumber"),
                        "quantity", quantity, "isEnabled", true, "stockStatus", "OutStock",
                        "materialId", Json.integer(item, "materialId"), "locationId", null));
            }
            receiveBox(r.store, receipt, box, 0);
            item.addProperty("finishedQuantity", Json.get(item, "finishedQuantity").getAsDouble() + quantity);
            if (delivery != null) finishDeliveryIfReceived(r.store, delivery);
        }
        JsonArray ids = new JsonArray();
        receipts.values().forEach(receipt -> ids.add(Json.integer(receipt, "id")));
        return ids;
    }
    // ---- supplier delivery inspection ------------------------------------------------------

    /** GET supplierDeliveries/numbers/{number}?withItems=: a delivery by its number. */
    static Object deliveryByNumber(Req r) {
        return deliveryJson(r.store, findDelivery(r.store, r.path("number")));
    }

    /** The received boxes of a delivery. */
    static List<JsonObject> receivedBoxes(Store s, int deliveryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject db : s.all("supplierDeliveryBoxes")) {
            if (Json.matches(Json.get(db, "deliveryId"), deliveryId) && isTrue(db, "received")) {
                list.add(s.byId("materialBoxes", Json.integer(db, "materialBoxId")));
            }
        }
        return list;
    }

    /** GET supplierDeliveries/{id}/materials: per material of the received boxes, the box count and total. */
    static Object deliveryMaterials(Req r) {
        int id = r.pathInt("id");
        if (r.store.byId("supplierDeliveries", id) == null) throw ApiError.notExist("Supplier delivery " + id);
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject box : receivedBoxes(r.store, id)) {
            JsonObject m = material(r.store, Json.integer(box, "materialId"));
            JsonObject item = items.computeIfAbsent(Json.integer(box, "materialId"), k -> Json.obj(
                    "materialId", k, "materialCode", Json.str(m, "code"), "materialName", Json.str(m, "name"),
                    "boxCount", 0, "inspectedBoxCount", 0, "quantityTotal", 0, "result", "Doubt",
                    "isQuickPassed", false, "items", new JsonArray()));
            item.addProperty("boxCount", Json.integer(item, "boxCount") + 1);
            item.addProperty("quantityTotal", Json.get(item, "quantityTotal").getAsDouble() + Json.get(box, "quantity").getAsDouble());
        }
        return new ArrayList<>(items.values());
    }

    /**
     * Records a finished inspection of boxes: one "materialInspections" row and one
     * "materialInspectionBoxes" row per box with the result of its material.
     */
    static JsonObject newInspection(Req r, String sourceType, String sourceTypeName, int sourceId,
            String sourceNumber, List<JsonObject> boxes, Map<Integer, String> resultByMaterial) {
        int id = r.store.nextId("materialInspections");
        int passed = 0;
        for (JsonObject box : boxes) {
            if ("Passed".equals(resultByMaterial.get(Json.integer(box, "materialId")))) passed++;
        }
        String result = passed == boxes.size() ? "AllPassed" : passed == 0 ? "AllRejected" : "PartiallyPassed";
        JsonObject inspection = r.store.add("materialInspections", Json.obj("id", id,
                "number", String.format("QC-%04d", id), "result", result, "status", "Finished",
                "sourceId", sourceId, "sourceType", sourceType, "sourceTypeName", sourceTypeName,
                "sourceNumber", sourceNumber, "startTime", Store.now(), "endTime", Store.now(),
                "inspectionMethod", "Sample", "isFinished", true, "createTime", Store.now(),
                "createBy", Json.str(r.user, "id"), "createUserName", Json.str(r.user, "displayName")));
        for (JsonObject box : boxes) {
            JsonObject m = material(r.store, Json.integer(box, "materialId"));
            r.store.add("materialInspectionBoxes", Json.obj("inspectionId", id,
                    "materialBoxId", Json.integer(box, "id"), "materialBoxCode", Json.str(box, "code"),
                    "materialId", Json.integer(box, "materialId"), "materialCode", Json.str(m, "code"),
                    "materialName", Json.str(m, "name"), "specification", Json.str(m, "specification"),
                    "quantity", Json.get(box, "quantity"), "result", resultByMaterial.get(Json.integer(box, "materialId")),
                    "picture", null, "description", null));
        }
        return inspection;
    }

    /**
     * POST MaterialInspections/SupplierDeliveryInspection (DeliveryInspection): inspects the
     * received boxes of a delivered delivery; without quick pass every material needs a result
     * and an inspected box count within its box count. The delivery and its receipts become
     * Inspected.
     */
    static Object inspectDelivery(Req r) {
        Integer deliveryId = r.fieldInt("deliveryId");
        JsonObject d = deliveryId == null ? null : r.store.byId("supplierDeliveries", deliveryId);
        if (d == null) throw ApiError.notExist("Supplier delivery " + deliveryId);
        if (!"Delivered".equalsIgnoreCase(Json.str(d, "status"))) {
            throw new ApiError("Supplier delivery " + Json.str(d, "number") + " is " + Json.str(d, "status") + ", only a delivered one can be inspected");
        }
        List<JsonObject> boxes = receivedBoxes(r.store, deliveryId);
        if (boxes.isEmpty()) throw new ApiError("Supplier delivery " + Json.str(d, "number") + " has no received boxes");
        boolean quick = r.field("isQuickPassed") != null && r.field("isQuickPassed").getAsBoolean();
        Map<Integer, String> results = new LinkedHashMap<>();
        for (JsonElement e : r.fieldArray("items")) {
            JsonObject item = e.getAsJsonObject();
            results.put(Json.integer(item, "materialId"), quick ? "Passed" : Json.str(item, "result"));
            int count = 0;
            for (JsonObject box : boxes) if (Json.matches(Json.get(box, "materialId"), Json.integer(item, "materialId"))) count++;
            Integer inspected = Json.integer(item, "inspectedBoxCount");
            if (!quick && (inspected == null || inspected <= 0 || inspected > count)) {
                throw new ApiError("Material " + Json.str(item, "materialCode") + ": the inspected box count must be from 1 to " + count);
            }
        }
        for (JsonObject box : boxes) {
            String result = results.get(Json.integer(box, "materialId"));
            if (!"Passed".equals(result) && !"Rejected".equals(result)) {
                JsonObject m = material(r.store, Json.integer(box, "materialId"));
                throw new ApiError("Material " + Json.str(m, "code") + " has not been inspected");
            }
        }
        JsonObject inspection = newInspection(r, "SupplierDelivery", "Supplier delivery", deliveryId,
                Json.str(d, "number"), boxes, results);
        d.addProperty("status", "Inspected");
        for (JsonObject receipt : r.store.all("supplierDeliveryReceipts")) {
            if (Json.matches(Json.get(receipt, "deliveryId"), deliveryId)) receipt.addProperty("status", "Inspected");
        }
        JsonObject reply = r.body().getAsJsonObject().deepCopy();
        reply.addProperty("id", Json.integer(inspection, "id"));
        reply.addProperty("number", Json.str(inspection, "number"));
        reply.addProperty("status", "Inspected");
        return reply;
    }
    // ---- delivery receipt inspection -------------------------------------------------------

    static JsonObject receiptById(Store s, Integer id) {
        JsonObject receipt = id == null ? null : s.byId("supplierDeliveryReceipts", id);
        if (receipt == null) throw ApiError.notExist("Receipt " + id);
        return receipt;
    }

    /** The material boxes of a receipt. */
    static List<JsonObject> receiptMaterialBoxList(Store s, int receiptId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rb : receiptBoxes(s, receiptId)) list.add(s.byId("materialBoxes", Json.integer(rb, "materialBoxId")));
        return list;
    }

    /** A new InspectionMaterial of material {@code m} on a receipt, with no boxes counted yet. */
    static JsonObject inspectionMaterial(JsonObject receipt, Integer materialId, JsonObject m) {
        return Json.obj("id", 0, "sourceType", "SupplierDeliveryReceipt", "sourceId", Json.integer(receipt, "id"),
                "material", m == null ? null : m.deepCopy(), "materialId", materialId, "materialCode", Json.str(m, "code"),
                "materialName", Json.str(m, "name"), "specification", Json.str(m, "specification"),
                "boxCount", 0, "quantityTotal", 0, "inspectedBoxCount", 0, "assignedBoxCount", 0,
                "result", "Doubt", "isQuickPassed", false, "isConcessionPassed", false, "description", null,
                "inspectionMethod", "Sample", "inspectionSamplingRatio", Json.get(m, "samplingRatio"),
                "items", new JsonArray());
    }

    /** GET SupplierDeliveryReceipts/{id}/materials: an InspectionMaterial per material of the receipt. */
    static Object receiptMaterials(Req r) {
        JsonObject receipt = receiptById(r.store, r.pathInt("id"));
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject box : receiptMaterialBoxList(r.store, Json.integer(receipt, "id"))) {
            JsonObject m = material(r.store, Json.integer(box, "materialId"));
            JsonObject item = items.computeIfAbsent(Json.integer(box, "materialId"), k -> inspectionMaterial(receipt, k, m));
            item.addProperty("boxCount", Json.integer(item, "boxCount") + 1);
            item.addProperty("quantityTotal", Json.get(item, "quantityTotal").getAsDouble() + Json.get(box, "quantity").getAsDouble());
        }
        return new ArrayList<>(items.values());
    }

    /** GET SupplierDeliveryReceipts/MaterialSummary?receiptId=&materialId=: the boxes of one material on a receipt. */
    static Object receiptMaterialSummary(Req r) {
        JsonObject receipt = receiptById(r.store, r.queryInt("receiptId"));
        Integer materialId = r.queryInt("materialId");
        JsonObject m = material(r.store, materialId);
        if (m == null) throw ApiError.notExist("Material " + materialId);
        int boxCount = 0;
        double total = 0;
        for (JsonObject box : receiptMaterialBoxList(r.store, Json.integer(receipt, "id"))) {
            if (!Json.matches(Json.get(box, "materialId"), materialId)) continue;
            boxCount++;
            total += Json.get(box, "quantity").getAsDouble();
        }
        if (boxCount == 0) throw new ApiError("Material " + Json.str(m, "code") + " is not on receipt " + Json.str(receipt, "number"));
        return Json.obj("receiptId", Json.integer(receipt, "id"), "materialId", materialId, "material", m,
                "boxCount", boxCount, "quantityTotal", total);
    }

    /**
     * POST MaterialInspections/DeliveryReceiptInspection {receiptId, isQuickPassed,
     * isConcessionPassed, items}: inspects the boxes of a New or Inspecting receipt. Quick pass and
     * concession pass let every box pass; otherwise a box takes its material's result, and every
     * material needs a Passed or Rejected result with at least one inspected box.
     */
    static Object inspectReceipt(Req r) {
        JsonObject receipt = receiptById(r.store, r.fieldInt("receiptId"));
        String status = Json.str(receipt, "status");
        if (!"New".equalsIgnoreCase(status) && !"Inspecting".equalsIgnoreCase(status)) {
            throw new ApiError("Receipt " + Json.str(receipt, "number") + " is " + status + ", it cannot be inspected");
        }
        boolean quick = r.field("isQuickPassed") != null && r.field("isQuickPassed").getAsBoolean();
        boolean concession = r.field("isConcessionPassed") != null && r.field("isConcessionPassed").getAsBoolean();
        Map<Integer, String> results = new LinkedHashMap<>();
        for (JsonElement e : r.fieldArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String result = Json.str(item, "result");
            if (!quick && (!"Passed".equals(result) && !"Rejected".equals(result)
                    || Json.integer(item, "inspectedBoxCount") == null || Json.integer(item, "inspectedBoxCount") <= 0)) {
                throw new ApiError("Material " + Json.str(item, "materialCode") + " has not been inspected");
            }
            results.put(Json.integer(item, "materialId"), quick || concession ? "Passed" : result);
        }
        List<JsonObject> boxes = receiptMaterialBoxList(r.store, Json.integer(receipt, "id"));
        for (JsonObject box : boxes) {
            if (!results.containsKey(Json.integer(box, "materialId"))) {
                throw new ApiError("Material " + Json.str(material(r.store, Json.integer(box, "materialId")), "code") + " has not been inspected");
            }
        }
        JsonObject inspection = newInspection(r, "SupplierDeliveryReceipt", "Delivery receipt",
                Json.integer(receipt, "id"), Json.str(receipt, "number"), boxes, results);
        receipt.addProperty("status", "Inspected");
        for (JsonObject rb : receiptBoxes(r.store, Json.integer(receipt, "id"))) {
            rb.addProperty("result", results.get(Json.integer(r.store.byId("materialBoxes", Json.integer(rb, "materialBoxId")), "materialId")));
        }
        return Json.obj("id", Json.integer(inspection, "id"), "number", Json.str(inspection, "number"),
                "receiptId", Json.integer(receipt, "id"), "receiptNumber", Json.str(receipt, "number"),
                "deliveryId", Json.integer(receipt, "deliveryId"), "isQuickPassed", quick,
                "inspectionMethod", "Sample", "status", "Inspected", "items", new JsonArray());
    }

    /** GET MaterialInspections/BySourceId?sourceType=&sourceId=: the newest inspection of a source. */
    static Object inspectionBySource(Req r) {
        String type = r.query("sourceType");
        Integer id = r.queryInt("sourceId");
        JsonObject found = null;
        for (JsonObject i : r.store.all("materialInspections")) {
            String t = Json.str(i, "sourceType");
            if (Json.matches(Json.get(i, "sourceId"), id) && t != null && type != null
                    && t.toLowerCase().endsWith(type.toLowerCase())) found = i;
        }
        if (found == null) throw ApiError.notExist("Inspection of " + type + " " + id);
        return found;
    }
    /** GET materialCheckRules/list?materialId=: the enabled check rules of a material. */
    static Object checkRules(Req r) {
        Integer materialId = r.queryInt("materialId");
        if (material(r.store, materialId) == null) throw ApiError.notExist("Material " + materialId);
        List<JsonObject> rules = new ArrayList<>();
        for (JsonObject rule : r.store.all("materialCheckRules")) {
            if (Json.matches(Json.get(rule, "materialId"), materialId) && Json.get(rule, "isEnabled").getAsBoolean()) rules.add(rule);
        }
        return rules;
    }

    // ---- receipt box inspection ------------------------------------------------------------

    /** GET MaterialInspections/BoxInspectionInfo?boxId=: the receipt a received box is on, with its check rules. */
    static Object boxInspectionInfo(Req r) {
        Integer boxId = r.queryInt("boxId");
        JsonObject box = boxId == null ? null : r.store.byId("materialBoxes", boxId);
        if (box == null) throw ApiError.notExist("Material box " + boxId);
        JsonObject rb = null;
        for (JsonObject row : r.store.all("supplierDeliveryReceiptBoxes")) {
            if (Json.matches(Json.get(row, "materialBoxId"), boxId)) rb = row;
        }
        if (rb == null) throw new ApiError("Box " + Json.str(box, "code") + " has not been received");
        JsonObject receipt = r.store.byId("supplierDeliveryReceipts", Json.integer(rb, "receiptId"));
        JsonObject d = Json.integer(receipt, "deliveryId") == null ? null : r.store.byId("supplierDeliveries", Json.integer(receipt, "deliveryId"));
        JsonObject db = r.store.find("supplierDeliveryBoxes", "materialBoxId", boxId);
        JsonArray rules = new JsonArray();
        for (JsonObject rule : r.store.all("materialCheckRules")) {
            if (Json.matches(Json.get(rule, "materialId"), Json.integer(box, "materialId"))) rules.add(rule);
        }
        return Json.obj("materialId", Json.integer(box, "materialId"), "boxId", boxId,
                "receiptBoxId", Json.integer(rb, "id"), "receiptId", Json.integer(receipt, "id"),
                "receiptNumber", Json.str(receipt, "number"), "receiptStatus", Json.str(receipt, "status"),
                "deliveryId", d == null ? 0 : Json.integer(d, "id"), "deliveryNumber", Json.str(d, "number"),
                "deliveryItemId", db == null ? 0 : Json.integer(db, "itemId"),
                "purchaseOrderId", db == null ? 0 : Json.integer(db, "purchaseOrderId"), "purchaseOrderNumber", null,
                "purchaseOrderItemId", db == null ? 0 : Json.integer(db, "purchaseOrderItemId"), "checkRules", rules);
    }
}
