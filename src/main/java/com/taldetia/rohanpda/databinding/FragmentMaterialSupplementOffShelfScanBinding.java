/*
 * Binds the fragment_material_supplement_off_shelf_scan layout to typed fields. An inflate call
 * creates the tree and delegates to bind, which requires seven child views, from btn_ok through
 * txt_material_name. bind builds the object only if all seven exist and otherwise throws with the
 * name of the first absent one. Callers use getRoot for the ConstraintLayout root and the fields
 * for the button, list, swipe layout and text views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialSupplementOffShelfScanBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  /**
   * Only bind calls this, after all seven lookups succeeded, so no argument is null.
   */
  private FragmentMaterialSupplementOffShelfScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TextView helpMessage, @NonNull ListView lsvBoxes,
      @NonNull SwipeRefreshLayout swipeRefresh1, @NonNull TextView txtCount,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.helpMessage = helpMessage;
    this.lsvBoxes = lsvBoxes;
    this.swipeRefresh1 = swipeRefresh1;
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
  public static FragmentMaterialSupplementOffShelfScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root's layout_ attributes are then
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialSupplementOffShelfScanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply without attaching, so bind receives
    // the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_material_supplement_off_shelf_scan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialSupplementOffShelfScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btn_ok is checked first, so a layout missing both it and help_message reports btn_ok.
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

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, a case the child lookups
      // do not cover.
      return new FragmentMaterialSupplementOffShelfScanBinding((ConstraintLayout) rootView, btnOk,
          helpMessage, lsvBoxes, swipeRefresh1, txtCount, txtMaterialCode, txtMaterialName);
    }
    // Produces, for example, "com.taldetia.rohanpda:id/lsv_boxes" when lsvBoxes is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
