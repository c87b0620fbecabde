/*
 * Maps the list_stock_out_box layout onto eight typed view fields so a box row can be filled
 * directly. Both inflate overloads end in bind, which searches the root for each required ID in a
 * fixed order. The private constructor runs only once every view is found, so all fields are
 * non-null afterwards. If any ID is absent, bind throws a NullPointerException naming the first
 * missing resource, and no binding is returned. getRoot returns the ConstraintLayout that bind
 * received.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListStockOutBoxBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final View viewHeader;

  /**
   * Instances exist only through bind, which supplies views it has already verified.
   */
  private ListStockOutBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView37,
      @NonNull TextView txtBoxCode, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtLocation, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView37 = textView37;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtLocation = txtLocation;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockOutBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-based layout params; the caller is responsible for
    // adding it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockOutBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the inflater only uses parent for layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.list_stock_out_box, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockOutBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id, so a break out of this labelled block leaves the
    // missing view's ID behind for the error path. If txt_error_message were absent, textView37
    // and txt_box_code resolve, id equals R.id.txt_error_message at the break, and the message
    // names it.
    missingId: {
      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ListStockOutBoxBinding((ConstraintLayout) rootView, textView37, txtBoxCode,
          txtErrorMessage, txtLocation, txtMaterialCode, txtMaterialName, txtQuantity, viewHeader);
    }
    // Resolves the integer ID to its resource name; only the first view missing in lookup order
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
