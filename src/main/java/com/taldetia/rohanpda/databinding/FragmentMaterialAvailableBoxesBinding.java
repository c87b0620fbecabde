/*
 * Binds five required child views of the available-boxes fragment layout to typed final fields.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up each required
 * child by id and calls the private constructor only after every lookup has succeeded. A failed
 * lookup ends bind with a NullPointerException that names the missing id, so a returned binding
 * has all its fields set. The fields are assigned once, so the binding keeps the views found at
 * bind time and never refreshes them.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialAvailableBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lsvSupplierDeliveries;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes it
   * views it has already checked for null.
   */
  private FragmentMaterialAvailableBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull ListView lsvSupplierDeliveries, @NonNull SwipeRefreshLayout swipeRefresh1) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.lsvSupplierDeliveries = lsvSupplierDeliveries;
    this.swipeRefresh1 = swipeRefresh1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialAvailableBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against and are
    // ignored, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialAvailableBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent without adding the view. Attaching happens below only when asked, and parent must
    // then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_material_available_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialAvailableBoxesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.lsv_supplier_deliveries;
      ListView lsvSupplierDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (lsvSupplierDeliveries == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view handed to bind is not a
      // ConstraintLayout, even when all five children were found.
      return new FragmentMaterialAvailableBoxesBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, lsvSupplierDeliveries, swipeRefresh1);
    }
    // Yields a name like "com.taldetia.rohanpda:id/btn_next_page" for the message. An id absent
    // from the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
