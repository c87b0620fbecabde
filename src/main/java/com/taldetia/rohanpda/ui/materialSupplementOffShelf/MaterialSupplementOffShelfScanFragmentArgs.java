/*
 * Carries the integer itemId that the off-shelf scan screen needs, moving it between a private
 * name-to-value map and the platform's Bundle or SavedStateHandle forms. fromBundle and
 * fromSavedStateHandle are the ways in, and both refuse input that lacks the key. toBundle and
 * toSavedStateHandle write the same key back out, so the two forms round-trip. The nested Builder
 * works on its own map and hands a copy to each built instance.
 */
package com.taldetia.rohanpda.ui.materialSupplementOffShelf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MaterialSupplementOffShelfScanFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MaterialSupplementOffShelfScanFragmentArgs() {
  }

  private MaterialSupplementOffShelfScanFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later setters on the Builder that
    // supplied argumentsMap do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialSupplementOffShelfScanFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MaterialSupplementOffShelfScanFragmentArgs __result = new MaterialSupplementOffShelfScanFragmentArgs();
    // Sets the class loader the Bundle uses when it unparcels its contents, before any key is
    // read.
    bundle.setClassLoader(MaterialSupplementOffShelfScanFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("itemId")) {
      int itemId;
      itemId = bundle.getInt("itemId");
      __result.arguments.put("itemId", itemId);
    } else {
      // The argument has no default, so a Bundle without "itemId" stops construction instead of
      // yielding args with no id.
      throw new IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialSupplementOffShelfScanFragmentArgs fromSavedStateHandle(@NonNull
      SavedStateHandle savedStateHandle) {
    MaterialSupplementOffShelfScanFragmentArgs __result = new MaterialSupplementOffShelfScanFragmentArgs();
    if (savedStateHandle.contains("itemId")) {
      int itemId;
      itemId = savedStateHandle.get("itemId");
      __result.arguments.put("itemId", itemId);
    } else {
      throw new IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getItemId() {
    return (int) arguments.get("itemId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the same single int key that fromBundle reads, so fromBundle(args.toBundle()) returns
    // equal args: 7 becomes {itemId=7} and then 7 again.
    if (arguments.containsKey("itemId")) {
      int itemId = (int) arguments.get("itemId");
      __result.putInt("itemId", itemId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("itemId")) {
      int itemId = (int) arguments.get("itemId");
      // Uses the same key as fromSavedStateHandle, so state saved here can be read back by it.
      __result.set("itemId", itemId);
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
    MaterialSupplementOffShelfScanFragmentArgs that = (MaterialSupplementOffShelfScanFragmentArgs) object;
    // The presence of the key is compared before the values, so args that hold the key never equal
    // args that lack it.
    if (arguments.containsKey("itemId") != that.arguments.containsKey("itemId")) {
      return false;
    }
    if (getItemId() != that.getItemId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the id feeds the hash, e.g. itemId 7 gives 31*1+7=38, which agrees with equals
    // comparing only that id.
    result = 31 * result + getItemId();
    return result;
  }

  @Override
  public String toString() {
    return "MaterialSupplementOffShelfScanFragmentArgs{"
        + "itemId=" + getItemId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(MaterialSupplementOffShelfScanFragmentArgs original) {
      // Copies the entries, so calling setItemId on this Builder leaves the original args
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int itemId) {
      this.arguments.put("itemId", itemId);
    }

    @NonNull
    public MaterialSupplementOffShelfScanFragmentArgs build() {
      // Each build passes the Builder's map to the private constructor, which copies it; built
      // args stay fixed if the Builder is changed afterwards.
      MaterialSupplementOffShelfScanFragmentArgs result = new MaterialSupplementOffShelfScanFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setItemId(int itemId) {
      this.arguments.put("itemId", itemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
      return (int) arguments.get("itemId");
    }
  }
}
