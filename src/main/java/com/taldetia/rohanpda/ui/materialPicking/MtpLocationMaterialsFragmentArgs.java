/*
 * Holds the one required integer argument, StockLocationId, for the location materials screen in a
 * map keyed by that same string. Instances come from fromBundle or fromSavedStateHandle, which
 * read the key or throw, or from the nested Builder. getStockLocationId, toBundle and
 * toSavedStateHandle then read the map back out. Each of these paths either stores the key or
 * throws, so every instance holds a value and the getters' unboxing casts always find one.
 */
package com.taldetia.rohanpda.ui.materialPicking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MtpLocationMaterialsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Values are boxed Integer objects, so every read casts back to
   * int.
   */
  private final HashMap arguments = new HashMap();

  private MtpLocationMaterialsFragmentArgs() {
  }

  /**
   * Copies the entries, so a Builder changed after build does not alter this instance.
   */
  private MtpLocationMaterialsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MtpLocationMaterialsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MtpLocationMaterialsFragmentArgs __result = new MtpLocationMaterialsFragmentArgs();
    // The class loader is set before any read, so values unparcelled from this bundle resolve
    // classes through the app's own loader.
    bundle.setClassLoader(MtpLocationMaterialsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("StockLocationId")) {
      int stockLocationId;
      stockLocationId = bundle.getInt("StockLocationId");
      __result.arguments.put("StockLocationId", stockLocationId);
    } else {
      // A missing key fails fast here rather than leaving the map empty, since the argument has no
      // default to fall back on.
      throw new IllegalArgumentException("Required argument \"StockLocationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MtpLocationMaterialsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MtpLocationMaterialsFragmentArgs __result = new MtpLocationMaterialsFragmentArgs();
    if (savedStateHandle.contains("StockLocationId")) {
      int stockLocationId;
      // get returns the stored object, and assigning it to an int unboxes it, so the stored value
      // must be a non-null Integer.
      stockLocationId = savedStateHandle.get("StockLocationId");
      __result.arguments.put("StockLocationId", stockLocationId);
    } else {
      throw new IllegalArgumentException("Required argument \"StockLocationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getStockLocationId() {
    return (int) arguments.get("StockLocationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is only written when present. For instances built by the factories or the Builder it
    // always is.
    if (arguments.containsKey("StockLocationId")) {
      int stockLocationId = (int) arguments.get("StockLocationId");
      __result.putInt("StockLocationId", stockLocationId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("StockLocationId")) {
      int stockLocationId = (int) arguments.get("StockLocationId");
      __result.set("StockLocationId", stockLocationId);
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
    MtpLocationMaterialsFragmentArgs that = (MtpLocationMaterialsFragmentArgs) object;
    // Presence of the key is compared first, then the two values are compared as plain ints.
    if (arguments.containsKey("StockLocationId") != that.arguments.containsKey("StockLocationId")) {
      return false;
    }
    if (getStockLocationId() != that.getStockLocationId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts from 1, so an id of 5 hashes to 31 + 5 = 36.
    result = 31 * result + getStockLocationId();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "MtpLocationMaterialsFragmentArgs{"
        + "StockLocationId=" + getStockLocationId()
        + "}";
  }

  /**
   * Builds a new instance from a bare id or by copying an existing one, so callers can change the
   * id before calling build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MtpLocationMaterialsFragmentArgs original) {
      // Copies the source map's entries, so setting a value here leaves the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int StockLocationId) {
      this.arguments.put("StockLocationId", StockLocationId);
    }

    @NonNull
    public MtpLocationMaterialsFragmentArgs build() {
      MtpLocationMaterialsFragmentArgs result = new MtpLocationMaterialsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStockLocationId(int StockLocationId) {
      this.arguments.put("StockLocationId", StockLocationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getStockLocationId() {
      return (int) arguments.get("StockLocationId");
    }
  }
}
