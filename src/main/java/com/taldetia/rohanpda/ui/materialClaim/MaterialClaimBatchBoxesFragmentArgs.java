/*
 * Holds the two required inputs of the batch-boxes screen, an int materialId and a non-null
 * batchNumber, in a string-keyed map. Instances are built by reading a Bundle or a
 * SavedStateHandle, where a missing key or a null batchNumber throws IllegalArgumentException.
 * They can also be built through the Builder, whose main constructor demands both values. toBundle
 * and toSavedStateHandle write the same keys back, so a round trip yields an equal object. The
 * keys "materialId" and "batchNumber" must match the ones the scan screen's navigation action puts
 * in its bundle.
 */
package com.taldetia.rohanpda.ui.materialClaim;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MaterialClaimBatchBoxesFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are boxed. The map is private and is filled only by the
   * factories or the copying constructor, and this class has no setters, so an instance does not
   * change after creation.
   */
  private final HashMap arguments = new HashMap();

  private MaterialClaimBatchBoxesFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the given map, so a Builder that is changed after
   * build() leaves this instance untouched.
   */
  private MaterialClaimBatchBoxesFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialClaimBatchBoxesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MaterialClaimBatchBoxesFragmentArgs __result = new MaterialClaimBatchBoxesFragmentArgs();
    // Set before any read so the bundle unmarshals its contents with this app's class loader.
    bundle.setClassLoader(MaterialClaimBatchBoxesFragmentArgs.class.getClassLoader());
    // Both arguments are required. A missing key throws instead of returning a partial instance,
    // so the getters can rely on both entries being present.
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
      // A key that is present but holds null is rejected as well, which keeps getBatchNumber
      // non-null.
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
  @SuppressWarnings("unchecked")
  public static MaterialClaimBatchBoxesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MaterialClaimBatchBoxesFragmentArgs __result = new MaterialClaimBatchBoxesFragmentArgs();
    // Mirrors fromBundle key by key and throws in the same missing or null cases.
    if (savedStateHandle.contains("materialId")) {
      int materialId;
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

  @SuppressWarnings("unchecked")
  public int getMaterialId() {
    // Casts the stored boxed value back to int. The key is present in every instance made by the
    // factories or the Builder.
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
    // Each key is written only if present, under the same names fromBundle reads, so
    // fromBundle(args.toBundle()) equals args.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MaterialClaimBatchBoxesFragmentArgs that = (MaterialClaimBatchBoxesFragmentArgs) object;
    // Compares the presence of each key first and then its value. Two instances match only when
    // they hold the same materialId and the same batchNumber text.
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
    // Folds the fields with the multiplier 31. For materialId 5 and batchNumber "A" (hash 65):
    // 31*1+5=36, then 31*36+65=1181. Equal instances therefore share a hash, consistent with
    // equals.
    result = 31 * result + getMaterialId();
    result = 31 * result + (getBatchNumber() != null ? getBatchNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MaterialClaimBatchBoxesFragmentArgs{"
        + "materialId=" + getMaterialId()
        + ", batchNumber=" + getBatchNumber()
        + "}";
  }

  /**
   * Assembles an instance in code rather than from a Bundle. The main constructor takes both
   * required values, and the setters may replace them before build().
   */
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
     * Starts from an existing instance's entries, so one field can be changed with a setter while
     * the other is kept.
     */
    public Builder(@NonNull MaterialClaimBatchBoxesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MaterialClaimBatchBoxesFragmentArgs build() {
      MaterialClaimBatchBoxesFragmentArgs result = new MaterialClaimBatchBoxesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMaterialId(int materialId) {
      this.arguments.put("materialId", materialId);
      return this;
    }

    @NonNull
    public Builder setBatchNumber(@NonNull String batchNumber) {
      // Rejects null here as well as in the constructor, so build() can never produce an instance
      // with a null batchNumber.
      if (batchNumber == null) {
        throw new IllegalArgumentException("Argument \"batchNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("batchNumber", batchNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getMaterialId() {
      return (int) arguments.get("materialId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBatchNumber() {
      return (String) arguments.get("batchNumber");
    }
  }
}
