/*
 * Collects the views of the layout activity_internal_on_shelf into one object with a non-null,
 * typed field per view. Either inflate overload builds the tree from that layout and passes it to
 * bind, or a caller passes an existing tree straight to bind. bind looks up all seven required
 * children by id and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that failed, so a returned binding never holds a null
 * field.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityInternalOnShelfBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which hands it back already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeLocation;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView174;

  @NonNull
  public final TextView textView175;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final EditText txtStockLocationCode;

  private ActivityInternalOnShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeLocation, @NonNull Button btnSubmit, @NonNull ListView lsvBoxes,
      @NonNull TextView textView174, @NonNull TextView textView175, @NonNull TextView txtCount,
      @NonNull EditText txtStockLocationCode) {
    this.rootView = rootView;
    this.btnChangeLocation = btnChangeLocation;
    this.btnSubmit = btnSubmit;
    this.lsvBoxes = lsvBoxes;
    this.textView174 = textView174;
    this.textView175 = textView175;
    this.txtCount = txtCount;
    this.txtStockLocationCode = txtStockLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalOnShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalOnShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed because with true LayoutInflater returns the parent, not the inflated
    // root; the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_internal_on_shelf, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalOnShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so id holds the failing id when a break leaves the
      // block. For example, if btn_change_location is found and btn_submit is absent, the message
      // names btn_submit, and any later missing views go unreported.
      id = R.id.btn_change_location;
      Button btnChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLocation == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView174;
      TextView textView174 = ViewBindings.findChildViewById(rootView, id);
      if (textView174 == null) {
        break missingId;
      }

      id = R.id.textView175;
      TextView textView175 = ViewBindings.findChildViewById(rootView, id);
      if (textView175 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_stock_location_code;
      EditText txtStockLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocationCode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new ActivityInternalOnShelfBinding((ConstraintLayout) rootView, btnChangeLocation,
          btnSubmit, lsvBoxes, textView174, textView175, txtCount, txtStockLocationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
