/*
 * Holds the navigation routes out of the off-shelf material supplement screen. One route goes to
 * the scan screen and carries an integer itemId. The other goes to the completion screen and
 * carries no data. Each static factory returns a NavDirections. When that value is passed to
 * navigation, getActionId picks the route and getArguments supplies the destination's Bundle.
 */
package com.taldetia.rohanpda.ui.materialSupplementOffShelf;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class MaterialSupplementOffShelfFragmentDirections {
  private MaterialSupplementOffShelfFragmentDirections() {
  }

  @NonNull
  public static ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment actionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment(
      int itemId) {
    // The constructor stores itemId at once, so every instance made here already holds the key
    // that the getters, equals and hashCode read.
    return new ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment(itemId);
  }

  @NonNull
  public static NavDirections actionMaterialSupplementOffShelfFragmentToMaterialSupplementCompleteFragment(
      ) {
    // ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so nothing
    // reaches the completion screen.
    return new ActionOnlyNavDirections(R.id.action_materialSupplementOffShelfFragment_to_materialSupplementCompleteFragment);
  }

  public static class ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment implements NavDirections {
    /**
     * Maps the argument name to its boxed value; it is the only mutable state of the direction.
     */
    private final HashMap arguments = new HashMap();

    private ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment(
        int itemId) {
      // The key "itemId" has to match the name that
      // MaterialSupplementOffShelfScanFragmentArgs.fromBundle looks up, or that lookup throws
      // IllegalArgumentException.
      this.arguments.put("itemId", itemId);
    }

    @NonNull
    public ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment setItemId(
        int itemId) {
      this.arguments.put("itemId", itemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For instances from the factory the key is always present, so the Bundle gets one int
      // entry: itemId 42 becomes {itemId=42}.
      if (arguments.containsKey("itemId")) {
        int itemId = (Integer) arguments.get("itemId");
        __result.putInt("itemId", itemId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_materialSupplementOffShelfFragment_to_materialSupplementOffShelfScanFragment;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
      return (int) arguments.get("itemId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment that = (ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment) object;
      if (arguments.containsKey("itemId") != that.arguments.containsKey("itemId")) {
        return false;
      }
      if (getItemId() != that.getItemId()) {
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
      // Folds the argument and the route into one value, e.g. itemId 5 gives 31*1+5=36, then 31*36
      // plus the action id.
      result = 31 * result + getItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment(actionId=" + getActionId() + "){"
          + "itemId=" + getItemId()
          + "}";
    }
  }
}
