/*
 * Holds the views of the fragment_purchase_receipt_scan layout: clear and submit buttons, a
 * ListView of items and four text views inside a ConstraintLayout root. A caller obtains an
 * instance from inflate or bind. bind walks the seven ids in a fixed order and either builds the
 * binding with every field set or throws naming the first absent id. Nothing in the class listens
 * to or changes the views, so list contents and button handling belong to the code that uses the
 * binding.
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

public final class FragmentPurchaseReceiptScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView textView183;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtSupplier;

  private FragmentPurchaseReceiptScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnSubmit, @NonNull ListView lsvItems,
      @NonNull TextView textView183, @NonNull TextView textView83, @NonNull TextView txtCount,
      @NonNull TextView txtSupplier) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.lsvItems = lsvItems;
    this.textView183 = textView183;
    this.textView83 = textView83;
    this.txtCount = txtCount;
    this.txtSupplier = txtSupplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseReceiptScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseReceiptScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters from
    // that parent; the root is then added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_purchase_receipt_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseReceiptScanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The ids are tried in the character order of their names, which puts textView183 before
    // textView83; if both are missing, textView183 is the one reported.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.textView183;
      TextView textView183 = ViewBindings.findChildViewById(rootView, id);
      if (textView183 == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_supplier;
      TextView txtSupplier = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplier == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters; every value here has
      // passed its null check, which is what the @NonNull fields rely on.
      return new FragmentPurchaseReceiptScanBinding((ConstraintLayout) rootView, btnClear,
          btnSubmit, lsvItems, textView183, textView83, txtCount, txtSupplier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
