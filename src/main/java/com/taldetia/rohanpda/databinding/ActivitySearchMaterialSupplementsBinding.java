/*
 * Holds typed references to the four required child views of the search material supplements
 * layout: two paging buttons, a refresh button and a list. The inflate overloads build the view
 * tree and pass its root to bind. bind finds each id in turn and constructs the binding only if
 * all four exist; otherwise it throws, naming the first absent id. Apart from these views the
 * instance keeps no state.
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

public final class ActivitySearchMaterialSupplementsBinding implements ViewBinding {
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
   * Only bind calls this, after every lookup has returned a view, so the arguments are stored
   * without further checks.
   */
  private ActivitySearchMaterialSupplementsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySearchMaterialSupplementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMaterialSupplementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for that
    // container; addView then attaches it only on request, and parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_search_material_supplements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the constructor call casts it; any other root
   * type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivitySearchMaterialSupplementsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order next page, previous page, refresh, list; if both btn_refresh and
    // lsv_items were absent, id would hold btn_refresh, because the break happens at the first
    // failure.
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

      return new ActivitySearchMaterialSupplementsBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, lsvItems);
    }
    // Resolves the id to its package:type/entry name, such as one ending in :id/lsv_items, so the
    // exception message identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
