/*
 * Gives typed access to a ConstraintLayout-rooted layout that must contain four Buttons, a
 * ListView and a TextView. inflate builds the tree and forwards its root to bind. bind finds each
 * child by ID in a fixed order and only then builds the binding, so every public field is
 * non-null. The first child that cannot be found ends the lookup and is reported by its resource
 * name.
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

public final class ActivityProductionUnitTasksBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as ConstraintLayout, which matches the cast that bind
   * applies.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lsvTasks;

  @NonNull
  public final TextView txtProductionUnitCode;

  /**
   * Private; bind is the only caller, and it passes in only views it has already found.
   */
  private ActivityProductionUnitTasksBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull Button btnClose, @NonNull Button btnNextPage, @NonNull Button btnPreviousPage,
                                             @NonNull Button btnRefresh, @NonNull ListView lsvTasks,
                                             @NonNull TextView txtProductionUnitCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.lsvTasks = lsvTasks;
    this.txtProductionUnitCode = txtProductionUnitCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionUnitTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's XML layout params until
    // something later attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionUnitTasksBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent, and that root is
    // what bind needs. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_production_unit_tasks, parent, false);
    if (attachToParent) {
      // Attaches by hand. This throws NullPointerException if parent is null while attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionUnitTasksBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in declaration order, and each break skips the rest. A layout missing both
    // btn_next_page and btn_refresh therefore reports only btn_next_page.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      id = R.id.lsv_tasks;
      ListView lsvTasks = ViewBindings.findChildViewById(rootView, id);
      if (lsvTasks == null) {
        break missingId;
      }

      id = R.id.txt_production_unit_code;
      TextView txtProductionUnitCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductionUnitCode == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityProductionUnitTasksBinding((ConstraintLayout) rootView, btnClose,
          btnNextPage, btnPreviousPage, btnRefresh, lsvTasks, txtProductionUnitCode);
    }
    // Converts the ID kept from the failed lookup into its resource name. An ID with no name would
    // make this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
