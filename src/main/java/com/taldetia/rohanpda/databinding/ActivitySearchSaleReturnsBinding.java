/*
 * Exposes the four required child views of the search sale returns layout, two paging buttons, a
 * refresh button and a list, as typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind resolves each id in order and returns a binding only
 * when all four are present; otherwise it throws with the first missing id's name. No state is
 * kept beyond these views.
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

public final class ActivitySearchSaleReturnsBinding implements ViewBinding {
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
   * Called only from bind once every lookup has succeeded, so its arguments are stored without
   * checks.
   */
  private ActivitySearchSaleReturnsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySearchSaleReturnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSaleReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root container-specific layout parameters;
    // the explicit addView then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_sale_returns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout for the cast in the constructor call; another root type
   * throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivitySearchSaleReturnsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run next page, previous page, refresh, list; a layout missing btn_next_page and
    // btn_refresh reports btn_next_page, because the break happens at the first failure.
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

      return new ActivitySearchSaleReturnsBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, lsvItems);
    }
    // getResourceName yields a package:type/entry string, for example one ending in :id/lsv_items,
    // used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
