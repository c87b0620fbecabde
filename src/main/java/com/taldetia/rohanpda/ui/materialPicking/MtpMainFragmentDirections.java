/*
 * Builds the navigation actions that leave the main picking screen: a plain action to the summary
 * screen, and one that carries a StockLocationId to the location materials screen. The carrying
 * action stores the id in a map. It then writes the id into a Bundle under the key
 * "StockLocationId", the same key that MtpLocationMaterialsFragmentArgs.fromBundle reads on the
 * receiving side.
 */
package com.taldetia.rohanpda.ui.materialPicking;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class MtpMainFragmentDirections {
  private MtpMainFragmentDirections() {
  }

  /**
   * Carries no arguments, only the action's resource id.
   */
  @NonNull
  public static NavDirections actionMtpMainFragmentToMtpSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_mtpMainFragment_to_mtpSummaryFragment);
  }

  @NonNull
  public static ActionMtpMainFragmentToMtpLocationMaterialsFragment actionMtpMainFragmentToMtpLocationMaterialsFragment(
      int StockLocationId) {
    return new ActionMtpMainFragmentToMtpLocationMaterialsFragment(StockLocationId);
  }

  /**
   * This action is mutable. setStockLocationId replaces the id and returns the same object, so
   * calls can be chained before navigating.
   */
  public static class ActionMtpMainFragmentToMtpLocationMaterialsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMtpMainFragmentToMtpLocationMaterialsFragment(int StockLocationId) {
      this.arguments.put("StockLocationId", StockLocationId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMtpMainFragmentToMtpLocationMaterialsFragment setStockLocationId(
        int StockLocationId) {
      this.arguments.put("StockLocationId", StockLocationId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is made on each call, so a change made through the setter shows up in the
      // next call's result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("StockLocationId")) {
        int stockLocationId = (int) arguments.get("StockLocationId");
        __result.putInt("StockLocationId", stockLocationId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_mtpMainFragment_to_mtpLocationMaterialsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getStockLocationId() {
      return (int) arguments.get("StockLocationId");
    }

    /**
     * Two actions are equal only when both the StockLocationId and the action resource id match.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMtpMainFragmentToMtpLocationMaterialsFragment that = (ActionMtpMainFragmentToMtpLocationMaterialsFragment) object;
      if (arguments.containsKey("StockLocationId") != that.arguments.containsKey("StockLocationId")) {
        return false;
      }
      if (getStockLocationId() != that.getStockLocationId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // With an id of 5, the result is 31 * (31 + 5) + actionId, which is 1116 + actionId.
      int result = 1;
      result = 31 * result + getStockLocationId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionMtpMainFragmentToMtpLocationMaterialsFragment(actionId=" + getActionId() + "){"
          + "StockLocationId=" + getStockLocationId()
          + "}";
    }
  }
}
