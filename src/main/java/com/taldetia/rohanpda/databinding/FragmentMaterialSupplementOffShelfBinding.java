/*
 * Gives typed access to the views of the fragment_material_supplement_off_shelf layout. Either
 * inflate method builds the view tree and passes its root to bind. bind looks up eleven required
 * child views by id in a fixed order and constructs the object only when every one is found;
 * otherwise it throws, naming the first missing id. getRoot then returns the ConstraintLayout
 * root, and the public fields expose the children directly.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialSupplementOffShelfBinding implements ViewBinding {
  /**
   * The root handed to bind, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null in any instance, since bind calls the constructor only after
   * every lookup has returned a view.
   */
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView txtMaterialClaimNumber;

  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so bind is the only path to an instance and its checks cannot be bypassed.
   */
  private FragmentMaterialSupplementOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnSubmit,
      @NonNull TextView labStatus, @NonNull ListView lsvItems,
      @NonNull SwipeRefreshLayout swipeRefresh1, @NonNull TextView textView5,
      @NonNull TextView textView65, @NonNull TextView txtMaterialClaimNumber,
      @NonNull EditText txtNo, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnSubmit = btnSubmit;
    this.labStatus = labStatus;
    this.lsvItems = lsvItems;
    this.swipeRefresh1 = swipeRefresh1;
    this.textView5 = textView5;
    this.textView65 = textView65;
    this.txtMaterialClaimNumber = txtMaterialClaimNumber;
    this.txtNo = txtNo;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialSupplementOffShelfBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialSupplementOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true: here the parent only supplies layout
    // params. Attaching below keeps the returned view as the layout root, whereas the inflater's
    // own attach would return the parent.
    View root = inflater.inflate(R.layout.fragment_material_supplement_off_shelf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialSupplementOffShelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if btn_search_more and txt_status were both missing, id
      // would stop at btn_search_more and only that name would reach the message.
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

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.txt_material_claim_number;
      TextView txtMaterialClaimNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialClaimNumber == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; another root type throws
      // ClassCastException even after all children were found.
      return new FragmentMaterialSupplementOffShelfBinding((ConstraintLayout) rootView, btnSearch,
          btnSearchMore, btnSubmit, labStatus, lsvItems, swipeRefresh1, textView5, textView65,
          txtMaterialClaimNumber, txtNo, txtStatus);
    }
    // getResourceName gives the full name, for example "com.taldetia.rohanpda:id/txt_no", which
    // the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
