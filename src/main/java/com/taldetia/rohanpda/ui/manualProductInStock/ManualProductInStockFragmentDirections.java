/*
 * Provides the two navigation actions that leave this screen. One goes to the
 * manualProductInStockBoxFragment destination and carries a BoxId. The other goes to
 * manualProductInStockNewFragment and carries no arguments. The BoxId action keeps its value in a
 * map and writes it into the Bundle handed to the destination. There,
 * ManualProductInStockBoxFragmentArgs.fromBundle reads it back under the same "BoxId" key.
 */
package com.taldetia.rohanpda.ui.manualProductInStock;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class ManualProductInStockFragmentDirections {
    /**
     * Private constructor, so only the static factory methods are used.
     */
    private ManualProductInStockFragmentDirections() {
    }

    @NonNull
    public static ActionManualProductInStockFragmentToManualProductInStockBoxFragment actionManualProductInStockFragmentToManualProductInStockBoxFragment(
            int BoxId) {
        return new ActionManualProductInStockFragmentToManualProductInStockBoxFragment(BoxId);
    }

    @NonNull
    public static NavDirections actionManualProductInStockFragmentToManualProductInStockNewFragment() {
        // ActionOnlyNavDirections pairs the action ID with an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_manualProductInStockFragment_to_manualProductInStockNewFragment);
    }

    @SuppressWarnings("unchecked")
    public static class ActionManualProductInStockFragmentToManualProductInStockBoxFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionManualProductInStockFragmentToManualProductInStockBoxFragment(int BoxId) {
            this.arguments.put("BoxId", BoxId);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionManualProductInStockFragmentToManualProductInStockBoxFragment setBoxId(int BoxId) {
            // Replaces the stored BoxId and returns this same action, so calls can be chained.
            this.arguments.put("BoxId", BoxId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call. Its "BoxId" key must match the one the
            // destination's argument class reads, or fromBundle there throws.
            Bundle __result = new Bundle();
            if (arguments.containsKey("BoxId")) {
                int BoxId = (int) arguments.get("BoxId");
                __result.putInt("BoxId", BoxId);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getBoxId() {
            return (int) arguments.get("BoxId");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionManualProductInStockFragmentToManualProductInStockBoxFragment that = (ActionManualProductInStockFragmentToManualProductInStockBoxFragment) object;
            if (arguments.containsKey("BoxId") != that.arguments.containsKey("BoxId")) {
                return false;
            }
            if (getBoxId() != that.getBoxId()) {
                return false;
            }
            // Two actions count as equal only when both their BoxId and their action ID match.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            result = 31 * result + getBoxId();
            // For example, BoxId 5 with action ID A gives (31 * 1 + 5) * 31 + A = 1116 + A.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionManualProductInStockFragmentToManualProductInStockBoxFragment(actionId=" + getActionId() + "){"
                    + "BoxId=" + getBoxId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // The action ID is fixed, and it selects which navigation-graph action the navigator
            // follows.
            return R.id.action_manualProductInStockFragment_to_manualProductInStockBoxFragment;
        }
    }
}
