/*
 * Exposes the single route from the pallet stock transfer screen to its box validation step. The
 * route is an ActionOnlyNavDirections, so it passes no arguments.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class PalletStockTransferFragmentDirections {
  private PalletStockTransferFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPalletStockTransferFragmentToPalletStockTransferValidateBoxesFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_palletStockTransferFragment_to_palletStockTransferValidateBoxesFragment);
  }
}
