/*
 * Binds the activity_sale_return_product_boxing layout to typed references for its root and nine
 * child views. Both inflate overloads build the view tree from the layout resource and then pass
 * its root to bind. bind finds each child by id in a fixed order and calls the private constructor
 * only after every lookup succeeds. A missing child instead ends in a NullPointerException that
 * names its id, so a caller gets either a complete holder or none.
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

/**
 * The constructor is private, so instances come only from bind, and each final field is set once.
 */
public final class ActivitySaleReturnProductBoxingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView textView138;

  @NonNull
  public final TextView textView141;

  @NonNull
  public final TextView textView142;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  private ActivitySaleReturnProductBoxingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull ListView lsvItems, @NonNull TextView textView138,
      @NonNull TextView textView141, @NonNull TextView textView142, @NonNull TextView txtCounter,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.lsvItems = lsvItems;
    this.textView138 = textView138;
    this.textView141 = textView141;
    this.textView142 = textView142;
    this.txtCounter = txtCounter;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleReturnProductBoxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleReturnProductBoxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because LayoutInflater returns the parent
    // instead of the inflated view when told to attach. A given parent still supplies layout
    // params. Attaching by hand next keeps root pointing at the layout itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_sale_return_product_boxing, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleReturnProductBoxingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.textView138;
      TextView textView138 = ViewBindings.findChildViewById(rootView, id);
      if (textView138 == null) {
        break missingId;
      }

      id = R.id.textView141;
      TextView textView141 = ViewBindings.findChildViewById(rootView, id);
      if (textView141 == null) {
        break missingId;
      }

      id = R.id.textView142;
      TextView textView142 = ViewBindings.findChildViewById(rootView, id);
      if (textView142 == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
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

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind only
      // fits trees with that root type.
      return new ActivitySaleReturnProductBoxingBinding((ConstraintLayout) rootView, btnFinish,
          lsvItems, textView138, textView141, textView142, txtCounter, txtMaterialCode,
          txtMaterialName, txtSpecification);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, ending for example in id/btn_finish, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
