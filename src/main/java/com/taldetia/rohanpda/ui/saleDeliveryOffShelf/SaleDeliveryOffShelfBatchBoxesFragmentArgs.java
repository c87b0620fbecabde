/*
 * Carries the two arguments the batch-boxes screen needs: an int materialId and a non-null String
 * batchNumber, both kept in one map keyed by argument name. fromBundle and fromSavedStateHandle
 * read them in and throw IllegalArgumentException if either key is absent or batchNumber is null.
 * toBundle and toSavedStateHandle write them back under the same keys. The Builder fills its own
 * map, and build copies it into a new instance, so later builder changes never reach an object
 * that was already built. equals, hashCode and toString all go through the typed getters.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SaleDeliveryOffShelfBatchBoxesFragmentArgs implements NavArgs {
    /**
     * Values are stored boxed, so each getter casts them back; an absent or null materialId would
     * throw NullPointerException when unboxed to int.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle and fromSavedStateHandle, which fill the map themselves after
     * construction.
     */
    private SaleDeliveryOffShelfBatchBoxesFragmentArgs() {
    }

    /**
     * Used by Builder.build; putAll copies the entries, so the new object and the builder hold
     * separate maps.
     */
    private SaleDeliveryOffShelfBatchBoxesFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static SaleDeliveryOffShelfBatchBoxesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SaleDeliveryOffShelfBatchBoxesFragmentArgs __result = new SaleDeliveryOffShelfBatchBoxesFragmentArgs();
        // Sets the bundle's class loader to this class's loader before any value is read, so
        // parcelled contents are unpacked with the app's classes.
        bundle.setClassLoader(SaleDeliveryOffShelfBatchBoxesFragmentArgs.class.getClassLoader());
        // materialId has no default, so a missing key fails here instead of silently reading as
        // the 0 that getInt would return.
        if (bundle.containsKey("materialId")) {
            int materialId;
            materialId = bundle.getInt("materialId");
            __result.arguments.put("materialId", materialId);
        } else {
            throw new IllegalArgumentException("Required argument \"materialId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("batchNumber")) {
            String batchNumber;
            batchNumber = bundle.getString("batchNumber");
            // A key that is present but holds null is rejected too, so getBatchNumber's @NonNull
            // holds for every instance built here.
            if (batchNumber == null) {
                throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("batchNumber", batchNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"batchNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static SaleDeliveryOffShelfBatchBoxesFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        SaleDeliveryOffShelfBatchBoxesFragmentArgs __result = new SaleDeliveryOffShelfBatchBoxesFragmentArgs();
        if (savedStateHandle.contains("materialId")) {
            int materialId;
            // The stored value is unboxed into an int, so it must be an Integer; the contains
            // check only confirms that the key exists.
            materialId = savedStateHandle.get("materialId");
            __result.arguments.put("materialId", materialId);
        } else {
            throw new IllegalArgumentException("Required argument \"materialId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("batchNumber")) {
            String batchNumber;
            batchNumber = savedStateHandle.get("batchNumber");
            if (batchNumber == null) {
                throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("batchNumber", batchNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"batchNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getMaterialId() {
        return (int) arguments.get("materialId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBatchNumber() {
        return (String) arguments.get("batchNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Every way of building this class fills both keys, so both guards pass in practice, and
        // fromBundle(toBundle()) gives an object equal to this one.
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

    @NonNull
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        // set stores materialId as a boxed Integer, which is the form that fromSavedStateHandle
        // unboxes when reading it back.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("materialId")) {
            int materialId = (int) arguments.get("materialId");
            __result.set("materialId", materialId);
        }
        if (arguments.containsKey("batchNumber")) {
            String batchNumber = (String) arguments.get("batchNumber");
            __result.set("batchNumber", batchNumber);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SaleDeliveryOffShelfBatchBoxesFragmentArgs that = (SaleDeliveryOffShelfBatchBoxesFragmentArgs) object;
        // Key presence is compared before the values, and batchNumber is compared with
        // String.equals rather than by identity.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: materialId 5 and batchNumber "A" give 31*1+5 = 36, then 31*36 + 65 = 1181; int
        // overflow wraps silently.
        result = 31 * result + getMaterialId();
        result = 31 * result + (getBatchNumber() != null ? getBatchNumber().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "SaleDeliveryOffShelfBatchBoxesFragmentArgs{"
                + "materialId=" + getMaterialId()
                + ", batchNumber=" + getBatchNumber()
                + "}";
    }

    /**
     * Starts either from both required values or from a copy of an existing args object, lets the
     * setters replace values, and build takes a snapshot of the map.
     */
    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int materialId, @NonNull String batchNumber) {
            this.arguments.put("materialId", materialId);
            if (batchNumber == null) {
                throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("batchNumber", batchNumber);
        }

        /**
         * Copies the entries, so setters on this builder leave the original args object unchanged.
         */
        public Builder(@NonNull SaleDeliveryOffShelfBatchBoxesFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public SaleDeliveryOffShelfBatchBoxesFragmentArgs build() {
            SaleDeliveryOffShelfBatchBoxesFragmentArgs result = new SaleDeliveryOffShelfBatchBoxesFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setMaterialId(int materialId) {
            this.arguments.put("materialId", materialId);
            return this;
        }

        @NonNull
        public Builder setBatchNumber(@NonNull String batchNumber) {
            // Applies the same null rule as the factory methods, so a built object always has a
            // non-null batchNumber.
            if (batchNumber == null) {
                throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("batchNumber", batchNumber);
            return this;
        }

        public int getMaterialId() {
            return (int) arguments.get("materialId");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getBatchNumber() {
            return (String) arguments.get("batchNumber");
        }
    }
}
