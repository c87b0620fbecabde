/*
 * Binds a six-view layout (three Buttons, two TextViews and one EditText) to final fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks each ID in turn. bind
 * calls the private constructor only once all six views are found; a missing view raises
 * NullPointerException instead.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityFinishPackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final TextView textView13;

  /**
   * The one editable widget here; the other text fields are read-only TextViews.
   */
  @NonNull
  public final EditText txtWorkStationCode;

  @NonNull
  public final TextView txtWorkStationName;

  /**
   * Reached only from bind after every lookup has succeeded, so each stored reference is non-null.
   */
  private ActivityFinishPackingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNew,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull TextView textView13,
      @NonNull EditText txtWorkStationCode, @NonNull TextView txtWorkStationName) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.textView13 = textView13;
    this.txtWorkStationCode = txtWorkStationCode;
    this.txtWorkStationName = txtWorkStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishPackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachment off, the view is returned detached and its root layout
    // parameters are not resolved; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishPackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, which bind needs. Attaching
    // is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_finish_packing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishPackingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      // The order sets which ID is reported. With btn_new and txt_work_station_name both missing,
      // only btn_new is named, since the first break ends the search.
      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_more;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.txt_work_station_code;
      EditText txtWorkStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkStationCode == null) {
        break missingId;
      }

      id = R.id.txt_work_station_name;
      TextView txtWorkStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkStationName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another class that also lacks a view
      // fails with the NullPointerException, not ClassCastException.
      return new ActivityFinishPackingBinding((ConstraintLayout) rootView, btnNew, btnSearch,
          btnSearchMore, textView13, txtWorkStationCode, txtWorkStationName);
    }
    // getResourceName gives "package:type/name", for example "com.taldetia.rohanpda:id/btn_new"
    // when btnNew is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
