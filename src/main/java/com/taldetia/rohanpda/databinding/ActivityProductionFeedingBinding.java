/*
 * Wraps the activity_production_feeding layout, which has four buttons, a list, an editable work
 * station code field and several text views. inflate builds the tree and passes its root to bind.
 * bind resolves all twelve children by id and either throws, naming the first one absent, or
 * passes them all to the private constructor. The result exposes each view as a public final
 * field, so callers wire listeners and adapters on them directly after creation.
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

public final class ActivityProductionFeedingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProductionTasks;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScan;

  /**
   * Only located here; no adapter is attached, so the list shows nothing until the caller sets
   * one.
   */
  @NonNull
  public final ListView lsvProductionUnits;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView txtType;

  /**
   * The one EditText in the layout; the other text fields are TextViews.
   */
  @NonNull
  public final EditText txtWorkStationCode;

  @NonNull
  public final TextView txtWorkStationName;

  /**
   * Private so instances exist only via bind, which guarantees every argument was found first.
   */
  private ActivityProductionFeedingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProductionTasks, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Button btnStartScan, @NonNull ListView lsvProductionUnits,
      @NonNull TextView textView13, @NonNull TextView textView81, @NonNull TextView textView82,
      @NonNull TextView textView84, @NonNull TextView txtType,
      @NonNull EditText txtWorkStationCode, @NonNull TextView txtWorkStationName) {
    this.rootView = rootView;
    this.btnProductionTasks = btnProductionTasks;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.lsvProductionUnits = lsvProductionUnits;
    this.textView13 = textView13;
    this.textView81 = textView81;
    this.textView82 = textView82;
    this.textView84 = textView84;
    this.txtType = txtType;
    this.txtWorkStationCode = txtWorkStationCode;
    this.txtWorkStationName = txtWorkStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionFeedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attachment, so the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionFeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than the parent; the parent still
    // determines the root's layout params.
    View root = inflater.inflate(R.layout.activity_production_feeding, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is invoked on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionFeedingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named below.
    int id;
    // A failed lookup breaks here to the throw, with id left on the view that was not found. For
    // example, if the four buttons and the list resolve but textView13 does not, the exception
    // names textView13 and the remaining six lookups never run.
    missingId: {
      id = R.id.btn_production_tasks;
      Button btnProductionTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnProductionTasks == null) {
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

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.lsv_production_units;
      ListView lsvProductionUnits = ViewBindings.findChildViewById(rootView, id);
      if (lsvProductionUnits == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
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

      // Reached only when all twelve lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw.
      return new ActivityProductionFeedingBinding((ConstraintLayout) rootView, btnProductionTasks,
          btnSearch, btnSearchMore, btnStartScan, lsvProductionUnits, textView13, textView81,
          textView82, textView84, txtType, txtWorkStationCode, txtWorkStationName);
    }
    // Converts the id that failed into its resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
