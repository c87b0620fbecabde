/*
 * Builds the actions that leave the off-shelf screen: one to the search screen that carries
 * optional status and type strings, and one to the boxes screen with no arguments. The search
 * action keeps both values in its map even when they are null, so getArguments always writes both
 * keys, possibly with null values. equals treats two nulls as equal and otherwise compares with
 * String.equals; hashCode maps a null to 0.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class SaleDeliveryOffShelfFragmentDirections {
    private SaleDeliveryOffShelfFragmentDirections() {
    }

    @NonNull
    public static ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment actionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment(
            @Nullable String status, @Nullable String type) {
        return new ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment(status, type);
    }

    @NonNull
    public static NavDirections actionSaleDeliveryOffShelfFragmentToSaleDeliveryOffShelfBoxesFragment() {
        return new ActionOnlyNavDirections(R.id.action_saleDeliveryOffShelfFragment_to_saleDeliveryOffShelfBoxesFragment);
    }

    @SuppressWarnings("unchecked")
    public static class ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment implements NavDirections {
        /**
         * Keys are the argument names the search destination reads from the bundle.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Nulls are stored rather than skipped, so both keys exist from construction on and every
         * containsKey check below is true for each instance.
         */
        private ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment(@Nullable String status,
                @Nullable String type) {
            this.arguments.put("status", status);
            this.arguments.put("type", type);
        }

        @NonNull
        public ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment setStatus(
                @Nullable String status) {
            // Accepts null, which replaces any earlier value; the key stays present either way.
            this.arguments.put("status", status);
            return this;
        }

        @NonNull
        public ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment setType(
                @Nullable String type) {
            // Like setStatus, accepts null and keeps the key present in the map.
            this.arguments.put("type", type);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Because both keys always exist, the bundle always gets both entries; a null value
            // goes in as a null string, not as a missing key.
            if (arguments.containsKey("status")) {
                String status = (String) arguments.get("status");
                __result.putString("status", status);
            }
            if (arguments.containsKey("type")) {
                String type = (String) arguments.get("type");
                __result.putString("type", type);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_saleDeliveryOffShelfFragment_to_searchSaleDeliveryFragment;
        }

        @Nullable
        public String getStatus() {
            return (String) arguments.get("status");
        }

        @Nullable
        public String getType() {
            return (String) arguments.get("type");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment that = (ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment) object;
            if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
                return false;
            }
            // Null-safe comparison: the status values match when both are null or when
            // String.equals returns true.
            if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
                return false;
            }
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
            // Example: status null and type "A" give 31*31 + 0 = 961, then 961 + 65 = 1026, then
            // 1026*31 = 31806 plus the action id.
            result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The action id is printed before the argument values, so actions with equal arguments
            // can still be told apart.
            return "ActionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment(actionId=" + getActionId() + "){"
                    + "status=" + getStatus()
                    + ", type=" + getType()
                    + "}";
        }
    }
}
