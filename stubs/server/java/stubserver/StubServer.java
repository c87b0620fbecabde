// Stand-in for the app's backend server, for running and testing the app without the real one.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP server on 127.0.0.1 that answers the app's calls from the in-memory {@link Store}.
 *
 * <p>Adding a route: one line in {@link #routes()} ({@code route} when the app sends its bearer
 * token, {@code open} when it calls before signing in) and a static handler {@code Object x(Req r)}
 * in the routes class of its entity group. A handler returns the envelope's {@code value} (a
 * JsonElement, a list, a scalar, or null), {@code r.page(rows)} for paged routes, a {@link Raw} for
 * non-JSON replies, or throws {@link ApiError} for an unknown code or a broken rule.
 *
 * <p>Paths are matched ignoring letter case, with repeated slashes collapsed; {@code {name}}
 * segments are read with {@code r.path("name")}. A literal segment wins over a {@code {name}} one.
 */
public final class StubServer {
    /** A route handler; see the class comment. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean signedIn;
        final Handler handler;
        final int placeholders;

        Route(String method, String path, boolean signedIn, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.signedIn = signedIn;
            this.handler = handler;
            int n = 0;
            for (String s : segments) if (s.startsWith("{")) n++;
            this.placeholders = n;
        }

        /** The {name} values when the path fits, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equalsIgnoreCase(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer = System.currentTimeMillis();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** The route table: method, path, handler. */
    private void routes() {
        // Start: update check, sign-in, permissions, menus, crash logs
        open("GET", "/api/core/ProgramComponents/Last", StartRoutes::lastVersion);
        open("GET", "/api/core/ProgramFiles/pda/last/app-release.apk/md5", StartRoutes::apkMd5);
        open("GET", "/api/core/ProgramFiles/pda/last/app-release.apk", StartRoutes::apk);
        open("POST", "/api/core/sessionToken", StartRoutes::login);
        route("GET", "/api/core/sessionToken", StartRoutes::session);
        route("GET", "/api/core/account/permissions", StartRoutes::permissions);
        route("GET", "/api/core/account/menus", StartRoutes::menus);
        route("POST", "/api/PdaCrashLogs/Upload", StartRoutes::uploadCrashLog);
        // Receiving and inspection: supplier deliveries, counting, purchase receipts, delivery receipts, inspections
        route("GET", "/api/core/printTemplates/printers", ReceivingRoutes::printers);
        route("GET", "/api/MaterialBoxes/EntitySummary", ReceivingRoutes::boxSummary);
        route("GET", "/api/supplierDeliveries/Entity", ReceivingRoutes::deliveryByCode);
        route("GET", "/api/supplierDeliveries/Summary", ReceivingRoutes::searchDeliveries);
        route("GET", "/api/supplierDeliveries/Page", ReceivingRoutes::searchDeliveries);
        route("GET", "/api/supplierDeliveries/MaterialBoxes", ReceivingRoutes::deliveryMaterialBoxes);
        route("GET", "/api/Partners", ReceivingRoutes::searchPartners);
        route("GET", "/api/Partners/Page", ReceivingRoutes::searchPartners);
        route("GET", "/api/SupplierDeliveryScan/pendingBoxes", ReceivingRoutes::pendingBoxes);
        route("POST", "/api/SupplierDeliveryScan/Counting", ReceivingRoutes::counting);
        route("POST", "/api/SupplierDeliveryScan/MixCounting", ReceivingRoutes::mixCounting);
        route("GET", "/api/SupplierDeliveryReceipts/Numbers/{number}", ReceivingRoutes::receiptByNumber);
        route("POST", "/api/SupplierDeliveryReceipts/print", ReceivingRoutes::printReceipt);
        route("GET", "/api/SupplierDeliveryReceipts/Search", ReceivingRoutes::searchReceipts);
        route("GET", "/api/SupplierDeliveryReceipts/List", ReceivingRoutes::receiptList);
        route("GET", "/api/DeliveryReceipts/MaterialBoxes", ReceivingRoutes::receiptMaterialBoxes);
        route("GET", "/api/PurchaseOrderItems/Entity", ReceivingRoutes::orderItem);
        route("GET", "/api/SupplierDeliveryBoxes/Box", ReceivingRoutes::deliveryBox);
        route("POST", "/api/SupplierDeliveryScan/PurchaseReceipt", ReceivingRoutes::purchaseReceipt);
        route("GET", "/api/supplierDeliveries/numbers/{number}", ReceivingRoutes::deliveryByNumber);
        route("GET", "/api/supplierDeliveries/{id}/materials", ReceivingRoutes::deliveryMaterials);
        route("POST", "/api/MaterialInspections/SupplierDeliveryInspection", ReceivingRoutes::inspectDelivery);
        route("GET", "/api/SupplierDeliveryReceipts/{id}/materials", ReceivingRoutes::receiptMaterials);
        route("GET", "/api/SupplierDeliveryReceipts/MaterialSummary", ReceivingRoutes::receiptMaterialSummary);
        route("POST", "/api/MaterialInspections/DeliveryReceiptInspection", ReceivingRoutes::inspectReceipt);
        route("GET", "/api/MaterialInspections/BySourceId", ReceivingRoutes::inspectionBySource);
        route("GET", "/api/MaterialInspections/BoxInspectionInfo", ReceivingRoutes::boxInspectionInfo);
        route("GET", "/api/materialCheckRules/list", ReceivingRoutes::checkRules);
        // Box-by-box inspection: mixed box inspection, receipt material box inspection
        route("GET", "/api/MaterialInspections/ReceiptBoxInspections", InspectionRoutes::receiptBoxInspections);
        route("GET", "/api/materialCheckRules/ExtensionProperties", InspectionRoutes::checkRuleProperties);
        route("POST", "/api/MaterialInspections/InspectReceiptBox", InspectionRoutes::inspectReceiptBox);
        route("POST", "/api/MaterialInspections/ResetReceiptBox", InspectionRoutes::resetReceiptBox);
        route("GET", "/api/MaterialInspections/ReceiptMaterials", InspectionRoutes::receiptMaterials);
        route("GET", "/api/MaterialInspections/ReceiptMaterialInfo", InspectionRoutes::receiptMaterialInfo);
        route("GET", "/api/MaterialInspections/ReceiptBoxes", InspectionRoutes::receiptBoxes);
        route("POST", "/api/MaterialInspections/StartInspectReceipt", InspectionRoutes::startInspectReceipt);
        route("POST", "/api/MaterialInspections/FinishInspectReceipt", InspectionRoutes::finishInspectReceipt);

        // Production logistics: material claims, supplements, production units and feeding,
        // finish packing, product box calibration, special vehicles, chassis transfer-in
        route("GET", "/api/core/CommonCodeItems/List", ProductionRoutes::commonCodeItems);
        route("GET", "/api/core/CodeRules/List", ProductionRoutes::codeRules);
        route("GET", "/api/materialBoxes/entity", ProductionRoutes::boxEntity);
        route("GET", "/api/MaterialClaims/Entity", ProductionRoutes::claimEntity);
        route("GET", "/api/MaterialClaims/Numbers/{number}", ProductionRoutes::claimNumber);
        route("GET", "/api/MaterialClaims/Page", ProductionRoutes::claimPage);
        route("GET", "/api/MaterialClaims/Summary", ProductionRoutes::claimPage);
        route("GET", "/api/MaterialClaims/ProductionOrders", ProductionRoutes::claimProductionOrders);
        route("GET", "/api/MaterialClaims/{id}/ItemsSummary", ProductionRoutes::claimItemsSummary);
        route("GET", "/api/MaterialClaims/{id}/ItemSummary", ProductionRoutes::claimItemSummary);
        route("GET", "/api/MaterialClaims/{id}/Boxes", ProductionRoutes::claimBoxesPath);
        route("GET", "/api/MaterialClaims/Boxes", ProductionRoutes::claimBoxesQuery);
        route("GET", "/api/MaterialClaims/{id}/SelectedBoxIds", ProductionRoutes::claimSelectedBoxIds);
        route("GET", "/api/MaterialClaims/MaterialPendingQuantity", ProductionRoutes::claimPending);
        route("GET", "/api/MaterialClaimBatches/List", ProductionRoutes::claimBatches);
        route("POST", "/api/MaterialClaims/RefreshRecommendedBathes", ProductionRoutes::claimRefreshBatches);
        route("POST", "/api/MaterialClaims/AddBox", ProductionRoutes::claimAddBox);
        route("POST", "/api/MaterialClaims/SelectBox", ProductionRoutes::claimSelectBox);
        route("POST", "/api/MaterialClaims/RemoveBox", ProductionRoutes::claimRemoveBox);
        route("POST", "/api/MaterialClaims/DeselectBox", ProductionRoutes::claimRemoveBox);
        route("POST", "/api/MaterialClaims/ReplaceBox", ProductionRoutes::claimReplaceBox);
        route("POST", "/api/MaterialClaims/SplitBox", ProductionRoutes::claimSplitBox);
        route("POST", "/api/MaterialBoxes/SplitBox", ProductionRoutes::boxSplit);
        route("POST", "/api/MaterialClaims/{id}/OffShelf", ProductionRoutes::claimOffShelf);
        route("POST", "/api/MaterialClaims/{id}/transferStock", ProductionRoutes::claimTransferStock);
        route("GET", "/api/MaterialSupplements", ProductionRoutes::supplementPage);
        route("GET", "/api/MaterialSupplements/Summary", ProductionRoutes::supplementPage);
        route("GET", "/api/MaterialSupplements/Entity", ProductionRoutes::supplementEntity);
        route("GET", "/api/MaterialSupplementItems/{id}", ProductionRoutes::supplementItemGet);
        route("GET", "/api/MaterialSupplementItems/{id}/Boxes", ProductionRoutes::supplementItemBoxes);
        route("GET", "/api/MaterialSupplementItems/RecommendBoxes", ProductionRoutes::supplementRecommend);
        route("POST", "/api/MaterialSupplementItems/{id}/AddBox", ProductionRoutes::supplementAddBox);
        route("POST", "/api/MaterialSupplementItems/{id}/RemoveBox", ProductionRoutes::supplementRemoveBox);
        route("POST", "/api/MaterialSupplementItems/{id}/SplitBox", ProductionRoutes::supplementSplitBox);
        route("POST", "/api/MaterialSupplements/{id}/TransferStock", ProductionRoutes::supplementTransfer);
        route("GET", "/api/ProductionUnits/{id}", ProductionRoutes::unitGet);
        route("GET", "/api/ProductionUnits/codes/{code}", ProductionRoutes::unitByCode);
        route("GET", "/api/ProductionUnits/roots", ProductionRoutes::unitRoots);
        route("GET", "/api/ProductionUnits/subItems", ProductionRoutes::unitSubItems);
        route("GET", "/api/ProductionUnits", ProductionRoutes::unitSearch);
        route("GET", "/api/ProductionUnits/List", ProductionRoutes::unitList);
        route("GET", "/api/ProductionOrders/ProductionUnitTasks", ProductionRoutes::unitTasks);
        route("GET", "/api/ProductionUnitMaterials/{id}/MaterialClaimBoxes", ProductionRoutes::unitClaimBoxes);
        route("POST", "/api/ProductionUnitMaterials/MaterialFeeding", ProductionRoutes::unitFeeding);
        route("GET", "/api/JitProductions/ProductionFeedingBoxes", ProductionRoutes::jitFeedingBox);
        route("POST", "/api/JitProductions/MaterialFeeding", ProductionRoutes::jitFeeding);
        route("POST", "/api/FinishPacking", ProductionRoutes::finishPacking);
        route("POST", "/api/ProductBoxes/Calibration", ProductionRoutes::calibration);
        route("GET", "/api/SpecialVehicles/ParseChassisBarcode", ProductionRoutes::parseChassisBarcode);
        route("POST", "/api/SpecialVehicles/CreateVehicle", ProductionRoutes::createVehicle);
        route("POST", "/api/SpecialVehicles/VehicleProductionComplete", ProductionRoutes::vehicleComplete);
        route("GET", "/api/SpecialVehicles/EntityAnyCode", ProductionRoutes::vehicleAnyCode);
        route("POST", "/api/SpecialVehicles/ShipVehicles", ProductionRoutes::shipVehicles);
        route("POST", "/api/SpecialVehicles/ChassisTransferIn", ProductionRoutes::chassisTransferIn);
        // Stock-in, put-away and returns: inspection stock-in, stock-in forms, put-away, internal
        // on-shelf, manual stock-ins, production returns, sale returns, material return counting
        route("GET", "/api/StockLocations/Entity", StockInRoutes::locationEntity);
        route("GET", "/api/MaterialInspections/EntitySummary", StockInRoutes::inspection);
        route("GET", "/api/MaterialInspections/Summary", StockInRoutes::inspectionPage);
        route("POST", "/api/MaterialInspections/InStock", StockInRoutes::inspectionInStock);
        route("GET", "/api/StockIns/Numbers/{number}", StockInRoutes::byNumber);
        route("GET", "/api/StockIns/Numbers/{number}/Summary", StockInRoutes::byNumber);
        route("GET", "/api/StockIns/{id}/Summary", StockInRoutes::summary);
        route("GET", "/api/StockIns/Summary", StockInRoutes::page);
        route("GET", "/api/StockIns/{id}/Materials", StockInRoutes::materials);
        route("POST", "/api/StockIns/Confirm", StockInRoutes::confirm);
        route("POST", "/api/StockIns/Cancel", StockInRoutes::cancel);
        route("POST", "/api/StockIns/PutOnShelf", StockInRoutes::putOnShelf);
        route("POST", "/api/StockIns/PartialPutOnShelf", StockInRoutes::partialPutOnShelf);
        route("POST", "/api/Stock/InternalOnShelf", StockInRoutes::internalOnShelf);
        route("POST", "/api/StockIns/ProductionReturn", StockInRoutes::productionReturn);
        route("GET", "/api/MaterialReturns/Entity", StockInRoutes::materialReturn);
        route("GET", "/api/MaterialReturns/Page", StockInRoutes::materialReturnPage);
        route("GET", "/api/MaterialReturns/{id}/Boxes", StockInRoutes::materialReturnBoxes);
        route("POST", "/api/MaterialReturns/Counting", StockInRoutes::counting);
        route("GET", "/api/OtherStockIns/CurrentUserPendingStockIn", StockInRoutes::pendingOtherStockIn);
        route("GET", "/api/StockInSubReasons/List", StockInRoutes::subReasons);
        route("POST", "/api/OtherStockIns", StockInRoutes::createOther);
        route("GET", "/api/materials", StockInRoutes::materialPage);
        route("POST", "/api/OtherStockIns/AddBox", StockInRoutes::addOtherBox);
        route("GET", "/api/StockInItems/List", StockInRoutes::itemList);
        route("POST", "/api/OtherStockInItems/Delete", StockInRoutes::deleteOtherItem);
        route("POST", "/api/OtherStockIns/PutOnShelf", StockInRoutes::putOtherOnShelf);
        route("GET", "/api/SaleReturns/EntitySummary", StockInRoutes::saleReturnByNumber);
        route("GET", "/api/SaleReturns/Summary", StockInRoutes::saleReturnPage);
        route("GET", "/api/SaleReturns/{id}/Boxes", StockInRoutes::saleReturnBoxes);
        route("POST", "/api/SaleReturns/AddBox", StockInRoutes::addSaleReturnBox);
        route("POST", "/api/SaleReturns/RemoveBox", StockInRoutes::removeSaleReturnBox);
        route("POST", "/api/SaleReturns/InStock", StockInRoutes::saleReturnInStock);
        route("POST", "/api/Materials/Search", StockInRoutes::materialSearch);
        route("POST", "/api/StockIns/AddProductBox", StockInRoutes::addProductBox);
        route("POST", "/api/StockIns/UpdateBoxProducts", StockInRoutes::updateBoxProducts);
        route("GET", "/api/MaterialBoxes/{id}/Summary", StockInRoutes::boxSummary);
        route("GET", "/api/products/productsInBox", StockInRoutes::productsInBox);
        route("GET", "/api/ProductBoxes/{boxId}/AnyProducts", StockInRoutes::anyProducts);
        route("GET", "/api/products/material", StockInRoutes::productMaterial);
        route("POST", "/api/materialBoxes/printBoxTag", StockInRoutes::printBoxTag);
        route("POST", "/api/MaterialBoxes/PrintTags", StockInRoutes::printTags);
        // Warehouse moves and box operations: box, picking and pallet transfers, split/merge,
        // product box split, pre-off-shelf, off-shelf revoke, stock-outs, material picking
        route("GET", "/api/MaterialBoxes/List", MovesRoutes::boxList);
        route("GET", "/api/materialBoxes/{id}/hasLocked", MovesRoutes::boxHasLocked);
        route("GET", "/api/StockLocations/{id}/Summary", MovesRoutes::locationSummary);
        route("GET", "/api/StockLocations/List", MovesRoutes::locationList);
        route("GET", "/api/stockLocations/{id}/MaterialBoxes", MovesRoutes::locationBoxes);
        route("GET", "/api/StockLocations/{id}/Materials", MovesRoutes::locationMaterials);
        route("GET", "/api/Materials/List", MovesRoutes::materialList);
        route("POST", "/api/StockTransfers/Create", MovesRoutes::createTransfer);
        route("GET", "/api/Pallets/Entity", MovesRoutes::palletEntity);
        route("POST", "/api/StockTransfers/CreatePalletTransfer", MovesRoutes::createPalletTransfer);
        route("GET", "/api/MaterialBoxExchanges/{id}", MovesRoutes::exchange);
        route("POST", "/api/MaterialBoxExchanges/Split", MovesRoutes::split);
        route("POST", "/api/MaterialBoxExchanges/Merge", MovesRoutes::merge);
        route("GET", "/api/products/EntitySummary", MovesRoutes::productByTrackingNumber);
        route("GET", "/api/products/{id}/Summary", MovesRoutes::productSummary);
        route("POST", "/api/MaterialBoxExchanges/SplitProductBox", MovesRoutes::splitProductBox);
        route("POST", "/api/Stock/PreOffShelf", MovesRoutes::preOffShelf);
        route("GET", "/api/StockOuts/{id}", MovesRoutes::stockOutById);
        route("GET", "/api/StockOuts/Numbers/{number}/Summary", MovesRoutes::stockOutSummary);
        route("GET", "/api/StockOuts/Summary", MovesRoutes::stockOutPage);
        route("GET", "/api/StockOuts/Items", MovesRoutes::stockOutItems);
        route("GET", "/api/StockOuts/ItemsSummary", MovesRoutes::stockOutItemsSummary);
        route("POST", "/api/StockOuts/Finish", MovesRoutes::finishStockOut);
        route("POST", "/api/StockOuts/RevokeOffShelf", MovesRoutes::revokeOffShelf);
        route("GET", "/api/StockOutSubReasons/List", MovesRoutes::subReasons);
        route("POST", "/api/OtherStockOuts", MovesRoutes::createOtherStockOut);
        route("POST", "/api/OtherStockOuts/SaveBoxes", MovesRoutes::saveOtherStockOutBoxes);
        route("POST", "/api/StockOuts/PickingMaterialsOutStock", MovesRoutes::pickingMaterialsOutStock);
        // Stock count: counting by box and by material, finishing, surplus stock-in, loss off-shelf
        route("GET", "/api/StockCounts/Search", StockCountRoutes::search);
        route("GET", "/api/StockCounts/Numbers/{number}", StockCountRoutes::byNumber);
        route("GET", "/api/StockCounts/IsValidOperator", StockCountRoutes::isValidOperator);
        route("GET", "/api/StockCounts/{id}", StockCountRoutes::byId);
        route("GET", "/api/StockCountLocations/Summary", StockCountRoutes::locations);
        route("GET", "/api/StockCounts/{stockCountId}/StockCountLocations", StockCountRoutes::locationByCode);
        route("GET", "/api/StockCountLocations/{id}/Summary", StockCountRoutes::location);
        route("GET", "/api/StockCountLocations/{id}/Boxes", StockCountRoutes::locationBoxes);
        route("GET", "/api/StockCountLocations/{id}/Materials", StockCountRoutes::locationMaterials);
        route("POST", "/api/StockCounts/ClearLocation", StockCountRoutes::clearLocation);
        route("POST", "/api/StockCounts/FinishLocation", StockCountRoutes::finishLocation);
        route("POST", "/api/StockCounts/BoxCounting", StockCountRoutes::boxCounting);
        route("POST", "/api/StockCounts/MaterialCounting", StockCountRoutes::materialCounting);
        route("POST", "/api/StockCounts/FinishCounting", StockCountRoutes::finishCounting);
        route("POST", "/api/StockCounts/InStock", StockCountRoutes::inStock);
        route("POST", "/api/StockCounts/OffShelf", StockCountRoutes::offShelf);
        // Outbound: sale deliveries and off-shelf picking, shipping lists, cabinets and JIT
        // shipping, logistics cabinets, temp-zone delivery
        route("GET", "/api/SaleDeliveries/Summary", OutboundRoutes::deliveryPage);
        route("GET", "/api/SaleDeliveries/Page", OutboundRoutes::deliveryPage);
        route("GET", "/api/SaleDeliveries/Numbers/{number}", OutboundRoutes::deliveryByNumber);
        route("GET", "/api/SaleDeliveries/Entity", OutboundRoutes::deliveryEntity);
        route("GET", "/api/SaleDeliveries/{id}/Items", OutboundRoutes::deliveryItems);
        route("GET", "/api/SaleDeliveries/Items", OutboundRoutes::deliveryItems);
        route("GET", "/api/SaleDeliveryItems/{id}", OutboundRoutes::deliveryItem);
        route("POST", "/api/SaleDeliveries/RefreshItems", OutboundRoutes::refreshItemsRoute);
        route("GET", "/api/SaleDeliveryBatches/List", OutboundRoutes::batches);
        route("POST", "/api/SaleDeliveryBatches/RefreshRecommendedBathes", OutboundRoutes::refreshBatches);
        route("GET", "/api/MaterialBoxes/InStockBoxesByBatch", OutboundRoutes::inStockBoxesByBatch);
        route("GET", "/api/SaleDeliveryOffShelf/MaterialPending", OutboundRoutes::materialPending);
        route("GET", "/api/SaleDeliveryOffShelf/Boxes", OutboundRoutes::deliveryBoxes);
        route("GET", "/api/SaleDeliveryOffShelf/BoxPending", OutboundRoutes::boxPending);
        route("GET", "/api/SaleDeliveryOffShelf/BoxProducts", OutboundRoutes::boxProducts);
        route("POST", "/api/SaleDeliveryOffShelf/AddBox", OutboundRoutes::addBox);
        route("POST", "/api/SaleDeliveryOffShelf/RemoveBox", OutboundRoutes::removeBox);
        route("POST", "/api/SaleDeliveryOffShelf/AddProduct", OutboundRoutes::addProduct);
        route("POST", "/api/SaleDeliveryOffShelf/AddWholeBox", OutboundRoutes::addWholeBox);
        route("POST", "/api/SaleDeliveryOffShelf/RemoveProduct", OutboundRoutes::removeProduct);
        route("POST", "/api/SaleDeliveryOffShelf/ClearBoxProducts", OutboundRoutes::clearBoxProducts);
        route("POST", "/api/SaleDeliveryOffShelf/OffShelf", OutboundRoutes::offShelf);
        route("GET", "/api/SaleDeliveries/{id}/ShippingLists", OutboundRoutes::deliveryShippingLists);
        route("GET", "/api/ShippingLists/{id}/Details", OutboundRoutes::shippingListDetails);
        route("GET", "/api/SystemSettings/{name}", OutboundRoutes::systemSetting);
        route("POST", "/api/ProductBoxes/VerifyProducts", OutboundRoutes::verifyProducts);
        route("POST", "/api/ShippingLists/CheckShippingBox", OutboundRoutes::checkShippingBox);
        route("POST", "/api/ShippingLists/UncheckShippingBox", OutboundRoutes::uncheckShippingBox);
        route("POST", "/api/ShippingLists/AddCabinet", OutboundRoutes::addCabinet);
        route("POST", "/api/ShippingLists/RemoveCabinet", OutboundRoutes::removeCabinet);
        route("POST", "/api/ShippingLists/ReplaceProduct", OutboundRoutes::replaceProduct);
        route("POST", "/api/ShippingLists/OutStock", OutboundRoutes::outStock);
        route("GET", "/api/ShippingCabinets/{id}/Products", OutboundRoutes::cabinetProductsRoute);
        route("POST", "/api/ShippingCabinets/AddShippingProduct", OutboundRoutes::addShippingProduct);
        route("POST", "/api/ShippingCabinets/RemoveShippingProduct", OutboundRoutes::removeShippingProduct);
        route("GET", "/api/JitProductions/CurrentShippingList", OutboundRoutes::currentShippingList);
        route("POST", "/api/JitProductions/AddShippingBox", OutboundRoutes::addJitBox);
        route("POST", "/api/JitProductions/RemoveShippingBox", OutboundRoutes::removeJitBox);
        route("POST", "/api/JitProductions/CheckShippingBox", OutboundRoutes::checkJitBox);
        route("POST", "/api/JitProductions/AddCabinetProduct", OutboundRoutes::loadProduct);
        route("POST", "/api/JitProductions/RemoveCabinetProduct", OutboundRoutes::unloadProduct);
        route("POST", "/api/JitProductions/DeliveryCheckOut", OutboundRoutes::jitCheckOut);
        route("GET", "/api/ShippingLists/UserLastShippingList", OutboundRoutes::userLastShippingList);
        route("POST", "/api/ShippingLists/CreateNew", OutboundRoutes::createShippingList);
        route("POST", "/api/ShippingLists/StartOffShelf", OutboundRoutes::startOffShelf);
        route("GET", "/api/ShippingLists/Cabinets", OutboundRoutes::shippingListCabinets);
        route("GET", "/api/ShippingLists/ItemSummary", OutboundRoutes::shippingListItemSummary);
        route("POST", "/api/ShippingCabinets/AddProduct", OutboundRoutes::loadProduct);
        route("POST", "/api/ShippingCabinets/RemoveProduct", OutboundRoutes::unloadProduct);
        route("POST", "/api/ShippingLists/StartShipping", OutboundRoutes::startShipping);
        route("POST", "/api/ShippingLists/Cancel", OutboundRoutes::cancelShippingList);
        route("GET", "/api/logisticsCabinets/entity", OutboundRoutes::logisticsCabinet);
        route("POST", "/api/logisticsCabinets/setAsStandby", OutboundRoutes::setAsStandby);
        // Look-ups: material box drill-downs (stock logs, exchanges, supply chain, locks),
        // material info, picture and stocks, pallet boxes
        route("GET", "/api/materialBoxes/{id}/StockLogs", LookupRoutes::stockLogs);
        route("GET", "/api/EntityLocks/{entityType}/{entityId}", LookupRoutes::entityLock);
        route("GET", "/api/BoxExchanges/ByBox", LookupRoutes::exchangesByBox);
        route("GET", "/api/MaterialBoxes/{id}/SupplyChainInfo", LookupRoutes::supplyChain);
        route("GET", "/api/Materials/Entity", LookupRoutes::materialEntity);
        route("GET", "/api/materials/{id}", LookupRoutes::materialById);
        route("GET", "/api/Materials/Page", LookupRoutes::materialPage);
        route("GET", "/api/materials/stocks/{materialId}", LookupRoutes::materialStocks);
        route("GET", "/api/materials/stocks/{materialId}/boxErrors", LookupRoutes::materialStockBoxes);
        route("GET", "/api/Materials/AvailableBoxes", LookupRoutes::availableBoxes);
        route("GET", "/api/Materials/Picture", LookupRoutes::materialPicture);
        route("POST", "/api/Materials/UploadPicture", LookupRoutes::uploadPicture);
        route("GET", "/api/Pallets/Boxes", LookupRoutes::palletBoxes);
    }

    /** A route for signed-in callers: a live bearer token is required. */
    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** A route the app calls without a token. */
    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Starts a server seeded from {@link Store#DEFAULT_SEED}; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, Store.DEFAULT_SEED);
    }

    public static StubServer start(int port, Path seed) throws IOException {
        return new StubServer(port, Store.load(seed));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The server URL to give the app, e.g. http://127.0.0.1:5000 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    /** Whether no request has been in progress for the last [ms] milliseconds. */
    public boolean quietFor(long ms) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= ms;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: [port, default 5000] [seed file, default stubs/server/seed.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Store.DEFAULT_SEED;
        System.out.println(start(port, seed).getUrl());
    }

    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            // Read from the raw text: java.net.URI takes the "api" of "//api/..." for a host name.
            String uri = ex.getRequestURI().toString();
            String path = URLDecoder.decode(uri.replaceAll("[?#].*", ""), StandardCharsets.UTF_8);
            String[] segments = split(path);
            Route hit = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                Map<String, String> p = r.method.equalsIgnoreCase(ex.getRequestMethod()) ? r.match(segments) : null;
                if (p != null && (hit == null || r.placeholders < hit.placeholders)) {
                    hit = r;
                    params = p;
                }
            }
            if (hit == null) {
                System.err.println("No route: " + ex.getRequestMethod() + " " + ex.getRequestURI());
                sendEnvelope(ex, 404, false, null, "No route for " + ex.getRequestMethod() + " " + path, null, null);
                return;
            }
            Req req = new Req(ex, path, params, store);
            // One request at a time reads and changes the state, up to the written reply.
            synchronized (store) {
                if (hit.signedIn) {
                    req.session = store.session(req.bearer());
                    if (req.session == null) {
                        sendEnvelope(ex, 401, false, null, "Not signed in or the session has ended", null, null);
                        return;
                    }
                    req.user = store.find("users", "id", Json.str(req.session, "userId"));
                }
                Object result = hit.handler.handle(req);
                if (result instanceof Raw) {
                    send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                } else {
                    sendEnvelope(ex, 200, true, null, null, null, Json.tree(result));
                }
            }
        } catch (ApiError e) {
            sendEnvelope(ex, 200, false, e.errorCode, e.getMessage(), e.errors, e.value);
        } catch (Exception e) {
            e.printStackTrace();
            sendEnvelope(ex, 500, false, null, String.valueOf(e), null, null);
        } finally {
            ex.close();
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static void sendEnvelope(HttpExchange ex, int status, boolean ok, String errorCode,
            String errorMessage, JsonElement errors, JsonElement value) throws IOException {
        JsonObject envelope = Json.obj("isSuccess", ok, "errorCode", errorCode,
                "errorMessage", errorMessage, "errors", errors, "value", value);
        send(ex, status, "application/json; charset=utf-8",
                Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
