/*
 * Binds the dialog_delivery_counting_result layout, whose ConstraintLayout root holds twelve
 * TextViews. Four have lab names (delivery number, receipt number, received quantity, remaining
 * quantity), two are textView208 and textView51, and six have txt names. inflate builds the tree
 * and delegates to bind. bind looks up all twelve in a fixed order and constructs the binding only
 * when every one exists. When a lookup fails, bind stops at once and throws with that view's
 * resource name.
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

public final class DialogDeliveryCountingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lab fields pair by name with txt fields for delivery number, receipt number, received
   * quantity and remaining quantity. txtRejectBillNumber and txtStockInNumber have no lab
   * counterpart in this binding.
   */
  @NonNull
  public final TextView labDeliveryNumber;

  @NonNull
  public final TextView labReceiptNumber;

  @NonNull
  public final TextView labReceivedQty;

  @NonNull
  public final TextView labRemainQty;

  @NonNull
  public final TextView textView208;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView txtDeliveryNumber;

  @NonNull
  public final TextView txtReceiptNumber;

  @NonNull
  public final TextView txtReceivedQty;

  @NonNull
  public final TextView txtRejectBillNumber;

  @NonNull
  public final TextView txtRemainQty;

  @NonNull
  public final TextView txtStockInNumber;

  /**
   * Every parameter after the root is a TextView, so the compiler cannot catch a swapped argument.
   * Field assignment relies entirely on the argument order in bind's return statement.
   */
  private DialogDeliveryCountingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labDeliveryNumber, @NonNull TextView labReceiptNumber,
      @NonNull TextView labReceivedQty, @NonNull TextView labRemainQty,
      @NonNull TextView textView208, @NonNull TextView textView51,
      @NonNull TextView txtDeliveryNumber, @NonNull TextView txtReceiptNumber,
      @NonNull TextView txtReceivedQty, @NonNull TextView txtRejectBillNumber,
      @NonNull TextView txtRemainQty, @NonNull TextView txtStockInNumber) {
    this.rootView = rootView;
    this.labDeliveryNumber = labDeliveryNumber;
    this.labReceiptNumber = labReceiptNumber;
    this.labReceivedQty = labReceivedQty;
    this.labRemainQty = labRemainQty;
    this.textView208 = textView208;
    this.textView51 = textView51;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtReceiptNumber = txtReceiptNumber;
    this.txtReceivedQty = txtReceivedQty;
    this.txtRejectBillNumber = txtRejectBillNumber;
    this.txtRemainQty = txtRemainQty;
    this.txtStockInNumber = txtStockInNumber;
  }

  /**
   * The root can be used as dialog content, and the twelve fields are descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryCountingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryCountingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached inside inflate. With attachToParent true it is added to parent
    // once the tree has been built.
    View root = inflater.inflate(R.layout.dialog_delivery_counting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryCountingResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Up to twelve lookups run here, and only the first failure is reported. For example, if only
    // txt_stock_in_number is missing, eleven lookups succeed, the twelfth breaks out, and the
    // message names txt_stock_in_number. If both lab_delivery_number and txt_remain_qty are
    // missing, only lab_delivery_number is named.
    missingId: {
      id = R.id.lab_delivery_number;
      TextView labDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (labDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.lab_receipt_number;
      TextView labReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (labReceiptNumber == null) {
        break missingId;
      }

      id = R.id.lab_received_qty;
      TextView labReceivedQty = ViewBindings.findChildViewById(rootView, id);
      if (labReceivedQty == null) {
        break missingId;
      }

      id = R.id.lab_remain_qty;
      TextView labRemainQty = ViewBindings.findChildViewById(rootView, id);
      if (labRemainQty == null) {
        break missingId;
      }

      // Numbered ids are looked up just like named ones. The bare number in a name carries no
      // meaning that this code relies on.
      id = R.id.textView208;
      TextView textView208 = ViewBindings.findChildViewById(rootView, id);
      if (textView208 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_receipt_number;
      TextView txtReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiptNumber == null) {
        break missingId;
      }

      id = R.id.txt_received_qty;
      TextView txtReceivedQty = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedQty == null) {
        break missingId;
      }

      id = R.id.txt_reject_bill_number;
      // Without a lab view, this field is still required; a layout lacking txt_reject_bill_number
      // makes bind throw.
      TextView txtRejectBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectBillNumber == null) {
        break missingId;
      }

      id = R.id.txt_remain_qty;
      TextView txtRemainQty = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainQty == null) {
        break missingId;
      }

      id = R.id.txt_stock_in_number;
      TextView txtStockInNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStockInNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments follow the constructor's order
      // exactly, with the lab views first, then the two numbered views, then the six txt views.
      return new DialogDeliveryCountingResultBinding((ConstraintLayout) rootView, labDeliveryNumber,
          labReceiptNumber, labReceivedQty, labRemainQty, textView208, textView51,
          txtDeliveryNumber, txtReceiptNumber, txtReceivedQty, txtRejectBillNumber, txtRemainQty,
          txtStockInNumber);
    }
    // getResourceName turns the stored id into a package-qualified name, so the thrown message
    // names the missing view rather than giving only its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
