/*
 * Binds the fragment_purchase_receipt_item_boxes layout, whose ConstraintLayout root holds a
 * button, a ListView with id lsv_boxes and a count text. Calls go from inflate to bind to the
 * private constructor. bind is the one check that all three children exist, so each public field
 * is non-null once an instance is returned.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentPurchaseReceiptItemBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  private FragmentPurchaseReceiptItemBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ListView lsvBoxes, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseReceiptItemBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root carries no
    // container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseReceiptItemBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_receipt_item_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseReceiptItemBoxesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup so that, on a break, it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      return new FragmentPurchaseReceiptItemBoxesBinding((ConstraintLayout) rootView, btnOk,
          lsvBoxes, txtCount);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, such as
    // com.taldetia.rohanpda:id/lsv_boxes, so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
