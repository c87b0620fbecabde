/*
 * Holds the single required integer argument BoxId and converts it to and from a Bundle and a
 * SavedStateHandle under the key "BoxId". A receiving screen reads it with fromBundle or
 * fromSavedStateHandle, and both throw if the key is absent. Builder creates an instance from a
 * value or from a copy of another instance, and can change BoxId before build. equals, hashCode
 * and toString all read the value through getBoxId.
 */
package com.taldetia.rohanpda.ui.manualProductInStock;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ManualProductInStockBoxFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the only key this class writes is "BoxId", whose value is
     * stored boxed as an Integer.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ManualProductInStockBoxFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ManualProductInStockBoxFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ManualProductInStockBoxFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ManualProductInStockBoxFragmentArgs __result = new ManualProductInStockBoxFragmentArgs();
        // The bundle's class loader is set to this class's loader before any value is read from
        // it.
        bundle.setClassLoader(ManualProductInStockBoxFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("BoxId")) {
            int BoxId;
            BoxId = bundle.getInt("BoxId");
            __result.arguments.put("BoxId", BoxId);
        } else {
            // No default value exists, so a bundle without BoxId is rejected outright instead of
            // yielding zero.
            throw new IllegalArgumentException("Required argument \"BoxId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ManualProductInStockBoxFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        ManualProductInStockBoxFragmentArgs __result = new ManualProductInStockBoxFragmentArgs();
        if (savedStateHandle.contains("BoxId")) {
            int BoxId;
            // The stored value is unboxed to int here, so a non-Integer value under "BoxId" fails
            // at this line.
            BoxId = savedStateHandle.get("BoxId");
            __result.arguments.put("BoxId", BoxId);
        } else {
            throw new IllegalArgumentException("Required argument \"BoxId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getBoxId() {
        // This unboxes the stored Integer; every public way of obtaining an instance puts BoxId in
        // the map first.
        return (int) arguments.get("BoxId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The value is written under the same key that fromBundle reads, so
        // fromBundle(args.toBundle()) gives an instance equal to args.
        if (arguments.containsKey("BoxId")) {
            int BoxId = (int) arguments.get("BoxId");
            __result.putInt("BoxId", BoxId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("BoxId")) {
            int BoxId = (int) arguments.get("BoxId");
            __result.set("BoxId", BoxId);
        }
        return __result;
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
        ManualProductInStockBoxFragmentArgs that = (ManualProductInStockBoxFragmentArgs) object;
        // Both instances must agree on whether the key is present before their values are
        // compared.
        if (arguments.containsKey("BoxId") != that.arguments.containsKey("BoxId")) {
            return false;
        }
        if (getBoxId() != that.getBoxId()) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // For example, BoxId 5 gives 31 * 1 + 5 = 36, so instances that are equal by BoxId share a
        // hash.
        result = 31 * result + getBoxId();
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ManualProductInStockBoxFragmentArgs{"
                + "BoxId=" + getBoxId()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(int BoxId) {
            this.arguments.put("BoxId", BoxId);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ManualProductInStockBoxFragmentArgs original) {
            // Copies the other instance's map entries, so changing this builder leaves the
            // original unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ManualProductInStockBoxFragmentArgs build() {
            ManualProductInStockBoxFragmentArgs result = new ManualProductInStockBoxFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setBoxId(int BoxId) {
            // Overwrites the previous BoxId and returns the builder so calls can be chained.
            this.arguments.put("BoxId", BoxId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getBoxId() {
            return (int) arguments.get("BoxId");
        }
    }
}
