/*
 * Supplies the navigation actions that leave the material-claim main screen. Two of them carry no
 * arguments and return plain action-id directions. The scan action carries an int under the key
 * "MaterialId" and the search action carries a String under "status", each wrapped in a nested
 * NavDirections class. Those classes hold their value in a map, let a setter replace it, and
 * rebuild a Bundle on each getArguments call for the navigation controller to pass to the
 * destination.
 */
package com.taldetia.rohanpda.ui.materialClaim;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class MaterialClaimMainFragmentDirections {
  private MaterialClaimMainFragmentDirections() {
  }

  @NonNull
  public static ActionMaterialClaimMainFragmentToMaterialClaimScanFragment actionMaterialClaimMainFragmentToMaterialClaimScanFragment(int MaterialId) {
    return new ActionMaterialClaimMainFragmentToMaterialClaimScanFragment(MaterialId);
  }

  @NonNull
  public static NavDirections actionMaterialClaimMainFragmentToMaterialClaimCompleteFragment() {
    return new ActionOnlyNavDirections(R.id.action_materialClaimMainFragment_to_materialClaimCompleteFragment);
  }

  /**
   * Wraps status as the destination's "status" argument, which the search screen's argument reader
   * treats as required.
   */
  @NonNull
  public static ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment actionMaterialClaimMainFragmentToSearchMaterialClaimFragment(
      @NonNull String status) {
    return new ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment(status);
  }

  @NonNull
  public static NavDirections actionMaterialClaimMainFragmentToMaterialClaimProductionOrdersFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_materialClaimMainFragment_to_materialClaimProductionOrdersFragment);
  }

  /**
   * Pairs the scan action id with its single argument. Two instances are equal only when both the
   * MaterialId and the action id match.
   */
  public static class ActionMaterialClaimMainFragmentToMaterialClaimScanFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMaterialClaimMainFragmentToMaterialClaimScanFragment(int MaterialId) {
      this.arguments.put("MaterialId", MaterialId);
    }

    @NonNull
    public ActionMaterialClaimMainFragmentToMaterialClaimScanFragment setMaterialId(int MaterialId) {
      this.arguments.put("MaterialId", MaterialId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so a change made by setMaterialId after an earlier call
      // shows up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("MaterialId")) {
        int MaterialId = (int) arguments.get("MaterialId");
        __result.putInt("MaterialId", MaterialId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_materialClaimMainFragment_to_materialClaimScanFragment;
    }

    @SuppressWarnings("unchecked")
    public int getMaterialId() {
      return (int) arguments.get("MaterialId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaterialClaimMainFragmentToMaterialClaimScanFragment that = (ActionMaterialClaimMainFragmentToMaterialClaimScanFragment) object;
      if (arguments.containsKey("MaterialId") != that.arguments.containsKey("MaterialId")) {
        return false;
      }
      // Compares the int values directly and then the action id, which is fixed for each class
      // here.
      if (getMaterialId() != that.getMaterialId()) {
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
      // Hashes MaterialId first and then the action id, using the multiplier 31. For MaterialId 3
      // the first step gives 31*1+3=34; that is then multiplied by 31 and the action id is added.
      result = 31 * result + getMaterialId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaterialClaimMainFragmentToMaterialClaimScanFragment(actionId=" + getActionId() + "){"
          + "MaterialId=" + getMaterialId()
          + "}";
    }
  }

  /**
   * Pairs the search action id with the String status. Status is compared with equals, not by
   * reference.
   */
  public static class ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment(@NonNull String status) {
      this.arguments.put("status", status);
    }

    @NonNull
    public ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment setStatus(
        @NonNull String status) {
      this.arguments.put("status", status);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes status only when the key is in the map, and the constructor always puts it there.
      if (arguments.containsKey("status")) {
        String status = (String) arguments.get("status");
        __result.putString("status", status);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_materialClaimMainFragment_to_searchMaterialClaimFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStatus() {
      return (String) arguments.get("status");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment that = (ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment) object;
      if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
        return false;
      }
      // The comparison tolerates null: two null statuses count as equal, and a null status hashes
      // to 0 below.
      if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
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
      result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaterialClaimMainFragmentToSearchMaterialClaimFragment(actionId=" + getActionId() + "){"
          + "status=" + getStatus()
          + "}";
    }
  }
}
