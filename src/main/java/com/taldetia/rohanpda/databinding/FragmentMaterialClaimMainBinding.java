/*
 * Binds twelve required child views of the main material-claim fragment layout to typed final
 * fields. The views include search and submit buttons, an editable claim number, labelled status
 * text, a list inside a swipe-refresh layout and a constraint Group. inflate builds the tree and
 * passes its root to bind. bind checks the ids one after another and calls the private constructor
 * only when all twelve are present. The first missing id stops the checks and is reported by name
 * in a NullPointerException. Every field of a returned binding is non-null and fixed.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialClaimMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labMaterialClaimNumber;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout1;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final EditText txtMaterialClaimNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * The constructor is private and reached only from bind, after all twelve null checks have
   * passed.
   */
  private FragmentMaterialClaimMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnInfo, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Button btnSubmit, @NonNull Group groupInfo,
      @NonNull TextView labMaterialClaimNumber, @NonNull TextView labStatus,
      @NonNull ListView lsvItems, @NonNull SwipeRefreshLayout swipeRefreshLayout1,
      @NonNull TextView textView69, @NonNull EditText txtMaterialClaimNumber,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnSubmit = btnSubmit;
    this.groupInfo = groupInfo;
    this.labMaterialClaimNumber = labMaterialClaimNumber;
    this.labStatus = labStatus;
    this.lsvItems = lsvItems;
    this.swipeRefreshLayout1 = swipeRefreshLayout1;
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
  public static FragmentMaterialClaimMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, and the returned view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialClaimMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to create layout params here. Attaching is a separate addView
    // call, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_material_claim_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialClaimMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The checks follow field order. For example, if only txt_status is absent, the eleven earlier
    // views are found and then discarded, and the message names txt_status because id was set just
    // before that lookup.
    missingId: {
      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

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
      // A Group refers to other views through constraint references rather than containing them,
      // yet it still must exist under this id for bind to succeed.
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

      id = R.id.swipe_refresh_layout1;
      SwipeRefreshLayout swipeRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.txt_material_claim_number;
      // The lookup result is assigned to an EditText. A layout that puts a different view class
      // under this id fails with ClassCastException at this assignment rather than a null result.
      EditText txtMaterialClaimNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialClaimNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // All twelve views were found, but the root cast can still throw ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentMaterialClaimMainBinding((ConstraintLayout) rootView, btnInfo, btnSearch,
          btnSearchMore, btnSubmit, groupInfo, labMaterialClaimNumber, labStatus, lsvItems,
          swipeRefreshLayout1, textView69, txtMaterialClaimNumber, txtStatus);
    }
    // Turns the failed id into its full name, like "com.taldetia.rohanpda:id/lsv_items".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
