/*
 * Wraps the fragment_sale_delivery_off_shelf_batch_boxes layout, where a ConstraintLayout root
 * carries back, refresh and paging buttons, a LinearLayoutCompat, a SwipeRefreshLayout, a ListView
 * and a batch-number text. inflate builds the view tree and passes its root to bind. bind resolves
 * all eight children and only then calls the private constructor, so the public fields are either
 * all set or no instance is made.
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

public final class FragmentSaleDeliveryOffShelfBatchBoxesBinding implements ViewBinding {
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

  /**
   * Held as a LinearLayoutCompat, so callers can act on this container as a single view, for
   * example by setting its visibility.
   */
  @NonNull
  public final LinearLayoutCompat pagingButtons;

  /**
   * A SwipeRefreshLayout reports a pull gesture through its refresh listener and stops its spinner
   * with setRefreshing(false); this class only holds the reference, and the caller does that
   * wiring.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  @NonNull
  public final TextView txtBatchNumber;

  private FragmentSaleDeliveryOffShelfBatchBoxesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSaleDeliveryOffShelfBatchBoxesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBatchBoxesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root receives matching layout parameters, but attachToRoot is false
    // so that inflate returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_sale_delivery_off_shelf_batch_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBatchBoxesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failing view. With btn_refresh
    // and swipe_refresh_1 both absent, btn_back, btn_next_page and btn_previous_page are found,
    // the check on btn_refresh breaks, and only btn_refresh reaches the exception.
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

      // The cast to ConstraintLayout runs only after all eight children were found, so a layout
      // with another root type fails with ClassCastException rather than with the missing-view
      // message.
      return new FragmentSaleDeliveryOffShelfBatchBoxesBinding((ConstraintLayout) rootView, btnBack,
          btnNextPage, btnPreviousPage, btnRefresh, lsvBoxes, pagingButtons, swipeRefresh1,
          txtBatchNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
