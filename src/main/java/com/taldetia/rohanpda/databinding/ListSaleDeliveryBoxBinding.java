/*
 * Gives typed access to the ten child views of the list_sale_delivery_box layout and to its
 * ConstraintLayout root. Both inflate overloads lead into bind, which finds every required child
 * and fails on the first one absent. Only when all are found does bind call the private
 * constructor. The object never changes afterwards, so each instance stays tied to the single view
 * tree it was bound to.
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

public final class ListSaleDeliveryBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These public fields are final and never null once constructed, because bind throws rather than
   * build an instance with any view missing.
   */
  @NonNull
  public final ImageView imgAbnormalBatch;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView225;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView txtBatchNumber;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtShippingMethod;

  @NonNull
  public final TextView txtStockLocation;

  @NonNull
  public final View viewHeader;

  private ListSaleDeliveryBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAbnormalBatch, @NonNull TextView textView106,
      @NonNull TextView textView225, @NonNull TextView textView23,
      @NonNull TextView txtBatchNumber, @NonNull TextView txtBoxCode,
      @NonNull TextView txtQuantity, @NonNull TextView txtShippingMethod,
      @NonNull TextView txtStockLocation, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.imgAbnormalBatch = imgAbnormalBatch;
    this.textView106 = textView106;
    this.textView225 = textView225;
    this.textView23 = textView23;
    this.txtBatchNumber = txtBatchNumber;
    this.txtBoxCode = txtBoxCode;
    this.txtQuantity = txtQuantity;
    this.txtShippingMethod = txtShippingMethod;
    this.txtStockLocation = txtStockLocation;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no parent layout params until a caller adds it somewhere.
   */
  @NonNull
  public static ListSaleDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSaleDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, so the inflater returns the new root itself rather than
    // parent, and bind needs that root; parent still supplies layout params that suit its own
    // type.
    View root = inflater.inflate(R.layout.list_sale_delivery_box, parent, false);
    // Manual attachment: parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSaleDeliveryBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; lookups run in a fixed order and only the first absent one is reported.
    missingId: {
      id = R.id.img_abnormal_batch;
      // Assigning the result to an ImageView casts it, so a view with this id but of another class
      // fails here with a ClassCastException instead of breaking out.
      ImageView imgAbnormalBatch = ViewBindings.findChildViewById(rootView, id);
      if (imgAbnormalBatch == null) {
        break missingId;
      }

      id = R.id.textView106;
      TextView textView106 = ViewBindings.findChildViewById(rootView, id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView225;
      TextView textView225 = ViewBindings.findChildViewById(rootView, id);
      if (textView225 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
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

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_shipping_method;
      TextView txtShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingMethod == null) {
        break missingId;
      }

      id = R.id.txt_stock_location;
      TextView txtStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocation == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast comes only after all ten lookups pass, so a missing child is reported ahead
      // of a root that is not a ConstraintLayout.
      return new ListSaleDeliveryBoxBinding((ConstraintLayout) rootView, imgAbnormalBatch,
          textView106, textView225, textView23, txtBatchNumber, txtBoxCode, txtQuantity,
          txtShippingMethod, txtStockLocation, viewHeader);
    }
    // Example: if img_abnormal_batch is found but textView106 is not, id still equals
    // R.id.textView106 and the message ends with its full name in package:id/textView106 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
