/*
 * Wraps the activity_product_split_box layout. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by id and throws if one is absent; otherwise it hands
 * the found views to the private constructor. The constructor stores them in public final fields
 * that callers read directly. Because an instance can only come out of bind, every field is set
 * once construction returns, and getRoot gives back the view that gets attached to the screen.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityProductSplitBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnStartScan;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references
   * together rather than to one widget.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView textView132;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView96;

  /**
   * The only EditText in this layout; every other text field here is a TextView.
   */
  @NonNull
  public final EditText txtBoxCode;

  @NonNull
  public final TextView txtLocationCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private so that bind is the single route in, which guarantees each argument was found before
   * it is stored.
   */
  private ActivityProductSplitBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnStartScan, @NonNull Group groupInfo,
      @NonNull TextView textView132, @NonNull TextView textView63, @NonNull TextView textView64,
      @NonNull TextView textView66, @NonNull TextView textView96, @NonNull EditText txtBoxCode,
      @NonNull TextView txtLocationCode, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnStartScan = btnStartScan;
    this.groupInfo = groupInfo;
    this.textView132 = textView132;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView66 = textView66;
    this.textView96 = textView96;
    this.txtBoxCode = txtBoxCode;
    this.txtLocationCode = txtLocationCode;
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
  public static ActivityProductSplitBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSplitBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout root itself rather
    // than the parent; the parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_product_split_box, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSplitBoxBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still holding the id that failed. For example, if btn_search and
    // btn_start_scan resolve but group_info does not, id equals R.id.group_info at the break, and
    // the message names that view. Lookups run in field order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.textView132;
      TextView textView132 = ViewBindings.findChildViewById(rootView, id);
      if (textView132 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      EditText txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      TextView txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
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

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityProductSplitBoxBinding((ConstraintLayout) rootView, btnSearch,
          btnStartScan, groupInfo, textView132, textView63, textView64, textView66, textView96,
          txtBoxCode, txtLocationCode, txtMaterialCode, txtMaterialName, txtSpecification);
    }
    // Turns the numeric id into its package:type/name resource name, so the exception names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
