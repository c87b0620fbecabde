/*
 * Gives typed access to the layout fragment_sc_locations: four buttons, a ListView of locations
 * and one TextView. inflate creates the view tree and always ends in bind. bind walks the required
 * ids in a fixed order and builds the holder only once all six are found; the first missing one
 * raises a NullPointerException with that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentScLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lsvLocations;

  @NonNull
  public final TextView textView114;

  /**
   * Called only by bind, whose checks ensure none of these views is null.
   */
  private FragmentScLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnOk, @NonNull Button btnPreviousPage,
      @NonNull Button btnRefresh, @NonNull ListView lsvLocations, @NonNull TextView textView114) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnOk = btnOk;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.lsvLocations = lsvLocations;
    this.textView114 = textView114;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind was handed.
    return rootView;
  }

  @NonNull
  public static FragmentScLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, leaving the root free for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; the parent only
    // influences that root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sc_locations, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScLocationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked from btn_next_page through textView114. If btn_refresh and lsv_locations are
    // both absent, the message reports btn_refresh, the earlier of the two.
    missingId: {
      id = R.id.btn_next_page;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.lsv_locations;
      ListView lsvLocations = ViewBindings.findChildViewById(rootView, id);
      if (lsvLocations == null) {
        break missingId;
      }

      id = R.id.textView114;
      TextView textView114 = ViewBindings.findChildViewById(rootView, id);
      if (textView114 == null) {
        break missingId;
      }

      // Only reached with all six views present. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentScLocationsBinding((ConstraintLayout) rootView, btnNextPage, btnOk,
          btnPreviousPage, btnRefresh, lsvLocations, textView114);
    }
    // id still holds the first id that failed, since each break leaves the block right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
