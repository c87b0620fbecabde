/*
 * Exposes the only route from the pallet box validation step onward to the destination step. It
 * returns an ActionOnlyNavDirections, so only the action id travels and the argument Bundle is
 * empty.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class PalletStockTransferValidateBoxesFragmentDirections {
  private PalletStockTransferValidateBoxesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPalletStockTransferValidateBoxesFragmentToPalletStockTransferDestinationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_palletStockTransferValidateBoxesFragment_to_palletStockTransferDestinationFragment);
  }
}
