/*
 * Carries the single required argument of the delivery receipt result screen, an int array of
 * receipt ids, between a Bundle or SavedStateHandle and typed access. fromBundle and
 * fromSavedStateHandle read the key "receiptIds" and reject a missing or null value. toBundle and
 * toSavedStateHandle write the array back under the same key. The Builder assembles an instance
 * from an array or from a copy of an existing one. All state sits in one HashMap keyed by argument
 * name, so every reader and writer depends on the exact key string "receiptIds".
 */
package com.taldetia.rohanpda.ui.purchaseReceipt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class DeliveryReceiptResultFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value, using raw types that the getters read back with unchecked casts;
   * after construction the class only reads it.
   */
  private final HashMap arguments = new HashMap();
  private DeliveryReceiptResultFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the builder's map, so later setter calls on that Builder
   * leave an already built instance unchanged; the array itself is shared, not copied.
   */
  private DeliveryReceiptResultFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeliveryReceiptResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeliveryReceiptResultFragmentArgs __result = new DeliveryReceiptResultFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so values are unparceled
    // with the app's class loader.
    bundle.setClassLoader(DeliveryReceiptResultFragmentArgs.class.getClassLoader());
    // An absent key and a key mapped to null both throw IllegalArgumentException, so this path
    // never returns an instance without an array; an empty array passes.
    if (bundle.containsKey("receiptIds")) {
      int[] receiptIds;
      receiptIds = bundle.getIntArray("receiptIds");
      if (receiptIds == null) {
        throw new IllegalArgumentException("Argument \"receiptIds\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiptIds", receiptIds);
    } else {
      throw new IllegalArgumentException("Required argument \"receiptIds\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeliveryReceiptResultFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeliveryReceiptResultFragmentArgs __result = new DeliveryReceiptResultFragmentArgs();
    // Same checks as fromBundle. SavedStateHandle holds objects directly, so no class loader step
    // is needed, and a value that is not an int[] fails with ClassCastException on assignment.
    if (savedStateHandle.contains("receiptIds")) {
      int[] receiptIds;
      receiptIds = savedStateHandle.get("receiptIds");
      if (receiptIds == null) {
        throw new IllegalArgumentException("Argument \"receiptIds\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiptIds", receiptIds);
    } else {
      throw new IllegalArgumentException("Required argument \"receiptIds\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Instances built here always hold the key with a non-null array.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public int[] getReceiptIds() {
    return (int[]) arguments.get("receiptIds");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every path that builds an instance stores this key, so the guard holds and the new bundle
    // gets the same array reference.
    if (arguments.containsKey("receiptIds")) {
      int[] receiptIds = (int[]) arguments.get("receiptIds");
      __result.putIntArray("receiptIds", receiptIds);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("receiptIds")) {
      int[] receiptIds = (int[]) arguments.get("receiptIds");
      __result.set("receiptIds", receiptIds);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeliveryReceiptResultFragmentArgs that = (DeliveryReceiptResultFragmentArgs) object;
    if (arguments.containsKey("receiptIds") != that.arguments.containsKey("receiptIds")) {
      return false;
    }
    if (getReceiptIds() != null ? !getReceiptIds().equals(that.getReceiptIds()) : that.getReceiptIds() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the contents; for the array {5} it gives 31*1+5 = 36, and the result
    // is 31*1+36 = 67.
    result = 31 * result + (Arrays.hashCode(getReceiptIds()));
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryReceiptResultFragmentArgs{"
        + "receiptIds=" + getReceiptIds()
        +  "}";
  }

  /**
   * Collects the argument before an instance exists. build copies the map, so one builder can be
   * changed and built again without touching earlier results.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so setReceiptIds can replace the array
     * while the original keeps its own.
     */
    public Builder(DeliveryReceiptResultFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null at once, so any instance built from this constructor holds a non-null array.
     */
    public Builder(@NonNull int[] receiptIds) {
      if (receiptIds == null) {
        throw new IllegalArgumentException("Argument \"receiptIds\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiptIds", receiptIds);
    }

    @NonNull
    public DeliveryReceiptResultFragmentArgs build() {
      DeliveryReceiptResultFragmentArgs result = new DeliveryReceiptResultFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setReceiptIds(@NonNull int[] receiptIds) {
      if (receiptIds == null) {
        throw new IllegalArgumentException("Argument \"receiptIds\" is marked as non-null but was passed a null value.");
      }
      arguments.put("receiptIds", receiptIds);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public int[] getReceiptIds() {
      return (int[]) arguments.get("receiptIds");
    }
  }
}
