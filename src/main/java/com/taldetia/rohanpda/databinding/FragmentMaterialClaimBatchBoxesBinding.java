/*
 * Binds eight required child views of the claim batch boxes fragment layout to typed final fields,
 * including the container that holds the paging buttons and the batch number text. inflate builds
 * the tree and hands its root to bind. bind checks each required id in turn and builds the binding
 * through the private constructor only when all eight are present. Any missing view aborts with a
 * NullPointerException that carries the id's resource name. An instance therefore never holds a
 * null view, and its fields are fixed at construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialClaimBatchBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final LinearLayoutCompat pagingButtons;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  @NonNull
  public final TextView txtBatchNumber;

  /**
   * The constructor is private, so callers reach it only through bind, which has already
   * null-checked all eight views.
   */
  private FragmentMaterialClaimBatchBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNextPage, @NonNull Button btnPreviousPage,
      @NonNull Button btnRefresh, @NonNull ListView lsvBoxes,
      @NonNull LinearLayoutCompat pagingButtons, @NonNull SwipeRefreshLayout swipeRefresh1,
      @NonNull TextView txtBatchNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.lsvBoxes = lsvBoxes;
    this.pagingButtons = pagingButtons;
    this.swipeRefresh1 = swipeRefresh1;
    this.txtBatchNumber = txtBatchNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialClaimBatchBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be resolved and are dropped, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialClaimBatchBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachToRoot stays false and addView runs
    // separately, so attachToParent true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_material_claim_batch_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialClaimBatchBoxesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if btn_back is found but
    // btn_next_page is not, id still holds btn_next_page's id when the break skips the return. The
    // message then names that view, and the six later views are never searched.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next_page;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_previous_page;
      Button btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.paging_buttons;
      LinearLayoutCompat pagingButtons = ViewBindings.findChildViewById(rootView, id);
      if (pagingButtons == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      id = R.id.txt_batch_number;
      TextView txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The root is still cast, so a root of
      // another type throws ClassCastException here.
      return new FragmentMaterialClaimBatchBoxesBinding((ConstraintLayout) rootView, btnBack,
          btnNextPage, btnPreviousPage, btnRefresh, lsvBoxes, pagingButtons, swipeRefresh1,
          txtBatchNumber);
    }
    // Turns the failed id into its full resource name, like
    // "com.taldetia.rohanpda:id/lsv_boxes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
