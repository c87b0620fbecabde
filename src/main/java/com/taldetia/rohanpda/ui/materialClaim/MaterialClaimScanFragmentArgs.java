/*
 * Reads, holds and writes back the one required argument of the material-claim scan screen, an int
 * stored under the key "MaterialId". fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is absent. toBundle and toSavedStateHandle write the value
 * under the same key, and the Builder creates or copies an instance in code. The capital-M key
 * must match the one the main screen's scan action writes.
 */
package com.taldetia.rohanpda.ui.materialClaim;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MaterialClaimScanFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MaterialClaimScanFragmentArgs() {
  }

  /**
   * Copies the entries, so the built instance does not share the Builder's map.
   */
  private MaterialClaimScanFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialClaimScanFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MaterialClaimScanFragmentArgs __result = new MaterialClaimScanFragmentArgs();
    // Set before reading so the bundle unmarshals its contents with this app's class loader.
    bundle.setClassLoader(MaterialClaimScanFragmentArgs.class.getClassLoader());
    // There is no default: a missing key throws rather than falling back to 0, so getMaterialId
    // always finds a value.
    if (bundle.containsKey("MaterialId")) {
      int MaterialId;
      MaterialId = bundle.getInt("MaterialId");
      __result.arguments.put("MaterialId", MaterialId);
    } else {
      throw new IllegalArgumentException("Required argument \"MaterialId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialClaimScanFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MaterialClaimScanFragmentArgs __result = new MaterialClaimScanFragmentArgs();
    if (savedStateHandle.contains("MaterialId")) {
      int MaterialId;
      // The handle returns a boxed value, which is unboxed into the int local before being stored
      // again.
      MaterialId = savedStateHandle.get("MaterialId");
      __result.arguments.put("MaterialId", MaterialId);
    } else {
      throw new IllegalArgumentException("Required argument \"MaterialId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getMaterialId() {
    return (int) arguments.get("MaterialId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Uses the same key fromBundle reads, so a round trip through a Bundle gives an equal
    // instance.
    if (arguments.containsKey("MaterialId")) {
      int MaterialId = (int) arguments.get("MaterialId");
      __result.putInt("MaterialId", MaterialId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("MaterialId")) {
      int MaterialId = (int) arguments.get("MaterialId");
      __result.set("MaterialId", MaterialId);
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
    MaterialClaimScanFragmentArgs that = (MaterialClaimScanFragmentArgs) object;
    if (arguments.containsKey("MaterialId") != that.arguments.containsKey("MaterialId")) {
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
    // Only this field feeds the hash, so equal instances hash alike. With MaterialId 7 the result
    // is 31*1+7=38.
    result = 31 * result + getMaterialId();
    return result;
  }

  @Override
  public String toString() {
    return "MaterialClaimScanFragmentArgs{"
        + "MaterialId=" + getMaterialId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int MaterialId) {
      this.arguments.put("MaterialId", MaterialId);
    }

    /**
     * Copies the existing entries, so a setter can change the value without touching the original
     * instance.
     */
    public Builder(@NonNull MaterialClaimScanFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MaterialClaimScanFragmentArgs build() {
      MaterialClaimScanFragmentArgs result = new MaterialClaimScanFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMaterialId(int MaterialId) {
      this.arguments.put("MaterialId", MaterialId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getMaterialId() {
      return (int) arguments.get("MaterialId");
    }
  }
}
