/*
 * Gives the one navigation action from the stock-out reason screen back to the main picking
 * screen, with no arguments attached.
 */
package com.taldetia.rohanpda.ui.materialPicking;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class MtpStockOutReasonFragmentDirections {
  private MtpStockOutReasonFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMtpStockOutReasonFragmentToMtpMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_mtpStockOutReasonFragment_to_mtpMainFragment);
  }
}
