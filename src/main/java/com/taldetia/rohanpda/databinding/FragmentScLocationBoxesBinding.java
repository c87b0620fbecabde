/*
 * Holds typed references into the layout fragment_sc_location_boxes: an OK button, a ListView of
 * boxes and three TextViews. inflate creates the views and delegates to bind. bind finds each
 * required id in turn and builds the holder only if all five exist; otherwise it throws a
 * NullPointerException that carries the first missing id's resource name.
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

public final class FragmentScLocationBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView123;

  @NonNull
  public final TextView txtStockLocationCode;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private FragmentScLocationBoxesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ListView lsvBoxes, @NonNull TextView textView121, @NonNull TextView textView123,
      @NonNull TextView txtStockLocationCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvBoxes = lsvBoxes;
    this.textView121 = textView121;
    this.textView123 = textView123;
    this.txtStockLocationCode = txtStockLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that the inflated layout or the caller's view supplied.
    return rootView;
  }

  @NonNull
  public static FragmentScLocationBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScLocationBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root. The parent still
    // shapes its LayoutParams, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_sc_location_boxes, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScLocationBoxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters for the error: with lsv_boxes and txt_stock_location_code both absent,
    // lsv_boxes is checked first, so it is the one reported.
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

      id = R.id.textView121;
      TextView textView121 = ViewBindings.findChildViewById(rootView, id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.textView123;
      TextView textView123 = ViewBindings.findChildViewById(rootView, id);
      if (textView123 == null) {
        break missingId;
      }

      id = R.id.txt_stock_location_code;
      TextView txtStockLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocationCode == null) {
        break missingId;
      }

      // Built only after all five lookups pass. The cast requires the layout's root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentScLocationBoxesBinding((ConstraintLayout) rootView, btnOk, lsvBoxes,
          textView121, textView123, txtStockLocationCode);
    }
    // Only evaluated when a lookup failed, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
