/*
 * Inflates or wraps the fragment_delivery_receipt_result layout and holds its btnPrintBoxTags
 * button and lsvReceipts list under a ConstraintLayout root. inflate inflates the layout detached,
 * adds it to the parent when asked, and then passes it to bind. bind checks the button first and
 * then the list, and builds the holder only when both exist.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentDeliveryReceiptResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrintBoxTags;

  @NonNull
  public final ListView lsvReceipts;

  private FragmentDeliveryReceiptResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrintBoxTags, @NonNull ListView lsvReceipts) {
    this.rootView = rootView;
    this.btnPrintBoxTags = btnPrintBoxTags;
    this.lsvReceipts = lsvReceipts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryReceiptResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryReceiptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the layout's own root, not parent, and the
    // ConstraintLayout cast applies to the right view.
    View root = inflater.inflate(R.layout.fragment_delivery_receipt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryReceiptResultBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block by break skips the return, so control falls through to the throw
    // with id set to the view that was not found.
    missingId: {
      id = R.id.btn_print_box_tags;
      Button btnPrintBoxTags = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintBoxTags == null) {
        break missingId;
      }

      id = R.id.lsv_receipts;
      ListView lsvReceipts = ViewBindings.findChildViewById(rootView, id);
      if (lsvReceipts == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another type throws a ClassCastException here.
      return new FragmentDeliveryReceiptResultBinding((ConstraintLayout) rootView, btnPrintBoxTags,
          lsvReceipts);
    }
    // getResourceName converts the int ID into a name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
