/*
 * Binds the views of a search screen: an editable claim number field, three buttons, an item list,
 * status and claim labels, and a constraint group. The two inflate methods build the view tree
 * from the layout and pass it to bind. Callers that already have a root can call bind directly.
 * bind resolves each required view in a set order and fails on the first missing one, so a
 * returned binding always has every field filled. getRoot exposes the top ConstraintLayout, and
 * the public final fields give direct access to each child.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityMaterialClaimOffShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnSubmit;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one change here
   * can show or hide several views at once; which views it covers is set in the layout, not in
   * this class.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labMaterialClaimNumber;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView textView69;

  /**
   * Typed as EditText, unlike the other text fields, so callers can read what was typed into it
   * and set the text.
   */
  @NonNull
  public final EditText txtMaterialClaimNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so instances only come out of bind after all ten child lookups have succeeded.
   */
  private ActivityMaterialClaimOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnSubmit,
      @NonNull Group groupInfo, @NonNull TextView labMaterialClaimNumber,
      @NonNull TextView labStatus, @NonNull ListView lsvItems, @NonNull TextView textView69,
      @NonNull EditText txtMaterialClaimNumber, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnSubmit = btnSubmit;
    this.groupInfo = groupInfo;
    this.labMaterialClaimNumber = labMaterialClaimNumber;
    this.labStatus = labStatus;
    this.lsvItems = lsvItems;
    this.textView69 = textView69;
    this.txtMaterialClaimNumber = txtMaterialClaimNumber;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialClaimOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attaching; the root then has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialClaimOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout parameters can be built for the root; false defers
    // attaching to the explicit step below.
    View root = inflater.inflate(R.layout.activity_material_claim_off_shelf, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialClaimOffShelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom and stop at the first failure. For example, if lab_status and
    // txt_status are both absent, the exception names lab_status because it is checked first.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_more;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.group_info;
      // A Group is a View subclass, so it is found by id in the same way as the ordinary widgets.
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lab_material_claim_number;
      TextView labMaterialClaimNumber = ViewBindings.findChildViewById(rootView, id);
      if (labMaterialClaimNumber == null) {
        break missingId;
      }

      id = R.id.lab_status;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.txt_material_claim_number;
      EditText txtMaterialClaimNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialClaimNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityMaterialClaimOffShelfBinding((ConstraintLayout) rootView, btnSearch,
          btnSearchMore, btnSubmit, groupInfo, labMaterialClaimNumber, labStatus, lsvItems,
          textView69, txtMaterialClaimNumber, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields package:type/entry. For example, a missing submit button gives
    // "Missing required view with ID: com.taldetia.rohanpda:id/btn_submit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
