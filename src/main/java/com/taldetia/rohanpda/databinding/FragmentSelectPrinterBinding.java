/*
 * Holds typed references to the views of the fragment_select_printer layout: back and OK buttons,
 * a list and a swipe-to-refresh container under a ConstraintLayout root. inflate builds the tree,
 * and bind resolves the four required children in order. The binding is constructed only when all
 * exist; otherwise bind throws with the resource name of the first one missing.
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

public final class FragmentSelectPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvPrinters;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  /**
   * btnBack and btnOk share a type, so their order here must match the call in bind or the two
   * buttons would be silently swapped.
   */
  private FragmentSelectPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnOk, @NonNull ListView lsvPrinters,
      @NonNull SwipeRefreshLayout swipeRefresh1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.lsvPrinters = lsvPrinters;
    this.swipeRefresh1 = swipeRefresh1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always returns the inflated root to bind, not the parent, because attachToRoot is false.
    // Adding to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_printers;
      ListView lsvPrinters = ViewBindings.findChildViewById(rootView, id);
      if (lsvPrinters == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the cast then still requires the
      // root to be a ConstraintLayout.
      return new FragmentSelectPrinterBinding((ConstraintLayout) rootView, btnBack, btnOk,
          lsvPrinters, swipeRefresh1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
