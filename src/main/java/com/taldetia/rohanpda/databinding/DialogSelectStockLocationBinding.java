/*
 * Binds the dialog_select_stock_location layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. The inflate overloads build the tree and hand its root to bind, which finds a
 * message TextView and a TextInputLayout by ID and stores them through the private constructor.
 * Callers set the message text and reach the entry field through txtStockLocations.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taldetia.rohanpda.R;

public final class DialogSelectStockLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMessage;

  /**
   * Holds the Material TextInputLayout container, not its inner text field; callers reach that
   * field through the container, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout txtStockLocations;

  private DialogSelectStockLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMessage, @NonNull TextInputLayout txtStockLocations) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
    this.txtStockLocations = txtStockLocations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStockLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned root stays the LinearLayout from the layout; a non-null parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_select_stock_location, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStockLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // A break leaves this block with id on the lookup that failed, so the message below names that
    // view.
    missingId: {
      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_stock_locations;
      TextInputLayout txtStockLocations = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocations == null) {
        break missingId;
      }

      // The cast targets LinearLayout to match this layout's root; a root of any other type throws
      // ClassCastException.
      return new DialogSelectStockLocationBinding((LinearLayout) rootView, txtMessage,
          txtStockLocations);
    }
    // For example, if txt_message is found but txt_stock_locations is not, the message names
    // txt_stock_locations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
