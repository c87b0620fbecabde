// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the box-by-box inspection jobs: mixed box inspection and the inspection of a supplier
// delivery receipt material by material.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State: a row of "supplierDeliveryReceiptBoxes" keeps its box's "result" (null until inspected)
 * and "checkRuleResults" [{checkRuleId, result, value, description}]; a receipt goes New ->
 * Inspecting -> Inspected. The boxes to inspect of a material are its sampling ratio of the
 * material's boxes on the receipt, at least one.
 */
final class InspectionRoutes {
    private InspectionRoutes() {
    }

    static JsonObject receiptBox(Store s, Integer id) {
        JsonObject rb = id == null ? null : s.byId("supplierDeliveryReceiptBoxes", id);
        if (rb == null) throw ApiError.notExist("Receipt box " + id);
        return rb;
    }

    /** Refuses a receipt that is not New or Inspecting. */
    static JsonObject openReceipt(JsonObject receipt) {
        String status = Json.str(receipt, "status");
        if (!"New".equalsIgnoreCase(status) && !"Inspecting".equalsIgnoreCase(status)) {
            throw new ApiError("Receipt " + Json.str(receipt, "number") + " is " + status + ", it is not open for inspection");
        }
        return receipt;
    }

    static boolean inspected(JsonObject rb) {
        String result = Json.str(rb, "result");
        return "Passed".equals(result) || "Rejected".equals(result);
    }

    static JsonArray enabledRules(Store s, Integer materialId) {
        JsonArray rules = new JsonArray();
        for (JsonObject rule : s.all("materialCheckRules")) {
            if (Json.matches(Json.get(rule, "materialId"), materialId) && ReceivingRoutes.isTrue(rule, "isEnabled")) rules.add(rule);
        }
        return rules;
    }

    /**
     * An InspectionMaterial per material of the receipt: its boxes, the boxes to inspect, the
     * boxes inspected, and Rejected once a box is rejected or Passed once enough boxes passed.
     */
    static Map<Integer, JsonObject> materials(Store s, JsonObject receipt) {
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject rb : ReceivingRoutes.receiptBoxes(s, Json.integer(receipt, "id"))) {
            JsonObject box = s.byId("materialBoxes", Json.integer(rb, "materialBoxId"));
            JsonObject m = ReceivingRoutes.material(s, Json.integer(box, "materialId"));
            JsonObject item = items.computeIfAbsent(Json.integer(box, "materialId"), k -> ReceivingRoutes.inspectionMaterial(receipt, k, m));
            item.addProperty("boxCount", Json.integer(item, "boxCount") + 1);
            item.addProperty("quantityTotal", Json.get(item, "quantityTotal").getAsDouble() + Json.get(rb, "quantity").getAsDouble());
            if (inspected(rb)) item.addProperty("inspectedBoxCount", Json.integer(item, "inspectedBoxCount") + 1);
            if ("Rejected".equals(Json.str(rb, "result"))) item.addProperty("result", "Rejected");
        }
        for (JsonObject item : items.values()) {
            int boxes = Json.integer(item, "boxCount");
            JsonElement ratio = Json.get(item, "inspectionSamplingRatio");
            int assigned = Math.min(boxes, Math.max(1, (int) Math.ceil(boxes * (ratio == null ? 1 : ratio.getAsDouble()))));
            item.addProperty("assignedBoxCount", assigned);
            if ("Doubt".equals(Json.str(item, "result")) && Json.integer(item, "inspectedBoxCount") >= assigned) {
                item.addProperty("result", "Passed");
            }
        }
        return items;
    }

    /** GET MaterialInspections/ReceiptBoxInspections?receiptBoxId=: a receipt box with its check rules and saved results. */
    static Object receiptBoxInspections(Req r) {
        JsonObject rb = receiptBox(r.store, r.queryInt("receiptBoxId"));
        JsonObject box = r.store.byId("materialBoxes", Json.integer(rb, "materialBoxId"));
        return Json.obj("receiptBoxId", Json.integer(rb, "id"), "receiptId", Json.integer(rb, "receiptId"),
                "materialId", Json.integer(box, "materialId"), "materialBoxId", Json.integer(box, "id"),
                "materialBox", ReceivingRoutes.boxJson(r.store, box),
                "checkRules", enabledRules(r.store, Json.integer(box, "materialId")),
                "results", Json.array(rb, "checkRuleResults"), "checkRuleExtensions", new JsonArray());
    }

    /** GET materialCheckRules/ExtensionProperties?checkRuleId=: the extension properties of a check rule. */
    static Object checkRuleProperties(Req r) {
        Integer id = r.queryInt("checkRuleId");
        JsonObject rule = id == null ? null : r.store.byId("materialCheckRules", id);
        if (rule == null) throw ApiError.notExist("Check rule " + id);
        return Json.array(rule, "extensionProperties");
    }

    /**
     * POST MaterialInspections/InspectReceiptBox {receiptBoxId, result, items}: saves a box's
     * result (Passed or Rejected) and its check-rule results while its receipt is open.
     */
    static Object inspectReceiptBox(Req r) {
        JsonObject rb = receiptBox(r.store, r.fieldInt("receiptBoxId"));
        openReceipt(ReceivingRoutes.receiptById(r.store, Json.integer(rb, "receiptId")));
        String result = r.fieldString("result");
        if (!"Passed".equals(result) && !"Rejected".equals(result)) throw new ApiError("A box is either passed or rejected");
        rb.addProperty("result", result);
        rb.add("checkRuleResults", r.fieldArray("items"));
        return null;
    }

    /** POST MaterialInspections/ResetReceiptBox {receiptBoxId}: clears the result of an inspected box while its receipt is open. */
    static Object resetReceiptBox(Req r) {
        JsonObject rb = receiptBox(r.store, r.fieldInt("receiptBoxId"));
        openReceipt(ReceivingRoutes.receiptById(r.store, Json.integer(rb, "receiptId")));
        if (!inspected(rb)) throw new ApiError("The box has not been inspected");
        rb.add("result", null);
        rb.add("checkRuleResults", new JsonArray());
        return null;
    }

    /** GET MaterialInspections/ReceiptMaterials?receiptId=: the materials of a receipt. */
    static Object receiptMaterials(Req r) {
        return new ArrayList<>(materials(r.store, ReceivingRoutes.receiptById(r.store, r.queryInt("receiptId"))).values());
    }

    /** GET MaterialInspections/ReceiptMaterialInfo?receiptId=&materialId=: one material of a receipt. */
    static Object receiptMaterialInfo(Req r) {
        JsonObject receipt = ReceivingRoutes.receiptById(r.store, r.queryInt("receiptId"));
        JsonObject item = materials(r.store, receipt).get(r.queryInt("materialId"));
        if (item == null) throw ApiError.notExist("Material " + r.query("materialId") + " of receipt " + Json.str(receipt, "number"));
        return item;
    }

    /** GET MaterialInspections/ReceiptBoxes?receiptId=&materialId=: the boxes of one material of a receipt (MaterialInspectionBox). */
    static Object receiptBoxes(Req r) {
        JsonObject receipt = ReceivingRoutes.receiptById(r.store, r.queryInt("receiptId"));
        Integer materialId = r.queryInt("materialId");
        JsonArray list = new JsonArray();
        for (JsonObject rb : ReceivingRoutes.receiptBoxes(r.store, Json.integer(receipt, "id"))) {
            JsonObject box = r.store.byId("materialBoxes", Json.integer(rb, "materialBoxId"));
            if (!Json.matches(Json.get(box, "materialId"), materialId)) continue;
            JsonObject m = ReceivingRoutes.material(r.store, materialId);
            list.add(Json.obj("id", Json.integer(rb, "id"), "inspectionId", 0, "materialBoxId", Json.integer(box, "id"),
                    "materialBoxCode", Json.str(box, "code"), "materialId", materialId, "materialCode", Json.str(m, "code"),
                    "materialName", Json.str(m, "name"), "specification", Json.str(m, "specification"),
                    "quantity", Json.get(rb, "quantity"), "result", inspected(rb) ? Json.str(rb, "result") : "Doubt",
                    "operatorId", null, "picture", null, "description", null));
        }
        return list;
    }

    /** POST MaterialInspections/StartInspectReceipt?receiptId=: a New receipt becomes Inspecting. */
    static Object startInspectReceipt(Req r) {
        Integer id = r.queryInt("receiptId");
        JsonObject receipt = ReceivingRoutes.receiptById(r.store, id == null ? r.fieldInt("receiptId") : id);
        if (!"New".equalsIgnoreCase(Json.str(receipt, "status"))) {
            throw new ApiError("Receipt " + Json.str(receipt, "number") + " is " + Json.str(receipt, "status") + ", its inspection cannot be started");
        }
        receipt.addProperty("status", "Inspecting");
        return null;
    }

    /**
     * POST MaterialInspections/FinishInspectReceipt {receiptId, rejectedBoxPolicy}: once every
     * material has its boxes to inspect inspected, records the inspection (a material with a
     * rejected box is rejected, the others pass; uninspected boxes take their material's result)
     * and the receipt becomes Inspected.
     */
    static Object finishInspectReceipt(Req r) {
        JsonObject receipt = openReceipt(ReceivingRoutes.receiptById(r.store, r.fieldInt("receiptId")));
        Map<Integer, JsonObject> items = materials(r.store, receipt);
        if (items.isEmpty()) throw new ApiError("Receipt " + Json.str(receipt, "number") + " has no boxes");
        Map<Integer, String> results = new LinkedHashMap<>();
        for (JsonObject item : items.values()) {
            if (Json.integer(item, "inspectedBoxCount") < Json.integer(item, "assignedBoxCount")) {
                throw new ApiError("Material " + Json.str(item, "materialCode") + ": " + Json.integer(item, "inspectedBoxCount")
                        + " of " + Json.integer(item, "assignedBoxCount") + " boxes to inspect have been inspected");
            }
            results.put(Json.integer(item, "materialId"), Json.str(item, "result"));
        }
        List<JsonObject> boxes = ReceivingRoutes.receiptMaterialBoxList(r.store, Json.integer(receipt, "id"));
        JsonObject inspection = ReceivingRoutes.newInspection(r, "SupplierDeliveryReceipt", "Delivery receipt",
                Json.integer(receipt, "id"), Json.str(receipt, "number"), boxes, results);
        for (JsonObject rb : ReceivingRoutes.receiptBoxes(r.store, Json.integer(receipt, "id"))) {
            if (!inspected(rb)) {
                rb.addProperty("result", results.get(Json.integer(r.store.byId("materialBoxes", Json.integer(rb, "materialBoxId")), "materialId")));
            }
        }
        receipt.addProperty("status", "Inspected");
        return inspection;
    }
}
