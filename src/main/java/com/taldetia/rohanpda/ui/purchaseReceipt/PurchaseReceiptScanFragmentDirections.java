/*
 * Builds the navigation actions that leave the purchase receipt scan screen: one toward the unique
 * package screen carrying a purchase order item id and a material id, one toward the delivery
 * receipt result screen carrying an array of receipt ids. Callers obtain an action from a static
 * factory method, may change values through the chained setters, then hand it to navigation.
 * Navigation reads getActionId for the action and getArguments for the Bundle. Each action keeps
 * its values in a private HashMap, and the "receiptIds" key matches the one
 * DeliveryReceiptResultFragmentArgs reads.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.Arrays;
import java.util.HashMap;

public class PurchaseReceiptScanFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static factory methods.
   */
  private PurchaseReceiptScanFragmentDirections() {
  }

  @NonNull
  public static ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment actionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment(
      int purchaseOrderItemId, int materialId) {
    // Both ints are required here, so the returned action always carries both keys.
    return new ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment(purchaseOrderItemId, materialId);
  }

  @NonNull
  public static ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment actionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment(
      @NonNull int[] receiptIds) {
    // The action's constructor rejects a null array with IllegalArgumentException, so the factory
    // never returns an action without receipt ids.
    return new ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment(receiptIds);
  }

  public static class ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment implements NavDirections {
    /**
     * Argument name to boxed value. The setters change this map in place, so an action shared
     * between callers sees every change.
     */
    private final HashMap arguments = new HashMap();

    private ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment(
        int purchaseOrderItemId, int materialId) {
      this.arguments.put("purchaseOrderItemId", purchaseOrderItemId);
      this.arguments.put("materialId", materialId);
    }

    @NonNull
    public ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment setPurchaseOrderItemId(
        int purchaseOrderItemId) {
      // Replaces the value on this same object and returns it, so calls can be chained after the
      // factory method.
      this.arguments.put("purchaseOrderItemId", purchaseOrderItemId);
      return this;
    }

    @NonNull
    public ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment setMaterialId(
        int materialId) {
      this.arguments.put("materialId", materialId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call from the current map contents, so values set after an
      // earlier call still show up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("purchaseOrderItemId")) {
        int purchaseOrderItemId = (int) arguments.get("purchaseOrderItemId");
        __result.putInt("purchaseOrderItemId", purchaseOrderItemId);
      }
      if (arguments.containsKey("materialId")) {
        int materialId = (int) arguments.get("materialId");
        __result.putInt("materialId", materialId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPurchaseOrderItemId() {
      return (int) arguments.get("purchaseOrderItemId");
    }

    @SuppressWarnings("unchecked")
    public int getMaterialId() {
      return (int) arguments.get("materialId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment that = (ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment) object;
      if (arguments.containsKey("purchaseOrderItemId") != that.arguments.containsKey("purchaseOrderItemId")) {
        return false;
      }
      if (getPurchaseOrderItemId() != that.getPurchaseOrderItemId()) {
        return false;
      }
      if (arguments.containsKey("materialId") != that.arguments.containsKey("materialId")) {
        return false;
      }
      if (getMaterialId() != that.getMaterialId()) {
        return false;
      }
      // getActionId returns a constant for this class, so once the class check has passed this
      // comparison never decides the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With purchaseOrderItemId 7 and materialId 3 the first two steps give 38 and 1181; the
      // action id is then added as 31*1181 plus that id.
      result = 31 * result + getPurchaseOrderItemId();
      result = 31 * result + getMaterialId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment(actionId=" + getActionId() + "){"
          + "purchaseOrderItemId=" + getPurchaseOrderItemId()
          + ", materialId=" + getMaterialId()
          +  "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; navigation uses it to choose the destination for
      // these arguments.
      return R.id.action_purchaseReceiptScanFragment_to_purchaseReceiptUniquePackageFragment;
    }
  }

  public static class ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment(
        @NonNull int[] receiptIds) {
      // Same null rule as DeliveryReceiptResultFragmentArgs, so the receiving screen gets a
      // non-null array; an empty array is accepted.
      if (receiptIds == null) {
        throw new IllegalArgumentException("Argument \"receiptIds\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiptIds", receiptIds);
    }

    @NonNull
    public ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment setReceiptIds(
        @NonNull int[] receiptIds) {
      // Rechecks null because this setter can replace the array after construction.
      if (receiptIds == null) {
        throw new IllegalArgumentException("Argument \"receiptIds\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiptIds", receiptIds);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("receiptIds")) {
        int[] receiptIds = (int[]) arguments.get("receiptIds");
        // Puts the same array reference into the bundle under "receiptIds", the key the result
        // screen reads back.
        __result.putIntArray("receiptIds", receiptIds);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public int[] getReceiptIds() {
      return (int[]) arguments.get("receiptIds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment that = (ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment) object;
      if (arguments.containsKey("receiptIds") != that.arguments.containsKey("receiptIds")) {
        return false;
      }
      if (getReceiptIds() != null ? !getReceiptIds().equals(that.getReceiptIds()) : that.getReceiptIds() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes the contents; for {5} it gives 36, so the result becomes 31*36 plus
      // the action id.
      result = 31 * result + (Arrays.hashCode(getReceiptIds()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment(actionId=" + getActionId() + "){"
          + "receiptIds=" + getReceiptIds()
          +  "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_purchaseReceiptScanFragment_to_deliveryReceiptResultFragment;
    }
  }
}
