/*
 * Wraps the search stock counts layout, binding its two paging buttons, refresh button and list to
 * typed fields. The inflate overloads create the view tree and send its root to bind. bind looks
 * up the four ids in a set order and returns a binding only if all are found; otherwise it throws,
 * naming the first one absent. Apart from these views the instance holds nothing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySearchStockCountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lsvItems;

  /**
   * Only bind constructs instances, and only with views whose lookups already succeeded.
   */
  private ActivitySearchStockCountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull ListView lsvItems) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.lsvItems = lsvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStockCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStockCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes the root's layout parameters; attaching happens only through the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_stock_counts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root because the constructor call casts it; any other type throws
   * ClassCastException once the lookups succeed.
   */
  @NonNull
  public static ActivitySearchStockCountsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With btn_refresh and lsv_items both absent, id ends at btn_refresh, since that check comes
    // first and breaks out.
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

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      return new ActivitySearchStockCountsBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, lsvItems);
    }
    // Maps the integer id to its package:type/entry name, such as one ending in :id/btn_next_page,
    // for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
