/*
 * Holds the search screen's one required argument, a String stored under "status". Instances come
 * from a Bundle or a SavedStateHandle, which throw IllegalArgumentException when the key is
 * absent. They can also come from the Builder, which takes the value directly or copies an
 * existing instance. toBundle and toSavedStateHandle write the value back under the same key, and
 * equality and hashing depend only on the status text.
 */
package com.taldetia.rohanpda.ui.materialClaim;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SearchMaterialClaimFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SearchMaterialClaimFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to the Builder do not reach an instance it has already
   * built.
   */
  private SearchMaterialClaimFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchMaterialClaimFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchMaterialClaimFragmentArgs __result = new SearchMaterialClaimFragmentArgs();
    // Set before any read so the bundle unmarshals its contents with this app's class loader.
    bundle.setClassLoader(SearchMaterialClaimFragmentArgs.class.getClassLoader());
    // A missing key throws, so every instance has a "status" entry.
    if (bundle.containsKey("status")) {
      String status;
      status = bundle.getString("status");
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchMaterialClaimFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchMaterialClaimFragmentArgs __result = new SearchMaterialClaimFragmentArgs();
    // Mirrors fromBundle: the same key and the same exception when it is absent.
    if (savedStateHandle.contains("status")) {
      String status;
      status = savedStateHandle.get("status");
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStatus() {
    return (String) arguments.get("status");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Written under the key fromBundle reads, so a round trip through a Bundle returns an equal
    // instance.
    if (arguments.containsKey("status")) {
      String status = (String) arguments.get("status");
      __result.putString("status", status);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("status")) {
      String status = (String) arguments.get("status");
      __result.set("status", status);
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
    SearchMaterialClaimFragmentArgs that = (SearchMaterialClaimFragmentArgs) object;
    if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
      return false;
    }
    // Compares the text with equals. Two null values also count as equal, and null hashes to 0
    // below.
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For status "A" (hash 65) the result is 31*1+65=96.
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchMaterialClaimFragmentArgs{"
        + "status=" + getStatus()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance, so setStatus can change only the value that is wanted.
     */
    public Builder(@NonNull SearchMaterialClaimFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String status) {
      this.arguments.put("status", status);
    }

    @NonNull
    public SearchMaterialClaimFragmentArgs build() {
      SearchMaterialClaimFragmentArgs result = new SearchMaterialClaimFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStatus(@NonNull String status) {
      this.arguments.put("status", status);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStatus() {
      return (String) arguments.get("status");
    }
  }
}
