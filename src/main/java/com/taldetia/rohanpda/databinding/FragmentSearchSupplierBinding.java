/*
 * Holds typed references to the views of the fragment_search_supplier layout, four buttons, a
 * list, a text view and an edit text under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id and constructs
 * the binding only when all seven are present. Otherwise it throws, naming the first missing id.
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

public final class FragmentSearchSupplierBinding implements ViewBinding {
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
  public final ListView lsvSuppliers;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText txtSearchWord;

  /**
   * Private, so bind is the only way in and each public field is guaranteed to hold a view that
   * was found.
   */
  private FragmentSearchSupplierBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull Button btnSearch, @NonNull ListView lsvSuppliers, @NonNull TextView textView2,
      @NonNull EditText txtSearchWord) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.lsvSuppliers = lsvSuppliers;
    this.textView2 = textView2;
    this.txtSearchWord = txtSearchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so bind always gets the inflated root
    // rather than the parent. The parent is still passed so the root gets layout params for that
    // parent type. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_search_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSupplierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. The
    // lookups run in this fixed order, so if btn_next_page and btn_refresh are both absent, only
    // btn_next_page is reported.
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

      id = R.id.lsv_suppliers;
      ListView lsvSuppliers = ViewBindings.findChildViewById(rootView, id);
      if (lsvSuppliers == null) {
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

      return new FragmentSearchSupplierBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, lsvSuppliers, textView2, txtSearchWord);
    }
    // getResourceName gives a package:type/entry name, so a missing btn_refresh ends the message
    // in :id/btn_refresh. The exception is a NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
