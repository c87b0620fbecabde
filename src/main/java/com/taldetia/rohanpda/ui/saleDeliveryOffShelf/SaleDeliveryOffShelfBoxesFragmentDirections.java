/*
 * Builds the navigation actions that leave the boxes screen. The products action has no arguments.
 * The batch-boxes action returns a mutable object that stores materialId and a non-null
 * batchNumber in a map and can be changed through chained setters. Its getArguments turns them
 * into a Bundle using the key names that SaleDeliveryOffShelfBatchBoxesFragmentArgs.fromBundle
 * reads. equals and hashCode include the action id as well as both values.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class SaleDeliveryOffShelfBoxesFragmentDirections {
    /**
     * The class only holds static factory methods and is never instantiated.
     */
    private SaleDeliveryOffShelfBoxesFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfProductsFragment() {
        return new ActionOnlyNavDirections(R.id.action_saleDeliveryOffShelfBoxesFragment_to_saleDeliveryOffShelfProductsFragment);
    }

    /**
     * Both values are required here because the destination's argument reader throws when either
     * key is missing.
     */
    @NonNull
    public static ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment actionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment(
            int materialId, @NonNull String batchNumber) {
        return new ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment(materialId, batchNumber);
    }

    @SuppressWarnings("unchecked")
    public static class ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment implements NavDirections {
        /**
         * Keys are the exact argument names the destination looks up, so renaming one here breaks
         * reading on the other side.
         */
        private final HashMap arguments = new HashMap();

        private ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment(
                int materialId, @NonNull String batchNumber) {
            this.arguments.put("materialId", materialId);
            // Rejecting null here keeps getArguments from ever putting a null batchNumber into the
            // bundle.
            if (batchNumber == null) {
                throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("batchNumber", batchNumber);
        }

        /**
         * Changes this object in place and returns it, so setters can be chained before the
         * directions are used.
         */
        @NonNull
        public ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment setMaterialId(
                int materialId) {
            this.arguments.put("materialId", materialId);
            return this;
        }

        @NonNull
        public ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment setBatchNumber(
                @NonNull String batchNumber) {
            if (batchNumber == null) {
                throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("batchNumber", batchNumber);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a fresh Bundle on each call, so changes made to the returned bundle do not
            // reach this object's map.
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
            return R.id.action_saleDeliveryOffShelfBoxesFragment_to_saleDeliveryOffShelfBatchBoxesFragment;
        }

        public int getMaterialId() {
            return (int) arguments.get("materialId");
        }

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
            ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment that = (ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment) object;
            // Presence is compared before values, which matches how the args class compares its
            // own map.
            if (arguments.containsKey("materialId") != that.arguments.containsKey("materialId")) {
                return false;
            }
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
            // Example: materialId 5 and batchNumber "A" give 1181 after two steps, as in the args
            // class, then 1181*31 = 36611 plus the action id.
            result = 31 * result + getMaterialId();
            result = 31 * result + (getBatchNumber() != null ? getBatchNumber().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The action id appears in parentheses ahead of the argument values, which tells
            // different actions apart in logs.
            return "ActionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment(actionId=" + getActionId() + "){"
                    + "materialId=" + getMaterialId()
                    + ", batchNumber=" + getBatchNumber()
                    + "}";
        }
    }
}
