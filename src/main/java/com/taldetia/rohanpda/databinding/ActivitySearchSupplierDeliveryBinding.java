/*
 * Binds the eight required views of the activity_search_supplier_delivery layout to typed final
 * fields: five buttons, a list, a label and a supplier-code entry field. inflate produces the view
 * tree and passes it to bind. bind resolves each id under the root in declaration order, then
 * calls the private constructor. If any view is absent, bind throws and reports the first missing
 * one. getRoot returns the ConstraintLayout root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the layout file
 * res/layout/activity_search_supplier_delivery.xml.
 */
public final class ActivitySearchSupplierDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchSupplier;

  @NonNull
  public final ListView lsvSupplierDeliveries;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText txtSupplierCode;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already been
   * checked for null.
   */
  private ActivitySearchSupplierDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull Button btnSearch, @NonNull Button btnSearchSupplier,
      @NonNull ListView lsvSupplierDeliveries, @NonNull TextView textView2,
      @NonNull EditText txtSupplierCode) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.btnSearchSupplier = btnSearchSupplier;
    this.lsvSupplierDeliveries = lsvSupplierDeliveries;
    this.textView2 = textView2;
    this.txtSupplierCode = txtSupplierCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSupplierDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is inflated without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSupplierDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, and it throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_search_supplier_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSupplierDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eight lookups share the id variable; a null result breaks to the throw below with id naming
    // that view, and the lookups after it are skipped.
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

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Looked up fifth; if it is absent, the first four buttons have already been found, and the
      // list, label and code field are never searched.
      id = R.id.btn_search_supplier;
      Button btnSearchSupplier = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchSupplier == null) {
        break missingId;
      }

      id = R.id.lsv_supplier_deliveries;
      ListView lsvSupplierDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (lsvSupplierDeliveries == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txt_supplier_code;
      EditText txtSupplierCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new ActivitySearchSupplierDeliveryBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, btnSearchSupplier, lsvSupplierDeliveries,
          textView2, txtSupplierCode);
    }
    // The stored id becomes a package:id/entry name, so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
