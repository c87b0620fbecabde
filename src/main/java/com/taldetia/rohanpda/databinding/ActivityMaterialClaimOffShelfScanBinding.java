/*
 * Gives typed access to a scan screen: an OK button, a help text, a box list, and count, code and
 * name text views. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * hand the root to bind. bind checks the six required views one by one and returns a complete
 * holder, or throws for the first missing view. Callers then use getRoot for the container and
 * read the public fields to fill in text or hook up the list and button.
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

public final class ActivityMaterialClaimOffShelfScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  /**
   * Reachable only through bind, so every stored view has been confirmed present.
   */
  private ActivityMaterialClaimOffShelfScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TextView helpMessage, @NonNull ListView lsvBoxes,
      @NonNull TextView txtCount, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.helpMessage = helpMessage;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialClaimOffShelfScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; nothing is attached, and no parent layout parameters
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialClaimOffShelfScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps size the root, but the false argument keeps attaching as a separate,
    // optional step.
    View root = inflater.inflate(R.layout.activity_material_claim_off_shelf_scan, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialClaimOffShelfScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search order fixes which id is reported. For example, if txt_count is missing, the
    // search stops there with id set to R.id.txt_count, and txt_material_code and
    // txt_material_name are never looked up.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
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

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new ActivityMaterialClaimOffShelfScanBinding((ConstraintLayout) rootView, btnOk,
          helpMessage, lsvBoxes, txtCount, txtMaterialCode, txtMaterialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
