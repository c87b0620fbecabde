/*
 * Binds the list_material_claim_off_shelf layout: a ConstraintLayout root, one ImageView, eight
 * TextViews and a header View. The inflate overloads produce the view tree and hand its root to
 * bind. bind verifies the ten children one by one and constructs the binding with them. Each child
 * must exist with the expected id. If one is missing, bind raises a NullPointerException whose
 * message names the first id it could not find, and no binding is returned.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListMaterialClaimOffShelfBinding implements ViewBinding {
  /**
   * Held privately and returned only by getRoot. The public fields below are the children found
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one ImageView in this binding. Its lookup is typed, so the view found for
   * img_abnormal_batch is taken as an ImageView.
   */
  @NonNull
  public final ImageView imgAbnormalBatch;

  @NonNull
  public final TextView textView221;

  @NonNull
  public final TextView textView226;

  @NonNull
  public final TextView txtBatchNumber;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStockLocation;

  @NonNull
  public final View viewHeader;

  /**
   * Ten children and the root are passed positionally. Adding a view to the layout means extending
   * this signature, the field list and the new-expression in bind together.
   */
  private ListMaterialClaimOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAbnormalBatch, @NonNull TextView textView221,
      @NonNull TextView textView226, @NonNull TextView txtBatchNumber, @NonNull TextView txtBoxCode,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtQuantity,
      @NonNull TextView txtStatus, @NonNull TextView txtStockLocation, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.imgAbnormalBatch = imgAbnormalBatch;
    this.textView221 = textView221;
    this.textView226 = textView226;
    this.txtBatchNumber = txtBatchNumber;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtQuantity = txtQuantity;
    this.txtStatus = txtStatus;
    this.txtStockLocation = txtStockLocation;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialClaimOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialClaimOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The optional addView below does the attaching, so bind
    // always receives the freshly inflated root.
    View root = inflater.inflate(R.layout.list_material_claim_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialClaimOffShelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten sequential checks share one exit. A break leaves id set to the id of the view just
    // searched for.
    missingId: {
      // The ImageView is checked first, so a layout without img_abnormal_batch fails immediately,
      // before any TextView is searched for.
      id = R.id.img_abnormal_batch;
      ImageView imgAbnormalBatch = ViewBindings.findChildViewById(rootView, id);
      if (imgAbnormalBatch == null) {
        break missingId;
      }

      id = R.id.textView221;
      TextView textView221 = ViewBindings.findChildViewById(rootView, id);
      if (textView221 == null) {
        break missingId;
      }

      id = R.id.textView226;
      TextView textView226 = ViewBindings.findChildViewById(rootView, id);
      if (textView226 == null) {
        break missingId;
      }

      id = R.id.txt_batch_number;
      TextView txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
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

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_stock_location;
      TextView txtStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocation == null) {
        break missingId;
      }

      // The header is checked last. For example, a layout with the other nine views but no
      // view_header reaches the throw with id equal to R.id.view_header.
      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Only reached when all ten lookups found a view. The root is cast to ConstraintLayout,
      // which the layout's root element must be.
      return new ListMaterialClaimOffShelfBinding((ConstraintLayout) rootView, imgAbnormalBatch,
          textView221, textView226, txtBatchNumber, txtBoxCode, txtErrorMessage, txtQuantity,
          txtStatus, txtStockLocation, viewHeader);
    }
    // Builds the message from the failing id's resource name. This always works, because the id
    // comes from the generated resource class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
