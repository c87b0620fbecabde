/*
 * Holds typed references to the thirteen child views of one layout (a Button, a ListView and
 * eleven TextViews) plus its ConstraintLayout root. inflate creates the view tree and hands it to
 * bind. bind resolves the children by ID in the order the fields are declared and calls the
 * private constructor only when all are present. A single missing ID ends binding with a
 * NullPointerException naming it, so a built instance always has every field set, and the fields
 * are never reassigned.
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

public final class ActivityFinishPackingScanBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; its ConstraintLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView textView138;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView141;

  @NonNull
  public final TextView textView142;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final TextView txtStationCode;

  @NonNull
  public final TextView txtStationName;

  /**
   * Takes the views bind has already resolved and only stores them. There is no validation here,
   * so keeping it private leaves bind as the sole way in.
   */
  private ActivityFinishPackingScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull ListView lsvItems, @NonNull TextView textView138,
      @NonNull TextView textView14, @NonNull TextView textView141, @NonNull TextView textView142,
      @NonNull TextView textView18, @NonNull TextView txtCounter, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification,
      @NonNull TextView txtStationCode, @NonNull TextView txtStationName) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.lsvItems = lsvItems;
    this.textView138 = textView138;
    this.textView14 = textView14;
    this.textView141 = textView141;
    this.textView142 = textView142;
    this.textView18 = textView18;
    this.txtCounter = txtCounter;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
    this.txtStationCode = txtStationCode;
    this.txtStationName = txtStationName;
  }

  /**
   * Returns the same view instance that bind received, typed as ConstraintLayout, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishPackingScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so the view comes back detached and the
    // root layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishPackingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root instead of parent. parent still supplies
    // layout parameters when given, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_finish_packing_scan, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishPackingScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out to the error below.
    int id;
    // The label shares its name with the String after the block without conflict, since labels
    // have a separate namespace. id needs no initializer because every break is preceded by an
    // assignment.
    missingId: {
      // The first failing lookup in this order is the one reported. If both btn_finish and
      // txt_station_name are missing, the message names btn_finish.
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

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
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

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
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

      id = R.id.txt_station_code;
      TextView txtStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStationCode == null) {
        break missingId;
      }

      id = R.id.txt_station_name;
      TextView txtStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtStationName == null) {
        break missingId;
      }

      // The cast comes after all thirteen lookups. A non-ConstraintLayout root that also lacks a
      // view fails with NullPointerException first; otherwise it fails here with
      // ClassCastException.
      return new ActivityFinishPackingScanBinding((ConstraintLayout) rootView, btnFinish, lsvItems,
          textView138, textView14, textView141, textView142, textView18, txtCounter, txtMaterialCode,
          txtMaterialName, txtSpecification, txtStationCode, txtStationName);
    }
    // id holds the last ID assigned, which is the one that failed. If txtCounter is missing, the
    // message ends with "com.taldetia.rohanpda:id/txt_counter".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so no null result reaches callers of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
