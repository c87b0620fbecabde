/*
 * Turns the fragment_local_print_tasks layout into an object whose final fields hold its three
 * buttons, list view and two status text views, found once instead of on each use. Control runs
 * from inflate to bind to the private constructor, and bind can also be called on a view that is
 * already inflated. A binding stays tied to the one view tree it was built from.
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

public final class FragmentLocalPrintTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final Button btnPrintAll;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lsvTasks;

  @NonNull
  public final TextView txtConnectState;

  @NonNull
  public final TextView txtPrinterState;

  private FragmentLocalPrintTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearAll, @NonNull Button btnPrintAll, @NonNull Button btnRefresh,
      @NonNull ListView lsvTasks, @NonNull TextView txtConnectState,
      @NonNull TextView txtPrinterState) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.btnPrintAll = btnPrintAll;
    this.btnRefresh = btnRefresh;
    this.lsvTasks = lsvTasks;
    this.txtConnectState = txtConnectState;
    this.txtPrinterState = txtPrinterState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalPrintTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalPrintTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply. Attaching is left false here and
    // is done by addView below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_local_print_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six children must be found before rootView is cast to ConstraintLayout. A root of another
   * type fails with ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentLocalPrintTasksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that it still holds the failing id when break jumps out.
      // For example, with btn_print_all absent, the message names btn_print_all, not
      // btn_clear_all.
      id = R.id.btn_clear_all;
      Button btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_print_all;
      Button btnPrintAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintAll == null) {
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

      id = R.id.txt_connect_state;
      TextView txtConnectState = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectState == null) {
        break missingId;
      }

      id = R.id.txt_printer_state;
      TextView txtPrinterState = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterState == null) {
        break missingId;
      }

      return new FragmentLocalPrintTasksBinding((ConstraintLayout) rootView, btnClearAll,
          btnPrintAll, btnRefresh, lsvTasks, txtConnectState, txtPrinterState);
    }
    // The label and this local variable share the name missingId without clashing, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
