/*
 * Carries the integer stockLocationId that the location materials screen of picking stock transfer
 * needs. The value lives in a private map keyed "stockLocationId". fromBundle and
 * fromSavedStateHandle fill that map and throw if the key is absent. toBundle and
 * toSavedStateHandle write it back under the same key. The nested Builder keeps its own map and
 * copies it into each args object it builds. Whatever value PstPickingFragmentDirections put in
 * the Bundle is what arrives here.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PstLocationMaterialsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PstLocationMaterialsFragmentArgs() {
  }

  private PstLocationMaterialsFragmentArgs(HashMap argumentsMap) {
    // Copies the map entries into this object's own map, so the Builder and the built args never
    // share state.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PstLocationMaterialsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PstLocationMaterialsFragmentArgs __result = new PstLocationMaterialsFragmentArgs();
    // Sets the class loader the Bundle uses when it unparcels its contents, before the key is
    // checked.
    bundle.setClassLoader(PstLocationMaterialsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("stockLocationId")) {
      int stockLocationId;
      stockLocationId = bundle.getInt("stockLocationId");
      __result.arguments.put("stockLocationId", stockLocationId);
    } else {
      // The argument has no default, so a Bundle without "stockLocationId" makes construction fail
      // rather than produce args without a location.
      throw new IllegalArgumentException("Required argument \"stockLocationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PstLocationMaterialsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PstLocationMaterialsFragmentArgs __result = new PstLocationMaterialsFragmentArgs();
    if (savedStateHandle.contains("stockLocationId")) {
      int stockLocationId;
      stockLocationId = savedStateHandle.get("stockLocationId");
      __result.arguments.put("stockLocationId", stockLocationId);
    } else {
      throw new IllegalArgumentException("Required argument \"stockLocationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getStockLocationId() {
    // Unboxes the stored Integer; values come only from the readers or the Builder, which always
    // store this key.
    return (int) arguments.get("stockLocationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("stockLocationId")) {
      int stockLocationId = (int) arguments.get("stockLocationId");
      // Writes the key that fromBundle reads, so a location id of 12 becomes {stockLocationId=12}
      // and is read back as 12.
      __result.putInt("stockLocationId", stockLocationId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("stockLocationId")) {
      int stockLocationId = (int) arguments.get("stockLocationId");
      // Uses the key that fromSavedStateHandle checks, so the saved handle can recreate equal
      // args.
      __result.set("stockLocationId", stockLocationId);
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
    PstLocationMaterialsFragmentArgs that = (PstLocationMaterialsFragmentArgs) object;
    // Key presence is compared first, so args holding the key never match args without it.
    if (arguments.containsKey("stockLocationId") != that.arguments.containsKey("stockLocationId")) {
      return false;
    }
    if (getStockLocationId() != that.getStockLocationId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the location id feeds the hash, e.g. 12 gives 31*1+12=43, matching equals, which
    // compares only that id.
    result = 31 * result + getStockLocationId();
    return result;
  }

  @Override
  public String toString() {
    return "PstLocationMaterialsFragmentArgs{"
        + "stockLocationId=" + getStockLocationId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PstLocationMaterialsFragmentArgs original) {
      // Starts from a copy of the original's entries; setters here do not alter the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int stockLocationId) {
      this.arguments.put("stockLocationId", stockLocationId);
    }

    @NonNull
    public PstLocationMaterialsFragmentArgs build() {
      // Each call returns a fresh args object holding a copy of the current map, so repeated
      // builds are independent.
      PstLocationMaterialsFragmentArgs result = new PstLocationMaterialsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStockLocationId(int stockLocationId) {
      // Replaces any earlier value under the key and returns this for chaining.
      this.arguments.put("stockLocationId", stockLocationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getStockLocationId() {
      return (int) arguments.get("stockLocationId");
    }
  }
}
