// Stand-in for the app's backend server, for running and testing the app without the real one.
// Routes of the production logistics jobs: material claims, material supplements, production
// units, orders and feeding, finish packing, product box calibration, special vehicles, chassis.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class ProductionRoutes {
    private ProductionRoutes() {
    }

    // ---------------------------------------------------------------- shared look-ups

    static JsonObject box(Store s, Integer id) {
        JsonObject b = id == null ? null : s.byId("materialBoxes", id);
        if (b == null) throw ApiError.notExist("Material box " + id);
        return b;
    }

    static JsonObject boxByCode(Store s, String code) {
        JsonObject b = code == null ? null : s.find("materialBoxes", "code", code);
        if (b == null) throw ApiError.notExist("Material box " + code);
        return b;
    }

    static double num(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e == null ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject o, String name) {
        JsonElement e = Json.get(o, name);
        return e != null && e.getAsBoolean();
    }

    static List<JsonObject> where(Store s, String entity, Object... fieldValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.all(entity)) {
            boolean ok = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!Json.matches(Json.get(row, (String) fieldValues[i]), fieldValues[i + 1])) ok = false;
            }
            if (ok) rows.add(row);
        }
        return rows;
    }

    static boolean inStock(JsonObject box) {
        return flag(box, "isEnabled") && "InStock".equals(Json.str(box, "stockStatus")) && num(box, "quantity") > 0;
    }

    /** Puts a box on a stock location (its location fields follow the location row). */
    static void moveBox(Store s, JsonObject box, Integer locationId) {
        JsonObject loc = locationId == null ? null : s.byId("stockLocations", locationId);
        box.add("locationId", Json.tree(locationId));
        box.addProperty("locationCode", loc == null ? null : Json.str(loc, "code"));
        box.addProperty("locationName", loc == null ? null : Json.str(loc, "name"));
    }

    /** A new box split off {@code box}: same material and batch, the given quantity. */
    static JsonObject newBoxFrom(Store s, JsonObject box, double quantity) {
        JsonObject copy = box.deepCopy();
        copy.remove("id");
        int id = s.nextId("materialBoxes");
        copy.addProperty("code", Json.str(box, "code") + "-" + id);
        copy.addProperty("quantity", quantity);
        return s.add("materialBoxes", copy);
    }

    static String userName(Req r) {
        return r.user == null ? null : Json.str(r.user, "displayName");
    }

    static String userId(Req r) {
        return r.user == null ? null : Json.str(r.user, "id");
    }

    /** GET core/CommonCodeItems/List?commonCode=: the enabled items of a common code. */
    static Object commonCodeItems(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : where(r.store, "commonCodeItems", "commonCode", r.query("commonCode"))) {
            if (flag(item, "isEnabled")) rows.add(item);
        }
        return rows;
    }

    /** GET core/CodeRules/List?codes=a,b: the code rules named. */
    static Object codeRules(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String code : r.queryList("codes")) {
            JsonObject rule = r.store.find("codeRules", "code", code);
            if (rule != null) rows.add(rule);
        }
        if (r.query("codes") == null) rows.addAll(r.store.all("codeRules"));
        return rows;
    }

    /** A box as the app reads it: every MaterialBox field, material and location names filled in. */
    static JsonObject boxView(Store s, JsonObject box) {
        JsonObject v = box.deepCopy();
        JsonObject m = s.byId("materials", Json.integer(box, "materialId"));
        if (m != null) {
            if (Json.get(v, "materialCode") == null) v.addProperty("materialCode", Json.str(m, "code"));
            if (Json.get(v, "materialName") == null) v.addProperty("materialName", Json.str(m, "name"));
            if (Json.get(v, "materialSpecification") == null) v.addProperty("materialSpecification", Json.str(m, "specification"));
            if (Json.get(v, "material") == null) v.add("material", m.deepCopy());
        }
        for (String f : new String[] {"vendorBatchNumber", "serialNumber", "productionUnitId", "productionUnitCode",
                "productionUnitName", "palletId", "palletCode", "locationId", "locationCode", "locationName"}) {
            if (!v.has(f)) v.add(f, null);
        }
        return v;
    }

    /** GET MaterialBoxes/EntitySummary?code= and materialBoxes/entity?code=: a box by code. */
    static Object boxEntity(Req r) {
        return boxView(r.store, boxByCode(r.store, r.query("code")));
    }

    // ---------------------------------------------------------------- material claims (jobs 44, 45)

    static JsonObject claim(Store s, Integer id) {
        JsonObject c = id == null ? null : s.byId("materialClaims", id);
        if (c == null) throw ApiError.notExist("Material claim " + id);
        return c;
    }

    static JsonObject claimView(Store s, JsonObject claim) {
        JsonObject v = claim.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject i : where(s, "materialClaimItems", "materialClaimId", Json.integer(claim, "id"))) items.add(i);
        v.add("items", items);
        return v;
    }

    static Object claimByNumber(Req r, String number) {
        JsonObject c = number == null ? null : r.store.find("materialClaims", "number", number);
        if (c == null) throw ApiError.notExist("Material claim " + number);
        return claimView(r.store, c);
    }

    /** GET MaterialClaims/Entity?code= */
    static Object claimEntity(Req r) {
        return claimByNumber(r, r.query("code"));
    }

    /** GET MaterialClaims/Numbers/{number} */
    static Object claimNumber(Req r) {
        return claimByNumber(r, r.path("number"));
    }

    /** Claims whose status is in the comma list (all when none), optionally of one line and matching words. */
    static List<JsonObject> claims(Req r) {
        List<String> statuses = r.queryList("status");
        String unit = r.query("productionUnitCode");
        String words = r.query("searchWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.all("materialClaims")) {
            if (!statuses.isEmpty() && statuses.stream().noneMatch(st -> st.equalsIgnoreCase(Json.str(c, "status")))) continue;
            if (unit != null && !unit.equalsIgnoreCase(Json.str(c, "productionUnitCode"))) continue;
            if (words != null && !Json.str(c, "number").toLowerCase().contains(words.toLowerCase())) continue;
            rows.add(claimView(r.store, c));
        }
        return rows;
    }

    /** GET MaterialClaims/Page and MaterialClaims/Summary: paged claims. */
    static Object claimPage(Req r) {
        return r.page(claims(r));
    }

    /** The claimed (not removed) boxes of a claim and material. */
    static List<JsonObject> claimItems(Store s, int claimId, int materialId) {
        return where(s, "materialClaimItems", "materialClaimId", claimId, "materialId", materialId);
    }

    static JsonObject summary(Store s, JsonObject line) {
        int claimId = Json.integer(line, "materialClaimId");
        int materialId = Json.integer(line, "materialId");
        double selected = 0;
        double offShelf = 0;
        for (JsonObject i : claimItems(s, claimId, materialId)) {
            selected += num(i, "quantity");
            if (!"Confirmed".equals(Json.str(i, "status"))) offShelf += num(i, "quantity");
        }
        return Json.obj("materialId", materialId,
                "materialCode", Json.str(line, "materialCode"),
                "materialName", Json.str(line, "materialName"),
                "materialSpec", Json.str(line, "materialSpec"),
                "materialBatchNumber", Json.str(line, "materialBatchNumber"),
                "selectedQuantity", selected,
                "offShelfQuantity", offShelf,
                "totalQuantity", num(line, "totalQuantity"),
                "errorMessage", null);
    }

    static JsonObject claimLine(Store s, int claimId, int materialId) {
        List<JsonObject> lines = where(s, "materialClaimMaterials", "materialClaimId", claimId, "materialId", materialId);
        if (lines.isEmpty()) {
            JsonObject m = s.byId("materials", materialId);
            throw new ApiError("Material " + (m == null ? materialId : Json.str(m, "code")) + " is not in this claim");
        }
        return lines.get(0);
    }

    /** GET MaterialClaims/{id}/ItemsSummary?hideFinishedItems= */
    static Object claimItemsSummary(Req r) {
        int id = Json.integer(claim(r.store, r.pathInt("id")), "id");
        boolean hide = Boolean.TRUE.equals(r.queryBool("hideFinishedItems"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : where(r.store, "materialClaimMaterials", "materialClaimId", id)) {
            JsonObject sum = summary(r.store, line);
            if (hide && num(sum, "selectedQuantity") >= num(sum, "totalQuantity")) continue;
            rows.add(sum);
        }
        return rows;
    }

    /** GET MaterialClaims/{id}/ItemSummary?materialId= */
    static Object claimItemSummary(Req r) {
        int id = Json.integer(claim(r.store, r.pathInt("id")), "id");
        return summary(r.store, claimLine(r.store, id, r.queryInt("materialId")));
    }

    /**
     * GET MaterialClaims/MaterialPendingQuantity?materialClaimId=&materialId=: the line's demand less
     * what has already gone off the shelf; the scan screen sets the boxes it selects against it.
     */
    static Object claimPending(Req r) {
        claim(r.store, r.queryInt("materialClaimId"));
        JsonObject sum = summary(r.store, claimLine(r.store, r.queryInt("materialClaimId"), r.queryInt("materialId")));
        return Math.max(0, num(sum, "totalQuantity") - num(sum, "offShelfQuantity"));
    }

    static List<JsonObject> claimBoxes(Req r, int claimId) {
        List<String> statuses = r.queryList("status");
        String batch = r.query("batchNumber");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : claimItems(r.store, claimId, r.queryInt("materialId"))) {
            if (!statuses.isEmpty() && statuses.stream().noneMatch(st -> st.equalsIgnoreCase(Json.str(i, "status")))) continue;
            JsonObject b = box(r.store, Json.integer(i, "materialBoxId"));
            if (batch != null && !batch.equalsIgnoreCase(Json.str(b, "serialNumber"))) continue;
            rows.add(boxView(r.store, b));
        }
        return rows;
    }

    /** GET MaterialClaims/Boxes?materialClaimId=&materialId=&status=&batchNumber= */
    static Object claimBoxesQuery(Req r) {
        return claimBoxes(r, Json.integer(claim(r.store, r.queryInt("materialClaimId")), "id"));
    }

    /** GET MaterialClaims/{id}/Boxes?materialId=&status= */
    static Object claimBoxesPath(Req r) {
        return claimBoxes(r, Json.integer(claim(r.store, r.pathInt("id")), "id"));
    }

    /** GET MaterialClaims/{id}/SelectedBoxIds?materialId= */
    static Object claimSelectedBoxIds(Req r) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject i : claimItems(r.store, r.pathInt("id"), r.queryInt("materialId"))) {
            ids.add(Json.integer(i, "materialBoxId"));
        }
        return ids;
    }

    /** GET MaterialClaims/ProductionOrders?materialClaimId= */
    static Object claimProductionOrders(Req r) {
        JsonObject c = claim(r.store, r.queryInt("materialClaimId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : Json.array(c, "productionOrderIds")) {
            JsonObject o = r.store.byId("productionOrders", id.getAsInt());
            if (o != null) rows.add(o);
        }
        return rows;
    }

    /** GET MaterialClaimBatches/List?materialClaimId= */
    static Object claimBatches(Req r) {
        return where(r.store, "materialClaimBatches", "materialClaimId", r.queryInt("materialClaimId"));
    }

    /**
     * POST MaterialClaims/RefreshRecommendedBathes?id=: recommends, per material still short, the
     * batches of the in-stock boxes, oldest box first, until the demand is covered.
     */
    static Object claimRefreshBatches(Req r) {
        JsonObject c = openClaim(r.store, r.queryInt("id"));
        int claimId = Json.integer(c, "id");
        r.store.all("materialClaimBatches").removeIf(b -> Json.matches(Json.get(b, "materialClaimId"), claimId));
        for (JsonObject line : where(r.store, "materialClaimMaterials", "materialClaimId", claimId)) {
            JsonObject sum = summary(r.store, line);
            double left = num(sum, "totalQuantity") - num(sum, "selectedQuantity");
            List<String> batches = new ArrayList<>();
            for (JsonObject b : where(r.store, "materialBoxes", "materialId", Json.integer(line, "materialId"))) {
                if (left <= 0) break;
                if (!inStock(b) || claimedBy(r.store, b) != null) continue;
                String batch = Json.str(b, "serialNumber");
                left -= num(b, "quantity");
                if (batch == null || batches.contains(batch)) continue;
                batches.add(batch);
                r.store.add("materialClaimBatches", Json.obj("materialClaimId", claimId,
                        "materialId", Json.integer(line, "materialId"),
                        "materialCode", Json.str(line, "materialCode"),
                        "materialName", Json.str(line, "materialName"),
                        "materialSpec", Json.str(line, "materialSpec"),
                        "batchNumber", batch,
                        "demandQuantity", num(b, "quantity")));
            }
        }
        return null;
    }

    /** A claim that boxes may still be added to or removed from. */
    static JsonObject openClaim(Store s, Integer id) {
        if (id == null) throw new ApiError("No material claim given");
        JsonObject c = claim(s, id);
        String status = Json.str(c, "status");
        if (!"Confirmed".equals(status) && !"OffShelf".equals(status)) {
            throw new ApiError("Material claim " + Json.str(c, "number") + " is " + status + " and cannot be changed");
        }
        return c;
    }

    /** The claim item holding a box on any claim not yet transferred, or null. */
    static JsonObject claimedBy(Store s, JsonObject box) {
        for (JsonObject i : where(s, "materialClaimItems", "materialBoxId", Json.integer(box, "id"))) {
            if (!"Received".equals(Json.str(i, "status"))) return i;
        }
        return null;
    }

    /** Claims a box for a claim line, checking the material, stock, batch and what is left. */
    static JsonObject claimBox(Req r, JsonObject c, JsonObject b, Integer materialId, String reason) {
        int claimId = Json.integer(c, "id");
        int mid = materialId == null ? Json.integer(b, "materialId") : materialId;
        JsonObject line = claimLine(r.store, claimId, mid);
        String code = Json.str(b, "code");
        if (Json.integer(b, "materialId") != mid) {
            throw new ApiError("Box " + code + " holds " + Json.str(b, "materialCode") + ", not " + Json.str(line, "materialCode"));
        }
        if (!inStock(b) || Json.get(b, "productionUnitId") != null) throw new ApiError("Box " + code + " is not in warehouse stock");
        String reserved = reservedBy(r.store, b);
        if (reserved != null) throw new ApiError(reserved);
        JsonObject sum = summary(r.store, line);
        if (num(sum, "selectedQuantity") >= num(sum, "totalQuantity")) {
            throw new ApiError("Material " + Json.str(line, "materialCode") + " is already fully claimed");
        }
        List<JsonObject> batches = where(r.store, "materialClaimBatches", "materialClaimId", claimId, "materialId", mid);
        boolean recommended = batches.isEmpty()
                || batches.stream().anyMatch(x -> Json.matches(Json.get(x, "batchNumber"), Json.str(b, "serialNumber")));
        if (!recommended && (reason == null || reason.isBlank())) {
            throw new ApiError("Batch " + Json.str(b, "serialNumber") + " of box " + code
                    + " is not a recommended batch; give the reason for using it");
        }
        return r.store.add("materialClaimItems", Json.obj("materialClaimId", claimId, "materialId", mid,
                "materialBoxId", Json.integer(b, "id"), "boxCode", code, "quantity", num(b, "quantity"),
                "status", "Confirmed", "reason", recommended ? null : reason));
    }

    /** POST MaterialClaims/AddBox {materialClaimId, materialId, boxCode, reason?}: the box. */
    static Object claimAddBox(Req r) {
        JsonObject c = openClaim(r.store, r.fieldInt("materialClaimId"));
        JsonObject b = boxByCode(r.store, r.fieldString("boxCode"));
        claimBox(r, c, b, r.fieldInt("materialId"), r.fieldString("reason"));
        return boxView(r.store, b);
    }

    /** POST MaterialClaims/SelectBox {materialClaimId, boxId}: the claimed quantity. */
    static Object claimSelectBox(Req r) {
        JsonObject c = openClaim(r.store, r.fieldInt("materialClaimId"));
        JsonObject item = claimBox(r, c, box(r.store, r.fieldInt("boxId")), null, null);
        return num(item, "quantity");
    }

    static JsonObject removeClaimItem(Req r) {
        JsonObject c = openClaim(r.store, r.fieldInt("materialClaimId"));
        Integer boxId = r.fieldInt(r.field("oldBoxId") != null ? "oldBoxId" : "boxId");
        for (JsonObject i : where(r.store, "materialClaimItems", "materialClaimId", Json.integer(c, "id"), "materialBoxId", boxId)) {
            if ("Confirmed".equals(Json.str(i, "status"))) {
                r.store.all("materialClaimItems").remove(i);
                return i;
            }
            throw new ApiError("Box " + Json.str(i, "boxCode") + " is already " + Json.str(i, "status"));
        }
        throw new ApiError("Box " + boxId + " is not in material claim " + Json.str(c, "number"));
    }

    /** POST MaterialClaims/RemoveBox and DeselectBox {materialClaimId, boxId}. */
    static Object claimRemoveBox(Req r) {
        return -num(removeClaimItem(r), "quantity");
    }

    /** POST MaterialClaims/ReplaceBox {materialClaimId, oldBoxId, newBoxCode|newBoxId, reason?}: the new box. */
    static Object claimReplaceBox(Req r) {
        JsonObject c = openClaim(r.store, r.fieldInt("materialClaimId"));
        JsonObject old = removeClaimItem(r);
        JsonObject b = r.fieldInt("newBoxId") != null ? box(r.store, r.fieldInt("newBoxId")) : boxByCode(r.store, r.fieldString("newBoxCode"));
        try {
            claimBox(r, c, b, Json.integer(old, "materialId"), r.fieldString("reason"));
        } catch (ApiError e) {
            r.store.all("materialClaimItems").add(old);
            throw e;
        }
        return boxView(r.store, b);
    }

    /**
     * Splits {@code quantity} off a box into a new box, which is returned; the box keeps the rest.
     * With useNewBox the new box takes the box's place on the claim or supplement item.
     */
    static JsonObject split(Store s, JsonObject b, Double quantity) {
        double q = quantity == null ? 0 : quantity;
        if (q <= 0 || q >= num(b, "quantity")) {
            throw new ApiError("Split quantity must be more than 0 and less than " + num(b, "quantity"));
        }
        b.addProperty("quantity", num(b, "quantity") - q);
        return newBoxFrom(s, b, q);
    }

    /** POST MaterialClaims/SplitBox {materialClaimId, boxId, splitQuantity, useNewBox}: the new box. */
    static Object claimSplitBox(Req r) {
        JsonObject c = openClaim(r.store, r.fieldInt("materialClaimId"));
        JsonObject b = box(r.store, r.fieldInt("boxId"));
        JsonObject item = null;
        for (JsonObject i : where(r.store, "materialClaimItems", "materialClaimId", Json.integer(c, "id"), "materialBoxId", Json.integer(b, "id"))) item = i;
        JsonElement useNew = r.field("useNewBox");
        JsonObject part = split(r.store, b, r.field("splitQuantity") == null ? null : r.field("splitQuantity").getAsDouble());
        JsonObject kept = useNew == null || useNew.getAsBoolean() ? part : b;
        if (item != null) {
            item.addProperty("materialBoxId", Json.integer(kept, "id"));
            item.addProperty("boxCode", Json.str(kept, "code"));
            item.addProperty("quantity", num(kept, "quantity"));
        }
        return boxView(r.store, part);
    }

    /**
     * POST MaterialBoxes/SplitBox?boxId=&splitQuantity=&useNewBox=: splits a box (see split); a
     * claim holding the box keeps it, or takes the new box with useNewBox. Returns the new box.
     */
    static Object boxSplit(Req r) {
        JsonObject b = box(r.store, r.queryInt("boxId"));
        if (!inStock(b)) throw new ApiError("Box " + Json.str(b, "code") + " is not in stock");
        String q = r.query("splitQuantity");
        Double quantity;
        try {
            quantity = q == null ? null : Double.valueOf(q);
        } catch (NumberFormatException e) {
            throw new ApiError("Invalid splitQuantity: " + q);
        }
        JsonObject part = split(r.store, b, quantity);
        JsonObject kept = Boolean.FALSE.equals(r.queryBool("useNewBox")) ? b : part;
        JsonObject item = claimedBy(r.store, b);
        if (item != null) {
            item.addProperty("materialBoxId", Json.integer(kept, "id"));
            item.addProperty("boxCode", Json.str(kept, "code"));
            item.addProperty("quantity", num(kept, "quantity"));
        }
        return boxView(r.store, part);
    }

    /** Errors {id: materialId, key: code, value} for each claim line not fully claimed. */
    static JsonArray shortLines(Store s, int claimId) {
        JsonArray errors = new JsonArray();
        for (JsonObject line : where(s, "materialClaimMaterials", "materialClaimId", claimId)) {
            JsonObject sum = summary(s, line);
            double left = num(sum, "totalQuantity") - num(sum, "selectedQuantity");
            if (left > 0) {
                errors.add(Json.obj("id", Json.integer(line, "materialId"), "key", Json.str(line, "materialCode"),
                        "value", "Short of " + left));
            }
        }
        return errors;
    }

    /**
     * POST MaterialClaims/{id}/transferStock: moves every prepared box of the claim to the stock
     * location of its production line; the claim becomes Received.
     */
    static Object claimTransferStock(Req r) {
        JsonObject c = claim(r.store, r.pathInt("id"));
        String status = Json.str(c, "status");
        if (!"Confirmed".equals(status) && !"OffShelf".equals(status) && !"Sent".equals(status)) {
            throw new ApiError("Material claim " + Json.str(c, "number") + " is " + status);
        }
        int claimId = Json.integer(c, "id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : where(r.store, "materialClaimItems", "materialClaimId", claimId)) {
            if (!"Received".equals(Json.str(i, "status"))) items.add(i);
        }
        if (items.isEmpty()) throw new ApiError("No boxes have been prepared for " + Json.str(c, "number"));
        JsonArray errors = shortLines(r.store, claimId);
        if (!errors.isEmpty()) throw new ApiError(null, "Some materials are not fully prepared", errors);
        JsonObject unit = r.store.byId("productionUnits", Json.integer(c, "productionUnitId"));
        JsonObject transfer = transfer(r, unit, items, "MaterialClaim", claimId, Json.str(c, "number"));
        c.addProperty("status", "Received");
        c.addProperty("receiveTime", Store.now());
        c.addProperty("updateTime", Store.now());
        List<JsonObject> reply = new ArrayList<>();
        reply.add(transfer);
        return reply;
    }

    /** Moves the boxes of the items to the line's stock; records one stock transfer. */
    static JsonObject transfer(Req r, JsonObject unit, List<JsonObject> items, String sourceType, int sourceId, String sourceNumber) {
        Integer dest = unit == null ? null : Json.integer(unit, "locationId");
        if (dest == null) throw new ApiError("The production line has no stock location");
        JsonArray lines = new JsonArray();
        for (JsonObject i : items) {
            JsonObject b = box(r.store, Json.integer(i, "materialBoxId"));
            lines.add(Json.obj("boxId", Json.integer(b, "id"), "sourceLocationId", Json.integer(b, "locationId"),
                    "destinationLocationId", dest));
            moveBox(r.store, b, dest);
            b.addProperty("productionUnitId", Json.integer(unit, "id"));
            b.addProperty("productionUnitCode", Json.str(unit, "code"));
            b.addProperty("productionUnitName", Json.str(unit, "name"));
            i.addProperty("status", "Received");
        }
        int id = r.store.nextId("stockTransfers");
        return r.store.add("stockTransfers", Json.obj("id", id, "number", String.format("ST%06d", id),
                "createTime", Store.now(), "createBy", userId(r), "sourceType", sourceType, "sourceId", sourceId,
                "sourceNumber", sourceNumber, "items", lines));
    }

    /**
     * POST MaterialClaims/{id}/OffShelf: every prepared box of the claim goes onto a new stock-out
     * form (status OffShelf, reason Production); the claim becomes OffShelf.
     */
    static Object claimOffShelf(Req r) {
        JsonObject c = openClaim(r.store, r.pathInt("id"));
        int claimId = Json.integer(c, "id");
        List<JsonObject> items = where(r.store, "materialClaimItems", "materialClaimId", claimId, "status", "Confirmed");
        if (items.isEmpty()) throw new ApiError("No boxes have been selected for " + Json.str(c, "number"));
        JsonArray errors = shortLines(r.store, claimId);
        if (!errors.isEmpty()) throw new ApiError(null, "Some materials are not fully selected", errors);
        int id = r.store.nextId("stockOuts");
        JsonArray lines = new JsonArray();
        for (JsonObject i : items) {
            JsonObject b = box(r.store, Json.integer(i, "materialBoxId"));
            lines.add(Json.obj("id", lines.size() + 1, "materialId", Json.integer(b, "materialId"),
                    "materialCode", Json.str(b, "materialCode"), "materialName", Json.str(b, "materialName"),
                    "specification", Json.str(b, "materialSpecification"), "boxId", Json.integer(b, "id"),
                    "boxCode", Json.str(b, "code"), "locationId", Json.integer(b, "locationId"),
                    "locationCode", Json.str(b, "locationCode"), "locationName", Json.str(b, "locationName"),
                    "quantity", num(i, "quantity")));
            i.addProperty("status", "OffShelf");
        }
        c.addProperty("status", "OffShelf");
        c.addProperty("updateTime", Store.now());
        return r.store.add("stockOuts", Json.obj("id", id, "number", String.format("SO%06d", id),
                "status", "OffShelf", "reason", "Production", "sourceType", "MaterialClaim", "sourceId", claimId,
                "sourceNumber", Json.str(c, "number"), "sourceTypeName", "Material claim",
                "createBy", userId(r), "createUserName", userName(r), "createTime", Store.now(), "items", lines));
    }

    // ---------------------------------------------------------------- material supplements (job 46)

    static JsonObject supplement(Store s, int id) {
        JsonObject m = s.byId("materialSupplements", id);
        if (m == null) throw ApiError.notExist("Material supplement " + id);
        return m;
    }

    static JsonObject supplementItem(Store s, Integer id) {
        JsonObject i = id == null ? null : s.byId("materialSupplementItems", id);
        if (i == null) throw ApiError.notExist("Material supplement item " + id);
        return i;
    }

    /** The boxes assigned to a supplement item. */
    static List<JsonObject> supplementBoxes(Store s, int itemId) {
        return where(s, "materialSupplementBoxes", "itemId", itemId);
    }

    static JsonObject supplementItemView(Store s, JsonObject item) {
        JsonObject v = item.deepCopy();
        double selected = 0;
        List<JsonObject> boxes = supplementBoxes(s, Json.integer(item, "id"));
        for (JsonObject b : boxes) selected += num(b, "quantity");
        v.addProperty("boxesCount", boxes.size());
        v.addProperty("selectedQuantity", selected);
        v.add("errorMessage", null);
        return v;
    }

    static JsonObject supplementView(Store s, JsonObject sup, boolean withItems) {
        JsonObject v = sup.deepCopy();
        JsonArray items = new JsonArray();
        if (withItems) {
            for (JsonObject i : where(s, "materialSupplementItems", "materialSupplementId", Json.integer(sup, "id"))) {
                items.add(supplementItemView(s, i));
            }
        }
        v.add("items", items);
        return v;
    }

    /** GET MaterialSupplements and MaterialSupplements/Summary?status=&pageSize=&pageIndex= */
    static Object supplementPage(Req r) {
        List<String> statuses = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.all("materialSupplements")) {
            if (statuses.isEmpty() || statuses.stream().anyMatch(st -> st.equalsIgnoreCase(Json.str(m, "status")))) {
                rows.add(supplementView(r.store, m, false));
            }
        }
        return r.page(rows);
    }

    /** GET MaterialSupplements/Entity?number=&withItems= */
    static Object supplementEntity(Req r) {
        String number = r.query("number");
        JsonObject m = number == null ? null : r.store.find("materialSupplements", "number", number);
        if (m == null) throw ApiError.notExist("Material supplement " + number);
        return supplementView(r.store, m, !Boolean.FALSE.equals(r.queryBool("withItems")));
    }

    /** GET MaterialSupplementItems/{id} */
    static Object supplementItemGet(Req r) {
        return supplementItemView(r.store, supplementItem(r.store, r.pathInt("id")));
    }

    /** GET MaterialSupplementItems/{id}/Boxes: the assigned boxes as MaterialSupplementBox. */
    static Object supplementItemBoxes(Req r) {
        return supplementBoxes(r.store, Json.integer(supplementItem(r.store, r.pathInt("id")), "id"));
    }

    /** A message when a box is already taken by a claim or supplement not yet transferred, else null. */
    static String reservedBy(Store s, JsonObject box) {
        JsonObject held = claimedBy(s, box);
        if (held != null) {
            return "Box " + Json.str(box, "code") + " is already claimed by "
                    + Json.str(s.byId("materialClaims", Json.integer(held, "materialClaimId")), "number");
        }
        for (JsonObject b : where(s, "materialSupplementBoxes", "materialBoxId", Json.integer(box, "id"))) {
            if (!"Received".equals(Json.str(b, "status"))) {
                JsonObject item = s.byId("materialSupplementItems", Json.integer(b, "itemId"));
                return "Box " + Json.str(box, "code") + " is already taken by supplement "
                        + Json.str(s.byId("materialSupplements", Json.integer(item, "materialSupplementId")), "number");
            }
        }
        return null;
    }

    /** GET MaterialSupplementItems/RecommendBoxes?id=: free in-stock boxes of the material, oldest batch first. */
    static Object supplementRecommend(Req r) {
        JsonObject item = supplementItem(r.store, r.queryInt("id"));
        double left = num(item, "quantity") - num(supplementItemView(r.store, item), "selectedQuantity");
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject b : where(r.store, "materialBoxes", "materialId", Json.integer(item, "materialId"))) {
            if (inStock(b) && Json.get(b, "productionUnitId") == null && reservedBy(r.store, b) == null) free.add(b);
        }
        free.sort((a, b) -> String.valueOf(Json.str(a, "serialNumber")).compareTo(String.valueOf(Json.str(b, "serialNumber"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : free) {
            if (left <= 0) break;
            rows.add(boxView(r.store, b));
            left -= num(b, "quantity");
        }
        return rows;
    }

    /** A supplement item whose supplement is still Confirmed. */
    static JsonObject openSupplementItem(Req r) {
        JsonObject item = supplementItem(r.store, r.pathInt("id"));
        JsonObject sup = supplement(r.store, Json.integer(item, "materialSupplementId"));
        if (!"Confirmed".equals(Json.str(sup, "status"))) {
            throw new ApiError("Material supplement " + Json.str(sup, "number") + " is " + Json.str(sup, "status") + " and cannot be changed");
        }
        return item;
    }

    /** POST MaterialSupplementItems/{id}/AddBox?boxCode=: the box, now assigned to the item. */
    static Object supplementAddBox(Req r) {
        JsonObject item = openSupplementItem(r);
        JsonObject b = boxByCode(r.store, r.query("boxCode"));
        String code = Json.str(b, "code");
        if (!Json.matches(Json.get(b, "materialId"), Json.integer(item, "materialId"))) {
            throw new ApiError("Box " + code + " holds " + Json.str(boxView(r.store, b), "materialCode") + ", not " + Json.str(item, "materialCode"));
        }
        if (!inStock(b) || Json.get(b, "productionUnitId") != null) throw new ApiError("Box " + code + " is not in warehouse stock");
        String reserved = reservedBy(r.store, b);
        if (reserved != null) throw new ApiError(reserved);
        if (num(supplementItemView(r.store, item), "selectedQuantity") >= num(item, "quantity")) {
            throw new ApiError("Material " + Json.str(item, "materialCode") + " is already fully supplied");
        }
        JsonObject v = boxView(r.store, b);
        r.store.add("materialSupplementBoxes", Json.obj("itemId", Json.integer(item, "id"),
                "materialId", Json.integer(b, "materialId"), "materialCode", Json.str(v, "materialCode"),
                "materialName", Json.str(v, "materialName"), "materialSpecification", Json.str(v, "materialSpecification"),
                "materialBoxId", Json.integer(b, "id"), "materialBoxCode", code, "locationId", Json.integer(b, "locationId"),
                "locationCode", Json.str(b, "locationCode"), "locationName", Json.str(b, "locationName"),
                "quantity", num(b, "quantity"), "status", "Confirmed"));
        return v;
    }

    static JsonObject supplementBox(Req r, JsonObject item, Integer boxId) {
        for (JsonObject sb : supplementBoxes(r.store, Json.integer(item, "id"))) {
            if (Json.matches(Json.get(sb, "materialBoxId"), boxId)) return sb;
        }
        throw new ApiError("Box " + boxId + " is not assigned to this item");
    }

    /** POST MaterialSupplementItems/{id}/RemoveBox?boxId=: the box, no longer assigned. */
    static Object supplementRemoveBox(Req r) {
        JsonObject item = openSupplementItem(r);
        JsonObject sb = supplementBox(r, item, r.queryInt("boxId"));
        r.store.all("materialSupplementBoxes").remove(sb);
        return boxView(r.store, box(r.store, Json.integer(sb, "materialBoxId")));
    }

    /** POST MaterialSupplementItems/{id}/SplitBox {boxId, splitQuantity, useNewBox}: the new box. */
    static Object supplementSplitBox(Req r) {
        JsonObject item = openSupplementItem(r);
        JsonObject sb = supplementBox(r, item, r.fieldInt("boxId"));
        JsonObject b = box(r.store, Json.integer(sb, "materialBoxId"));
        JsonElement useNew = r.field("useNewBox");
        JsonObject part = split(r.store, b, r.field("splitQuantity") == null ? null : r.field("splitQuantity").getAsDouble());
        JsonObject kept = useNew == null || useNew.getAsBoolean() ? part : b;
        sb.addProperty("materialBoxId", Json.integer(kept, "id"));
        sb.addProperty("materialBoxCode", Json.str(kept, "code"));
        sb.addProperty("quantity", num(kept, "quantity"));
        return boxView(r.store, part);
    }

    /**
     * POST MaterialSupplements/{id}/TransferStock: moves the assigned boxes to the stock location
     * of the supplement's production line; the supplement becomes Received.
     */
    static Object supplementTransfer(Req r) {
        JsonObject sup = supplement(r.store, r.pathInt("id"));
        if (!"Confirmed".equals(Json.str(sup, "status"))) {
            throw new ApiError("Material supplement " + Json.str(sup, "number") + " is " + Json.str(sup, "status"));
        }
        List<JsonObject> boxes = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonObject item : where(r.store, "materialSupplementItems", "materialSupplementId", Json.integer(sup, "id"))) {
            List<JsonObject> assigned = supplementBoxes(r.store, Json.integer(item, "id"));
            boxes.addAll(assigned);
            double left = num(item, "quantity") - num(supplementItemView(r.store, item), "selectedQuantity");
            if (left > 0) {
                errors.add(Json.obj("id", Json.integer(item, "materialId"), "key", Json.str(item, "materialCode"), "value", "Short of " + left));
            }
        }
        if (boxes.isEmpty()) throw new ApiError("No boxes have been taken for " + Json.str(sup, "number"));
        if (!errors.isEmpty()) throw new ApiError(null, "Some materials are not fully supplied", errors);
        transfer(r, r.store.byId("productionUnits", Json.integer(sup, "productionUnitId")), boxes,
                "MaterialSupplement", Json.integer(sup, "id"), Json.str(sup, "number"));
        sup.addProperty("status", "Received");
        sup.addProperty("updateTime", Store.now());
        sup.addProperty("updateUserName", userName(r));
        return null;
    }

    // ---------------------------------------------------------------- production units and feeding (jobs 47, 48)

    static JsonObject unit(Store s, Integer id) {
        JsonObject u = id == null ? null : s.byId("productionUnits", id);
        if (u == null) throw ApiError.notExist("Production unit " + id);
        return u;
    }

    static String typeCode(JsonObject unit) {
        return Json.str(Json.get(unit, "type") == null ? null : Json.get(unit, "type").getAsJsonObject(), "code");
    }

    /** GET ProductionUnits/{id} */
    static Object unitGet(Req r) {
        return unit(r.store, r.pathInt("id"));
    }

    /** GET ProductionUnits/codes/{code}?typeCode=: a unit by code, of the given type when one is given. */
    static Object unitByCode(Req r) {
        JsonObject u = r.store.find("productionUnits", "code", r.path("code"));
        if (u == null) throw ApiError.notExist("Production unit " + r.path("code"));
        String type = r.query("typeCode");
        if (type != null && !type.equalsIgnoreCase(typeCode(u))) {
            throw new ApiError(r.path("code") + " is not a " + type);
        }
        return u;
    }

    static List<JsonObject> units(Req r, Integer parentId) {
        String words = r.query("searchWords");
        String type = r.query("productionUnitType");
        Boolean enabled = r.queryBool("isEnabled");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.store.all("productionUnits")) {
            if (parentId != null && !Json.matches(Json.get(u, "parentId"), parentId)) continue;
            if (type != null && !type.equalsIgnoreCase(typeCode(u))) continue;
            if (enabled != null && enabled != flag(u, "isEnabled")) continue;
            if (words != null && !(Json.str(u, "code") + " " + Json.str(u, "name")).toLowerCase().contains(words.toLowerCase())) continue;
            rows.add(u);
        }
        return rows;
    }

    /** GET ProductionUnits/roots: the units without a parent. */
    static Object unitRoots(Req r) {
        return r.page(units(r, 0));
    }

    /** GET ProductionUnits/subItems?parentId= */
    static Object unitSubItems(Req r) {
        return r.page(units(r, r.queryInt("parentId")));
    }

    /** GET ProductionUnits?searchWords=&productionUnitType=&isEnabled= (paged) */
    static Object unitSearch(Req r) {
        return r.page(units(r, null));
    }

    /** GET ProductionUnits/List?productionUnitType=&searchWords= */
    static Object unitList(Req r) {
        return units(r, null);
    }

    /** GET ProductionOrders/ProductionUnitTasks?productionUnitCode=&searchWords=&status= (paged) */
    static Object unitTasks(Req r) {
        String code = r.query("productionUnitCode");
        String words = r.query("searchWords");
        List<String> statuses = r.queryList("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.store.all("productionOrders")) {
            if (code != null && !code.equalsIgnoreCase(Json.str(o, "productionUnitCode"))) continue;
            if (!statuses.isEmpty() && statuses.stream().noneMatch(st -> st.equalsIgnoreCase(Json.str(o, "status")))) continue;
            if (words != null && !(Json.str(o, "number") + " " + Json.str(o, "materialCode")).toLowerCase().contains(words.toLowerCase())) continue;
            rows.add(o);
        }
        return r.page(rows);
    }

    /** The boxes delivered to a line's stock and not yet fed. */
    static boolean atLine(JsonObject unit, JsonObject box) {
        return inStock(box) && Json.matches(Json.get(box, "productionUnitId"), Json.integer(unit, "id"))
                && Json.integer(unit, "locationId") != null
                && Json.matches(Json.get(box, "locationId"), Json.integer(unit, "locationId"));
    }

    /** GET ProductionUnitMaterials/{id}/MaterialClaimBoxes */
    static Object unitClaimBoxes(Req r) {
        JsonObject u = unit(r.store, r.pathInt("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : r.store.all("materialBoxes")) if (atLine(u, b)) rows.add(boxView(r.store, b));
        return rows;
    }

    /** Feeds boxes to a line: each leaves stock and a feeding record is kept. */
    static void feed(Req r, JsonObject u, List<JsonObject> boxes, String kind) {
        for (JsonObject b : boxes) {
            r.store.add("productionFeedings", Json.obj("productionUnitId", Json.integer(u, "id"),
                    "productionUnitCode", Json.str(u, "code"), "materialBoxId", Json.integer(b, "id"),
                    "materialBoxCode", Json.str(b, "code"), "materialId", Json.integer(b, "materialId"),
                    "quantity", num(b, "quantity"), "kind", kind, "userId", userId(r), "feedTime", Store.now()));
            b.addProperty("stockStatus", "OutStock");
            moveBox(r.store, b, null);
            b.addProperty("productionUnitId", Json.integer(u, "id"));
            b.addProperty("productionUnitCode", Json.str(u, "code"));
            b.addProperty("productionUnitName", Json.str(u, "name"));
        }
    }

    static List<JsonObject> feedingBoxes(Req r, java.util.function.Function<JsonObject, String> check) {
        JsonArray ids = r.fieldArray("materialBoxIds");
        if (ids.isEmpty()) throw new ApiError("No boxes to feed");
        List<JsonObject> boxes = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject b = r.store.byId("materialBoxes", id.getAsInt());
            String problem = b == null ? "Box " + id + " does not exist" : check.apply(b);
            if (problem != null) errors.add(Json.obj("id", id.getAsInt(), "key", b == null ? null : Json.str(b, "code"), "value", problem));
            else boxes.add(b);
        }
        if (!errors.isEmpty()) throw new ApiError(null, null, errors);
        return boxes;
    }

    /** POST ProductionUnitMaterials/MaterialFeeding {productionUnitId, materialBoxIds}: only boxes in the line's stock. */
    static Object unitFeeding(Req r) {
        JsonObject u = unit(r.store, r.fieldInt("productionUnitId"));
        feed(r, u, feedingBoxes(r, b -> atLine(u, b) ? null : "Box " + Json.str(b, "code") + " is not in the stock of " + Json.str(u, "code")), "Claim");
        return null;
    }

    static String jitProblem(Store s, JsonObject b) {
        if (!inStock(b)) return "Box " + Json.str(b, "code") + " is not in stock";
        if (Json.get(b, "productionUnitId") != null) return "Box " + Json.str(b, "code") + " is already at " + Json.str(b, "productionUnitCode");
        return reservedBy(s, b);
    }

    /** GET JitProductions/ProductionFeedingBoxes?code=: an in-stock box that may be fed. */
    static Object jitFeedingBox(Req r) {
        JsonObject b = boxByCode(r.store, r.query("code"));
        String problem = jitProblem(r.store, b);
        if (problem != null) throw new ApiError(problem);
        return boxView(r.store, b);
    }

    /** POST JitProductions/MaterialFeeding {productionUnitId, materialBoxIds}: any free in-stock boxes. */
    static Object jitFeeding(Req r) {
        JsonObject u = unit(r.store, r.fieldInt("productionUnitId"));
        feed(r, u, feedingBoxes(r, b -> jitProblem(r.store, b)), "Jit");
        return null;
    }

    // ---------------------------------------------------------------- finish packing, box calibration (jobs 50, 51)

    /**
     * POST FinishPacking {materialId, productionUnitId, productCodes, printBoxCode}: packs the
     * finished products of one material into a new box at the line's stock; with printBoxCode the
     * box tag goes to the print queue. Returns {materialBox, productCodes}.
     */
    static Object finishPacking(Req r) {
        JsonObject u = unit(r.store, r.fieldInt("productionUnitId"));
        Integer materialId = r.fieldInt("materialId");
        JsonObject m = materialId == null ? null : r.store.byId("materials", materialId);
        if (m == null) throw ApiError.notExist("Material " + materialId);
        JsonArray codes = r.fieldArray("productCodes");
        if (codes.isEmpty()) throw new ApiError("No products to pack");
        double size = num(m, "standardPackageSize");
        if (size > 0 && codes.size() > size) {
            throw new ApiError(codes.size() + " products are more than the package size " + (int) size + " of " + Json.str(m, "code"));
        }
        List<JsonObject> products = new ArrayList<>();
        List<String> problems = new ArrayList<>();
        JsonArray errors = new JsonArray();
        JsonArray results = new JsonArray();
        for (JsonElement c : codes) {
            String code = c.getAsString();
            JsonObject p = r.store.find("products", "trackingNumber", code);
            String problem = p == null ? "does not exist"
                    : !Json.matches(Json.get(p, "materialId"), materialId) ? "is not " + Json.str(m, "code")
                    : Json.get(p, "boxId") != null ? "is already in box " + Json.str(p, "boxCode")
                    : !"ProductionFinished".equals(Json.str(p, "status")) ? "is " + Json.str(p, "status")
                    : null;
            results.add(Json.obj("code", code, "errorMessage", problem));
            if (problem != null) {
                problems.add(code + " " + problem);
                errors.add(Json.obj("id", p == null ? 0 : Json.integer(p, "id"), "key", code, "value", problem));
            } else {
                products.add(p);
            }
        }
        if (!problems.isEmpty()) {
            // The reply still names each product with its problem, for the screen to mark them.
            ApiError refused = new ApiError(null, "Product " + String.join("; ", problems), errors);
            refused.value = Json.obj("materialBox", null, "productCodes", results);
            throw refused;
        }
        int id = r.store.nextId("materialBoxes");
        JsonObject box = r.store.add("materialBoxes", Json.obj("id", id, "code", String.format("FP-%06d", id),
                "vendorBatchNumber", null, "serialNumber", Store.now().substring(0, 10).replace("-", ""),
                "quantity", products.size(), "isEnabled", true, "stockStatus", "InStock", "materialId", materialId,
                "materialCode", Json.str(m, "code"), "materialName", Json.str(m, "name"),
                "materialSpecification", Json.str(m, "specification"), "productionUnitId", Json.integer(u, "id"),
                "productionUnitCode", Json.str(u, "code"), "productionUnitName", Json.str(u, "name"),
                "palletId", null, "palletCode", null));
        moveBox(r.store, box, Json.integer(u, "locationId"));
        for (JsonObject p : products) {
            p.addProperty("boxId", id);
            p.addProperty("boxCode", Json.str(box, "code"));
            p.addProperty("status", "InStock");
        }
        if (!Boolean.FALSE.equals(r.field("printBoxCode") == null ? null : r.field("printBoxCode").getAsBoolean())) {
            JsonArray ids = new JsonArray();
            ids.add(id);
            r.store.add("printJobs", Json.obj("templateCode", "BoxTag", "printerName", null,
                    "productionUnitCode", Json.str(u, "code"), "boxIds", ids, "userId", userId(r), "time", Store.now()));
        }
        return Json.obj("materialBox", boxView(r.store, box), "productCodes", results);
    }

    /**
     * POST ProductBoxes/Calibration {boxId, productIds, calibrationPolicy, targetBoxCode}: the
     * scanned products become the box's contents; products of the box that were not scanned are,
     * by policy, taken out of the box (Auto), moved to the target box (MoveToBox) or left (NotDeal).
     */
    static Object calibration(Req r) {
        JsonObject b = box(r.store, r.fieldInt("boxId"));
        if (!inStock(b)) throw new ApiError("Box " + Json.str(b, "code") + " is not in stock");
        String policy = r.fieldString("calibrationPolicy");
        JsonObject target = null;
        if ("MoveToBox".equals(policy)) {
            target = boxByCode(r.store, r.fieldString("targetBoxCode"));
            if (Json.integer(target, "id").equals(Json.integer(b, "id"))) throw new ApiError("The target box is the box itself");
            if (!Json.matches(Json.get(target, "materialId"), Json.integer(b, "materialId"))) {
                throw new ApiError("Box " + Json.str(target, "code") + " holds another material");
            }
        }
        List<Integer> scanned = new ArrayList<>();
        for (JsonElement e : r.fieldArray("productIds")) scanned.add(e.getAsInt());
        if (scanned.isEmpty()) throw new ApiError("No products were scanned");
        List<JsonObject> scannedRows = new ArrayList<>();
        for (int id : scanned) {
            JsonObject p = r.store.byId("products", id);
            if (p == null) throw ApiError.notExist("Product " + id);
            if (!Json.matches(Json.get(p, "materialId"), Json.integer(b, "materialId"))) {
                throw new ApiError("Product " + Json.str(p, "trackingNumber") + " is not " + Json.str(boxView(r.store, b), "materialCode"));
            }
            scannedRows.add(p);
        }
        for (JsonObject p : where(r.store, "products", "boxId", Json.integer(b, "id"))) {
            if (scanned.contains(Json.integer(p, "id")) || !flag(p, "isEnabled")) continue;
            if ("MoveToBox".equals(policy)) {
                putInBox(r.store, p, target);
            } else if (!"NotDeal".equals(policy)) {
                p.add("boxId", null);
                p.add("boxCode", null);
            }
        }
        for (JsonObject p : scannedRows) putInBox(r.store, p, b);
        for (JsonObject x : target == null ? List.of(b) : List.of(b, target)) {
            int n = 0;
            for (JsonObject p : where(r.store, "products", "boxId", Json.integer(x, "id"))) if (flag(p, "isEnabled")) n++;
            x.addProperty("quantity", n);
        }
        return null;
    }

    static void putInBox(Store s, JsonObject product, JsonObject box) {
        product.addProperty("boxId", Json.integer(box, "id"));
        product.addProperty("boxCode", Json.str(box, "code"));
    }

    // ---------------------------------------------------------------- special vehicles, chassis (jobs 52-54)

    /** GET SpecialVehicles/ParseChassisBarcode?barcode=: a vehicle code as is, or the VIN field of a chassis label. */
    static Object parseChassisBarcode(Req r) {
        String barcode = r.query("barcode");
        if (barcode == null) throw new ApiError("The barcode is empty");
        if (r.store.find("specialVehicles", "code", barcode) != null) return barcode;
        for (String field : barcode.split(";")) {
            if (field.regionMatches(true, 0, "VIN:", 0, 4) && field.length() > 4) return field.substring(4).trim();
        }
        throw new ApiError("Barcode " + barcode + " is neither a vehicle code nor a chassis label");
    }

    static JsonObject vehicleByCode(Store s, String code) {
        JsonObject v = code == null ? null : s.find("specialVehicles", "code", code);
        if (v == null) throw ApiError.notExist("Special vehicle " + code);
        return v;
    }

    /** POST SpecialVehicles/CreateVehicle {chassisCode}: a new vehicle on a transferred-in chassis, produced at once. */
    static Object createVehicle(Req r) {
        String code = r.fieldString("chassisCode");
        JsonObject c = code == null ? null : r.store.find("chassis", "code", code);
        if (c == null) throw ApiError.notExist("Chassis " + code);
        if (!"InStock".equals(Json.str(c, "status"))) throw new ApiError("Chassis " + code + " is " + Json.str(c, "status"));
        JsonObject used = r.store.find("specialVehicles", "chassisCode", code);
        if (used != null) throw new ApiError("Chassis " + code + " is already used by vehicle " + Json.str(used, "code"));
        int id = r.store.nextId("specialVehicles");
        c.addProperty("status", "Used");
        return r.store.add("specialVehicles", Json.obj("id", id, "code", String.format("SV-%04d", id),
                "chassisId", Json.integer(c, "id"), "chassisCode", code, "status", "Produced",
                "createTime", Store.now(), "createBy", userId(r), "producedTime", Store.now(), "producedBy", userId(r),
                "shippedTime", null, "shippedBy", null));
    }

    /** POST SpecialVehicles/VehicleProductionComplete {vehicleCode}: a New vehicle becomes Produced. */
    static Object vehicleComplete(Req r) {
        JsonObject v = vehicleByCode(r.store, r.fieldString("vehicleCode"));
        if (!"New".equals(Json.str(v, "status"))) throw new ApiError("Vehicle " + Json.str(v, "code") + " is already " + Json.str(v, "status"));
        v.addProperty("status", "Produced");
        v.addProperty("producedTime", Store.now());
        v.addProperty("producedBy", userId(r));
        return v;
    }

    /** GET SpecialVehicles/EntityAnyCode?code=: a vehicle by its code or its chassis code. */
    static Object vehicleAnyCode(Req r) {
        String code = r.query("code");
        JsonObject v = code == null ? null : r.store.find("specialVehicles", "code", code);
        if (v == null && code != null) v = r.store.find("specialVehicles", "chassisCode", code);
        if (v == null) throw ApiError.notExist("Special vehicle " + code);
        return v;
    }

    /** POST SpecialVehicles/ShipVehicles {vehicleIds}: every vehicle must be Produced; all become Shipped. */
    static Object shipVehicles(Req r) {
        JsonArray ids = r.fieldArray("vehicleIds");
        if (ids.isEmpty()) throw new ApiError("No vehicles to ship");
        List<JsonObject> vehicles = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject v = r.store.byId("specialVehicles", id.getAsInt());
            if (v == null) errors.add(Json.obj("id", id.getAsInt(), "key", null, "value", "Vehicle " + id + " does not exist"));
            else if (!"Produced".equals(Json.str(v, "status"))) {
                errors.add(Json.obj("id", id.getAsInt(), "key", Json.str(v, "code"), "value", "Vehicle is " + Json.str(v, "status")));
            } else vehicles.add(v);
        }
        if (!errors.isEmpty()) throw new ApiError(null, null, errors);
        for (JsonObject v : vehicles) {
            v.addProperty("status", "Shipped");
            v.addProperty("shippedTime", Store.now());
            v.addProperty("shippedBy", userId(r));
        }
        return null;
    }

    /** POST SpecialVehicles/ChassisTransferIn {codes}: chassis in transit come into stock. */
    static Object chassisTransferIn(Req r) {
        JsonArray codes = r.fieldArray("codes");
        if (codes.isEmpty()) throw new ApiError("No chassis to transfer in");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : codes) {
            String code = e.getAsString();
            JsonObject c = r.store.find("chassis", "code", code);
            if (c == null) errors.add(Json.obj("id", 0, "key", code, "value", "Chassis " + code + " does not exist"));
            else if (!"InTransit".equals(Json.str(c, "status"))) {
                errors.add(Json.obj("id", Json.integer(c, "id"), "key", code, "value", "Chassis " + code + " is " + Json.str(c, "status")));
            } else rows.add(c);
        }
        if (!errors.isEmpty()) throw new ApiError(null, null, errors);
        for (JsonObject c : rows) {
            c.addProperty("status", "InStock");
            c.addProperty("transferInTime", Store.now());
            c.addProperty("transferInBy", userId(r));
        }
        return null;
    }
}
