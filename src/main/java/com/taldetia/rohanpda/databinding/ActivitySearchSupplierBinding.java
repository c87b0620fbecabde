/*
 * Gives typed access to the seven required views of the activity_search_supplier layout: four
 * buttons, a list, a label and a text entry field. The two inflate overloads build the view tree
 * and both end in bind. bind looks up each view by id under the root and constructs the binding
 * only when all seven are present. Otherwise it throws, naming the first one missing. getRoot
 * returns the ConstraintLayout that bind received.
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
 * res/layout/activity_search_supplier.xml.
 */
public final class ActivitySearchSupplierBinding implements ViewBinding {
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
  public final ListView lsvSupplierDeliveries;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText txtSearchWord;

  /**
   * Reached only from bind, once every view has been found, so no argument here is null.
   */
  private ActivitySearchSupplierBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull Button btnSearch, @NonNull ListView lsvSupplierDeliveries,
      @NonNull TextView textView2, @NonNull EditText txtSearchWord) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.lsvSupplierDeliveries = lsvSupplierDeliveries;
    this.textView2 = textView2;
    this.txtSearchWord = txtSearchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; when attachToParent is true, the code
    // below adds the root itself, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSupplierBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step stores the id before looking it up, so that when a lookup returns null the break
    // leaves the right id for the message below; the first absent view ends the search.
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

      id = R.id.txt_search_word;
      EditText txtSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchWord == null) {
        break missingId;
      }

      // Runs only if none of the seven lookups broke out; the cast requires a ConstraintLayout
      // root.
      return new ActivitySearchSupplierBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, lsvSupplierDeliveries, textView2, txtSearchWord);
    }
    // Example: if txt_search_word is the only view absent, the six earlier lookups succeed, id
    // holds R.id.txt_search_word, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
