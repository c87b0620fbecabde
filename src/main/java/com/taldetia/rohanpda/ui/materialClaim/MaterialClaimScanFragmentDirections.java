/*
 * Supplies the single navigation action from the material-claim scan screen to its batch-boxes
 * screen, carrying an int materialId and a non-null String batchNumber. The nested class stores
 * both values in a map and lets setters replace them. It builds a fresh Bundle on each
 * getArguments call, using the lowercase keys "materialId" and "batchNumber". The batch-boxes
 * argument reader requires exactly those keys, so both sides must change together.
 */
package com.taldetia.rohanpda.ui.materialClaim;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class MaterialClaimScanFragmentDirections {
  private MaterialClaimScanFragmentDirections() {
  }

  /**
   * Passes straight to the private constructor, so this factory is the only way for callers to
   * obtain the action.
   */
  @NonNull
  public static ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment actionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment(
      int materialId, @NonNull String batchNumber) {
    return new ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment(materialId, batchNumber);
  }

  public static class ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores materialId first and then rejects a null batchNumber, so a failed call throws before
     * any object is returned.
     */
    private ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment(int materialId,
        @NonNull String batchNumber) {
      this.arguments.put("materialId", materialId);
      if (batchNumber == null) {
        throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("batchNumber", batchNumber);
    }

    @NonNull
    public ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment setMaterialId(
        int materialId) {
      this.arguments.put("materialId", materialId);
      return this;
    }

    @NonNull
    public ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment setBatchNumber(
        @NonNull String batchNumber) {
      // Uses the same null check as the constructor, keeping the "batchNumber" entry non-null
      // after any sequence of setter calls. Otherwise the destination's reader would throw on the
      // null value.
      if (batchNumber == null) {
        throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("batchNumber", batchNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so setters used after an earlier call are reflected in
      // the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("materialId")) {
        int materialId = (int) arguments.get("materialId");
        __result.putInt("materialId", materialId);
      }
      if (arguments.containsKey("batchNumber")) {
        String batchNumber = (String) arguments.get("batchNumber");
        __result.putString("batchNumber", batchNumber);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_materialClaimScanFragment_to_materialClaimBatchBoxesFragment;
    }

    @SuppressWarnings("unchecked")
    public int getMaterialId() {
      return (int) arguments.get("materialId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBatchNumber() {
      return (String) arguments.get("batchNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment that = (ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment) object;
      if (arguments.containsKey("materialId") != that.arguments.containsKey("materialId")) {
        return false;
      }
      // Fields are compared in the order materialId, batchNumber, action id, and the first
      // difference returns false.
      if (getMaterialId() != that.getMaterialId()) {
        return false;
      }
      if (arguments.containsKey("batchNumber") != that.arguments.containsKey("batchNumber")) {
        return false;
      }
      if (getBatchNumber() != null ? !getBatchNumber().equals(that.getBatchNumber()) : that.getBatchNumber() != null) {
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
      // Folds the same three values in the same order with the multiplier 31, so equal actions
      // hash alike. For materialId 2 and batchNumber "B" (hash 66) the first two steps give 33,
      // then 31*33+66=1089.
      result = 31 * result + getMaterialId();
      result = 31 * result + (getBatchNumber() != null ? getBatchNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment(actionId=" + getActionId() + "){"
          + "materialId=" + getMaterialId()
          + ", batchNumber=" + getBatchNumber()
          + "}";
    }
  }
}
