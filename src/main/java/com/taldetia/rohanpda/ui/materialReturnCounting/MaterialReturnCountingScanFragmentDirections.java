/*
 * Supplies the navigation actions out of the material return counting scan screen. The stock
 * location action carries no data. The printer selection action carries a non-null
 * PrintTemplateCode string and a WithBluetoothPrinter flag. It holds both in a map and writes them
 * into a Bundle under those same keys when navigation asks for its arguments. A null template code
 * is rejected with IllegalArgumentException both when the action is made and when the code is
 * replaced, so the string in the map is never null.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

import java.util.HashMap;

public class MaterialReturnCountingScanFragmentDirections {
  private MaterialReturnCountingScanFragmentDirections() {
  }

  /**
   * Both values are required, and the constructor checks the template code for null.
   */
  @NonNull
  public static ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment actionMaterialReturnCountingScanFragmentToSelectPrinterFragment(
      @NonNull String PrintTemplateCode, boolean WithBluetoothPrinter) {
    return new ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment(PrintTemplateCode, WithBluetoothPrinter);
  }

  @NonNull
  public static NavDirections actionMaterialReturnCountingScanFragmentToMaterialReturnCountingStockLocationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_materialReturnCountingScanFragment_to_materialReturnCountingStockLocationFragment);
  }

  /**
   * Both keys are set in the constructor and are only ever replaced, never removed, so the
   * getters' casts always find a value.
   */
  public static class ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment(
        @NonNull String PrintTemplateCode, boolean WithBluetoothPrinter) {
      // The @NonNull annotation does not stop a null at run time, so this check throws before a
      // null can reach the map or the Bundle.
      if (PrintTemplateCode == null) {
        throw new IllegalArgumentException("Argument \"PrintTemplateCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PrintTemplateCode", PrintTemplateCode);
      this.arguments.put("WithBluetoothPrinter", WithBluetoothPrinter);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment setPrintTemplateCode(
        @NonNull String PrintTemplateCode) {
      if (PrintTemplateCode == null) {
        throw new IllegalArgumentException("Argument \"PrintTemplateCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("PrintTemplateCode", PrintTemplateCode);
      return this;
    }

    /**
     * Returns this, so a caller can chain both setters on one action.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment setWithBluetoothPrinter(
        boolean WithBluetoothPrinter) {
      this.arguments.put("WithBluetoothPrinter", WithBluetoothPrinter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call. The string goes in with putString and the flag with
      // putBoolean, matching the types held in the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("PrintTemplateCode")) {
        String PrintTemplateCode = (String) arguments.get("PrintTemplateCode");
        __result.putString("PrintTemplateCode", PrintTemplateCode);
      }
      if (arguments.containsKey("WithBluetoothPrinter")) {
        boolean WithBluetoothPrinter = (boolean) arguments.get("WithBluetoothPrinter");
        __result.putBoolean("WithBluetoothPrinter", WithBluetoothPrinter);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_materialReturnCountingScanFragment_to_selectPrinterFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPrintTemplateCode() {
      return (String) arguments.get("PrintTemplateCode");
    }

    @SuppressWarnings("unchecked")
    public boolean getWithBluetoothPrinter() {
      // Unboxes the stored Boolean, which the constructor always puts in place.
      return (boolean) arguments.get("WithBluetoothPrinter");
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
      ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment that = (ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment) object;
      if (arguments.containsKey("PrintTemplateCode") != that.arguments.containsKey("PrintTemplateCode")) {
        return false;
      }
      // Compares the strings by content with equals, and guards against null on either side.
      if (getPrintTemplateCode() != null ? !getPrintTemplateCode().equals(that.getPrintTemplateCode()) : that.getPrintTemplateCode() != null) {
        return false;
      }
      if (arguments.containsKey("WithBluetoothPrinter") != that.arguments.containsKey("WithBluetoothPrinter")) {
        return false;
      }
      if (getWithBluetoothPrinter() != that.getWithBluetoothPrinter()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Example: a template code whose hashCode is 10, with the flag true, gives 31 + 10 = 41,
      // then 31 * 41 + 1 = 1272, then 31 * 1272 + actionId = 39432 + actionId.
      int result = 1;
      result = 31 * result + (getPrintTemplateCode() != null ? getPrintTemplateCode().hashCode() : 0);
      // True counts as 1 and false as 0.
      result = 31 * result + (getWithBluetoothPrinter() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionMaterialReturnCountingScanFragmentToSelectPrinterFragment(actionId=" + getActionId() + "){"
          + "PrintTemplateCode=" + getPrintTemplateCode()
          + ", WithBluetoothPrinter=" + getWithBluetoothPrinter()
          + "}";
    }
  }
}
