/*
 * Holds typed references to the views of the fragment_search_supplier_delivery layout: five
 * buttons, a list, a text view and an edit text, under a ConstraintLayout root. The inflate
 * overloads create the tree and delegate to bind. bind checks all eight required children in a
 * fixed order and builds the binding only if every one was found. Otherwise it throws with the
 * first missing id's resource name.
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

public final class FragmentSearchSupplierDeliveryBinding implements ViewBinding {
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
   * Arguments arrive in the same order bind looks the views up. The five Button parameters share a
   * type, so swapping two of them at the call would compile and silently bind the wrong buttons.
   */
  private FragmentSearchSupplierDeliveryBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSearchSupplierDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned root is detached and carries no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSupplierDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent while still returning the root itself, which bind needs. Attaching happens
    // afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search_supplier_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSupplierDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids such as btn_next_page, btn_search and textView2 also appear in the supplier search
    // layout. Lookups are confined to this rootView, so the shared ids do not collide.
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

      return new FragmentSearchSupplierDeliveryBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, btnSearchSupplier, lsvSupplierDeliveries,
          textView2, txtSupplierCode);
    }
    // id still holds the failed lookup's id here; for example, a missing txt_supplier_code gives a
    // message ending in :id/txt_supplier_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
