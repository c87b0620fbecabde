/*
 * Holds the routes out of the picking screen of picking stock transfer. One route goes to the
 * location materials screen and carries a stockLocationId, which PstLocationMaterialsFragmentArgs
 * later reads back. The other goes to the completion screen with no data. Navigation takes the
 * route from getActionId and the destination's arguments from getArguments.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class PstPickingFragmentDirections {
  private PstPickingFragmentDirections() {
  }

  @NonNull
  public static ActionPstPickingFragmentToPstLocationMaterialsFragment actionPstPickingFragmentToPstLocationMaterialsFragment(
      int stockLocationId) {
    // The id passed here ends up in the Bundle under "stockLocationId", the key that
    // PstLocationMaterialsFragmentArgs.fromBundle requires.
    return new ActionPstPickingFragmentToPstLocationMaterialsFragment(stockLocationId);
  }

  @NonNull
  public static NavDirections actionPstPickingFragmentToPstCompleteFragment() {
    // Only the action id travels; the argument Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_pstPickingFragment_to_pstCompleteFragment);
  }

  public static class ActionPstPickingFragmentToPstLocationMaterialsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPstPickingFragmentToPstLocationMaterialsFragment(int stockLocationId) {
      // Storing the key in the constructor means every instance from the factory holds it, which
      // the getter and hashCode rely on.
      this.arguments.put("stockLocationId", stockLocationId);
    }

    @NonNull
    public ActionPstPickingFragmentToPstLocationMaterialsFragment setStockLocationId(
        int stockLocationId) {
      this.arguments.put("stockLocationId", stockLocationId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("stockLocationId")) {
        // The key is present for factory-made instances, so the Bundle holds one int, e.g.
        // {stockLocationId=12}.
        int stockLocationId = (Integer) arguments.get("stockLocationId");
        __result.putInt("stockLocationId", stockLocationId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_pstPickingFragment_to_pstLocationMaterialsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getStockLocationId() {
      return (int) arguments.get("stockLocationId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPstPickingFragmentToPstLocationMaterialsFragment that = (ActionPstPickingFragmentToPstLocationMaterialsFragment) object;
      if (arguments.containsKey("stockLocationId") != that.arguments.containsKey("stockLocationId")) {
        return false;
      }
      if (getStockLocationId() != that.getStockLocationId()) {
        return false;
      }
      // Compares the route as well as the argument, so two directions with the same id but
      // different actions are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getStockLocationId();
      // Mixes in the action id after the argument, e.g. location 12 gives 31*1+12=43, then 31*43
      // plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPstPickingFragmentToPstLocationMaterialsFragment(actionId=" + getActionId() + "){"
          + "stockLocationId=" + getStockLocationId()
          + "}";
    }
  }
}
