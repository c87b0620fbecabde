/*
 * Holds direct references to the close button, the box list and four text views of one inflated
 * screen layout, so callers do not search the view tree again. A caller either inflates the layout
 * through one of the two inflate methods, both of which end in bind, or passes an already inflated
 * root straight to bind. bind looks up every required view in a fixed order. It then either builds
 * the holder or throws, naming the first view it could not find. getRoot then hands back the top
 * container, for example to use as an activity's content view.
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

public final class ActivityMaterialClaimMaterialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView txtMaterialClaimNumber;

  @NonNull
  public final TextView txtProductionOrderNumber;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityMaterialClaimMaterialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ListView lsvBoxes, @NonNull TextView textView76,
      @NonNull TextView textView78, @NonNull TextView txtMaterialClaimNumber,
      @NonNull TextView txtProductionOrderNumber) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lsvBoxes = lsvBoxes;
    this.textView76 = textView76;
    this.textView78 = textView78;
    this.txtMaterialClaimNumber = txtMaterialClaimNumber;
    this.txtProductionOrderNumber = txtProductionOrderNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from any parent.
   */
  @NonNull
  public static ActivityMaterialClaimMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialClaimMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root from it, and false
    // stops the inflater from attaching it itself; attaching, if asked for, happens in the next
    // step instead.
    View root = inflater.inflate(R.layout.activity_material_claim_materials, parent, false);
    // If attachToParent is true, parent must not be null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialClaimMaterialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break still tells the code after the block
    // which view was absent. For example, if lsv_boxes and textView78 are both missing, the search
    // stops at lsv_boxes and only that id is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.txt_material_claim_number;
      TextView txtMaterialClaimNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialClaimNumber == null) {
        break missingId;
      }

      id = R.id.txt_production_order_number;
      TextView txtProductionOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProductionOrderNumber == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMaterialClaimMaterialsBinding((ConstraintLayout) rootView, btnClose,
          lsvBoxes, textView76, textView78, txtMaterialClaimNumber, txtProductionOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
