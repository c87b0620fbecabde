/*
 * Carries the material code string for the material info screen. The code moves between a private
 * map and the Bundle or SavedStateHandle forms under the key "materialCode". The two static
 * readers reject input that lacks the key. The writers and the nested Builder keep the same single
 * key. Unlike the integer args classes, the value may be null. equals, hashCode and
 * getMaterialCode all handle that case.
 */
package com.taldetia.rohanpda.ui.materials;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MaterialInfoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MaterialInfoFragmentArgs() {
  }

  private MaterialInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MaterialInfoFragmentArgs __result = new MaterialInfoFragmentArgs();
    bundle.setClassLoader(MaterialInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("materialCode")) {
      String materialCode;
      // getString returns null both for a stored null and for a key holding a non-String value;
      // either way the code is kept as null, while a missing key throws instead.
      materialCode = bundle.getString("materialCode");
      __result.arguments.put("materialCode", materialCode);
    } else {
      throw new IllegalArgumentException("Required argument \"materialCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MaterialInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MaterialInfoFragmentArgs __result = new MaterialInfoFragmentArgs();
    if (savedStateHandle.contains("materialCode")) {
      String materialCode;
      materialCode = savedStateHandle.get("materialCode");
      __result.arguments.put("materialCode", materialCode);
    } else {
      throw new IllegalArgumentException("Required argument \"materialCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getMaterialCode() {
    // Returns null when the stored code is null; callers must check before using the string.
    return (String) arguments.get("materialCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("materialCode")) {
      String materialCode = (String) arguments.get("materialCode");
      // A null code is still written under the key, so fromBundle on the result finds the key and
      // yields null rather than throwing.
      __result.putString("materialCode", materialCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("materialCode")) {
      String materialCode = (String) arguments.get("materialCode");
      // Mirrors fromSavedStateHandle's key, so a null code round-trips as a present but null
      // entry.
      __result.set("materialCode", materialCode);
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
    MaterialInfoFragmentArgs that = (MaterialInfoFragmentArgs) object;
    if (arguments.containsKey("materialCode") != that.arguments.containsKey("materialCode")) {
      return false;
    }
    // The comparison is null-aware and uses String.equals, so two null codes are equal, null never
    // equals a non-null code, and equal text in different String objects still matches.
    if (getMaterialCode() != null ? !getMaterialCode().equals(that.getMaterialCode()) : that.getMaterialCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null code adds 0, giving 31. Otherwise the hash is 31 plus the string's own hash,
    // consistent with equals.
    result = 31 * result + (getMaterialCode() != null ? getMaterialCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MaterialInfoFragmentArgs{"
        + "materialCode=" + getMaterialCode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(MaterialInfoFragmentArgs original) {
      // Copies the original's entries so Builder edits do not leak back into it.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String materialCode) {
      // Accepts null as a code, which toBundle and the null-aware equals then carry through.
      this.arguments.put("materialCode", materialCode);
    }

    @NonNull
    public MaterialInfoFragmentArgs build() {
      MaterialInfoFragmentArgs result = new MaterialInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMaterialCode(String materialCode) {
      this.arguments.put("materialCode", materialCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getMaterialCode() {
      return (String) arguments.get("materialCode");
    }
  }
}
