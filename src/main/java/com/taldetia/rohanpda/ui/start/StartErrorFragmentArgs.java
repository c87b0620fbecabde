/*
 * Keeps the start error screen's two string arguments in one map and moves them between that map
 * and a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle fill the map and throw
 * when a key is absent, while toBundle and toSavedStateHandle write back only the keys the map
 * holds. The Builder creates instances directly, so its values skip the presence check. equals
 * compares key presence and values, while hashCode uses only the values.
 */
package com.taldetia.rohanpda.ui.start;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments read by the start error screen: the error text under "message" and the back button
 * label under "backAction". Both keys are required, and both may hold null.
 */
public class StartErrorFragmentArgs implements NavArgs {
  /**
   * Keys map to a String or null; containsKey, not a non-null value, is what marks an argument as
   * supplied.
   */
  private final HashMap arguments = new HashMap();

  private StartErrorFragmentArgs() {
  }

  private StartErrorFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartErrorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StartErrorFragmentArgs __result = new StartErrorFragmentArgs();
    // Gives the Bundle this class's loader before any read, so its contents unparcel with the
    // app's classes.
    bundle.setClassLoader(StartErrorFragmentArgs.class.getClassLoader());
    // A key that is present but holds null still passes: getString returns null and null is
    // stored. Example: message=null, backAction="Back" gives getMessage() null and getBackAction()
    // "Back".
    if (bundle.containsKey("message")) {
      String message;
      message = bundle.getString("message");
      __result.arguments.put("message", message);
    } else {
      // Checks run in order, so a Bundle lacking both keys reports only message.
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("backAction")) {
      String backAction;
      backAction = bundle.getString("backAction");
      __result.arguments.put("backAction", backAction);
    } else {
      throw new IllegalArgumentException("Required argument \"backAction\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartErrorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StartErrorFragmentArgs __result = new StartErrorFragmentArgs();
    if (savedStateHandle.contains("message")) {
      String message;
      // get is generic and the assignment casts to String, so a non-String under this key throws
      // ClassCastException here.
      message = savedStateHandle.get("message");
      __result.arguments.put("message", message);
    } else {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("backAction")) {
      String backAction;
      backAction = savedStateHandle.get("backAction");
      __result.arguments.put("backAction", backAction);
    } else {
      throw new IllegalArgumentException("Required argument \"backAction\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getMessage() {
    // Returns null when the stored value is null or the key is absent.
    return (String) arguments.get("message");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getBackAction() {
    return (String) arguments.get("backAction");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key is written whenever the map holds it, even with a null value, so fromBundle accepts
    // the resulting Bundle again.
    if (arguments.containsKey("message")) {
      String message = (String) arguments.get("message");
      __result.putString("message", message);
    }
    if (arguments.containsKey("backAction")) {
      String backAction = (String) arguments.get("backAction");
      __result.putString("backAction", backAction);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Same key rule as toBundle, so fromSavedStateHandle can read the result back.
    if (arguments.containsKey("message")) {
      String message = (String) arguments.get("message");
      __result.set("message", message);
    }
    if (arguments.containsKey("backAction")) {
      String backAction = (String) arguments.get("backAction");
      __result.set("backAction", backAction);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass keeps a subclass instance from being equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StartErrorFragmentArgs that = (StartErrorFragmentArgs) object;
    // Presence is compared before values, so an absent key and a key holding null differ although
    // both getters return null.
    if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
      return false;
    }
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
      return false;
    }
    if (arguments.containsKey("backAction") != that.arguments.containsKey("backAction")) {
      return false;
    }
    if (getBackAction() != null ? !getBackAction().equals(that.getBackAction()) : that.getBackAction() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Nulls count as 0: with both values null, result goes 1, then 31*1 = 31, then 31*31 = 961.
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getBackAction() != null ? getBackAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StartErrorFragmentArgs{"
        + "message=" + getMessage()
        + ", backAction=" + getBackAction()
        + "}";
  }

  /**
   * The builder starts from both values or from a copy of an existing instance. build hands the
   * new instance its own copy of the map.
   */
  public static final class Builder {
    /**
     * build copies this map, so setter calls after build change only instances built later.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry, nulls included; the original is not changed by later setters.
     */
    public Builder(@NonNull StartErrorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Puts both keys even for null values, so toBundle on the built instance writes both and
     * fromBundle accepts them.
     */
    public Builder(@Nullable String message, @Nullable String backAction) {
      this.arguments.put("message", message);
      this.arguments.put("backAction", backAction);
    }

    @NonNull
    public StartErrorFragmentArgs build() {
      StartErrorFragmentArgs result = new StartErrorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMessage(@Nullable String message) {
      // Returns this so calls chain before build.
      this.arguments.put("message", message);
      return this;
    }

    @NonNull
    public Builder setBackAction(@Nullable String backAction) {
      this.arguments.put("backAction", backAction);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getMessage() {
      return (String) arguments.get("message");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBackAction() {
      return (String) arguments.get("backAction");
    }
  }
}
