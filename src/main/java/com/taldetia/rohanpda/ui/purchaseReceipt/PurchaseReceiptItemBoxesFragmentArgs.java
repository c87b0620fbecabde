/*
 * Carries the two required int arguments of the item boxes screen, purchaseOrderItemId and
 * materialId, between a Bundle or SavedStateHandle and typed getters. The static readers check
 * purchaseOrderItemId first and throw IllegalArgumentException at the first missing key. The
 * writers emit both keys under the same names. Values are stored boxed as Integer in one HashMap.
 * The Builder fills that map from two ints or from an existing instance, and build copies it into
 * a new instance.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PurchaseReceiptItemBoxesFragmentArgs implements NavArgs {
  /**
   * Holds each argument boxed as an Integer under its name; the getters unbox with a cast.
   */
  private final HashMap arguments = new HashMap();
  private PurchaseReceiptItemBoxesFragmentArgs() {
  }

  private PurchaseReceiptItemBoxesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PurchaseReceiptItemBoxesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Uses the empty constructor, so both keys are added below only after their presence checks
    // pass.
    PurchaseReceiptItemBoxesFragmentArgs __result = new PurchaseReceiptItemBoxesFragmentArgs();
    bundle.setClassLoader(PurchaseReceiptItemBoxesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("purchaseOrderItemId")) {
      int purchaseOrderItemId;
      // Only presence is checked. Bundle.getInt yields 0 when the stored value is not an int, and
      // any int, including 0 or a negative, is accepted.
      purchaseOrderItemId = bundle.getInt("purchaseOrderItemId");
      __result.arguments.put("purchaseOrderItemId", purchaseOrderItemId);
    } else {
      throw new IllegalArgumentException("Required argument \"purchaseOrderItemId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("materialId")) {
      int materialId;
      materialId = bundle.getInt("materialId");
      __result.arguments.put("materialId", materialId);
    } else {
      throw new IllegalArgumentException("Required argument \"materialId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PurchaseReceiptItemBoxesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PurchaseReceiptItemBoxesFragmentArgs __result = new PurchaseReceiptItemBoxesFragmentArgs();
    if (savedStateHandle.contains("purchaseOrderItemId")) {
      int purchaseOrderItemId;
      // The Integer from get is unboxed on assignment, so a present key mapped to null throws
      // NullPointerException rather than the IllegalArgumentException below.
      purchaseOrderItemId = savedStateHandle.get("purchaseOrderItemId");
      __result.arguments.put("purchaseOrderItemId", purchaseOrderItemId);
    } else {
      throw new IllegalArgumentException("Required argument \"purchaseOrderItemId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("materialId")) {
      int materialId;
      materialId = savedStateHandle.get("materialId");
      __result.arguments.put("materialId", materialId);
    } else {
      throw new IllegalArgumentException("Required argument \"materialId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPurchaseOrderItemId() {
    // Unboxes the stored Integer. Every construction path stores both keys, so the value is never
    // null here.
    return (int) arguments.get("purchaseOrderItemId");
  }

  @SuppressWarnings("unchecked")
  public int getMaterialId() {
    return (int) arguments.get("materialId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("purchaseOrderItemId")) {
      int purchaseOrderItemId = (int) arguments.get("purchaseOrderItemId");
      __result.putInt("purchaseOrderItemId", purchaseOrderItemId);
    }
    if (arguments.containsKey("materialId")) {
      int materialId = (int) arguments.get("materialId");
      __result.putInt("materialId", materialId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("purchaseOrderItemId")) {
      int purchaseOrderItemId = (int) arguments.get("purchaseOrderItemId");
      __result.set("purchaseOrderItemId", purchaseOrderItemId);
    }
    if (arguments.containsKey("materialId")) {
      int materialId = (int) arguments.get("materialId");
      __result.set("materialId", materialId);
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
    PurchaseReceiptItemBoxesFragmentArgs that = (PurchaseReceiptItemBoxesFragmentArgs) object;
    // Compares presence of each key, then its unboxed value, purchaseOrderItemId before
    // materialId; the order matches hashCode and toString.
    if (arguments.containsKey("purchaseOrderItemId") != that.arguments.containsKey("purchaseOrderItemId")) {
      return false;
    }
    if (getPurchaseOrderItemId() != that.getPurchaseOrderItemId()) {
      return false;
    }
    if (arguments.containsKey("materialId") != that.arguments.containsKey("materialId")) {
      return false;
    }
    if (getMaterialId() != that.getMaterialId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For purchaseOrderItemId 7 and materialId 3, this gives 31*1+7 = 38, then 31*38+3 = 1181.
    result = 31 * result + getPurchaseOrderItemId();
    result = 31 * result + getMaterialId();
    return result;
  }

  @Override
  public String toString() {
    return "PurchaseReceiptItemBoxesFragmentArgs{"
        + "purchaseOrderItemId=" + getPurchaseOrderItemId()
        + ", materialId=" + getMaterialId()
        +  "}";
  }

  /**
   * Mutable staging area for the two ints. Setters overwrite entries in place and return this for
   * chaining.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are required by this constructor, so a builder made from ints always holds both
     * keys, and the setters can only replace them.
     */
    public Builder(int purchaseOrderItemId, int materialId) {
      this.arguments.put("purchaseOrderItemId", purchaseOrderItemId);
      this.arguments.put("materialId", materialId);
    }

    /**
     * Copies the source instance's map, so changing this builder leaves the source untouched.
     */
    public Builder(PurchaseReceiptItemBoxesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PurchaseReceiptItemBoxesFragmentArgs build() {
      // Copies the entries into the new instance, so later setters on this builder do not reach
      // it.
      PurchaseReceiptItemBoxesFragmentArgs result = new PurchaseReceiptItemBoxesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPurchaseOrderItemId(int purchaseOrderItemId) {
      this.arguments.put("purchaseOrderItemId", purchaseOrderItemId);
      return this;
    }

    @NonNull
    public Builder setMaterialId(int materialId) {
      this.arguments.put("materialId", materialId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPurchaseOrderItemId() {
      return (int) arguments.get("purchaseOrderItemId");
    }

    @SuppressWarnings("unchecked")
    public int getMaterialId() {
      return (int) arguments.get("materialId");
    }
  }
}
