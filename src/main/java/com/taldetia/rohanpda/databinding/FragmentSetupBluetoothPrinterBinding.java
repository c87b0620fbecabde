/*
 * Holds typed references to the views of the fragment_setup_bluetooth_printer layout: five buttons
 * and nine text views under a ConstraintLayout root. The inflate overloads create the tree and
 * pass its root to bind. bind resolves all fourteen children in a fixed order and builds the
 * binding only if each one is present. The first missing id aborts the lookup and is named in a
 * NullPointerException.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSetupBluetoothPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectPrinter;

  @NonNull
  public final Button btnLocalPrintTasks;

  @NonNull
  public final Button btnPrintTest;

  @NonNull
  public final Button btnQueryPrinterStatus;

  @NonNull
  public final Button btnSelectPrinter;

  /**
   * textView8, textView11, textView12, textView15 and textView17 keep the ids' names as they
   * stand. Nothing in this class tells them apart beyond the id each was found under.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtConnectState;

  @NonNull
  public final TextView txtPrinterAddress;

  @NonNull
  public final TextView txtPrinterName;

  @NonNull
  public final TextView txtPrinterStatus;

  /**
   * Fourteen views arrive here in the order bind finds them, and nine of them are TextViews. Any
   * two same-typed arguments swapped at the call would compile and silently point a field at the
   * wrong view.
   */
  private FragmentSetupBluetoothPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectPrinter, @NonNull Button btnLocalPrintTasks,
      @NonNull Button btnPrintTest, @NonNull Button btnQueryPrinterStatus,
      @NonNull Button btnSelectPrinter, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView textView8,
      @NonNull TextView txtConnectState, @NonNull TextView txtPrinterAddress,
      @NonNull TextView txtPrinterName, @NonNull TextView txtPrinterStatus) {
    this.rootView = rootView;
    this.btnConnectPrinter = btnConnectPrinter;
    this.btnLocalPrintTasks = btnLocalPrintTasks;
    this.btnPrintTest = btnPrintTest;
    this.btnQueryPrinterStatus = btnQueryPrinterStatus;
    this.btnSelectPrinter = btnSelectPrinter;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView8 = textView8;
    this.txtConnectState = txtConnectState;
    this.txtPrinterAddress = txtPrinterAddress;
    this.txtPrinterName = txtPrinterName;
    this.txtPrinterStatus = txtPrinterStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind. The parent, if any,
    // still shapes the root's layout params, and the root is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_setup_bluetooth_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupBluetoothPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run the button ids first and then the text view ids. textView17 is checked before
    // textView8, so with both missing, the exception names textView17.
    missingId: {
      id = R.id.btn_connect_printer;
      Button btnConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectPrinter == null) {
        break missingId;
      }

      id = R.id.btn_local_print_tasks;
      Button btnLocalPrintTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalPrintTasks == null) {
        break missingId;
      }

      id = R.id.btn_print_test;
      Button btnPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTest == null) {
        break missingId;
      }

      id = R.id.btn_query_printer_status;
      Button btnQueryPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryPrinterStatus == null) {
        break missingId;
      }

      id = R.id.btn_select_printer;
      Button btnSelectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPrinter == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // A mismatch between the type declared here and the widget in the layout shows up as
      // ClassCastException at this assignment rather than as the missing-view error.
      id = R.id.txt_connect_state;
      TextView txtConnectState = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectState == null) {
        break missingId;
      }

      id = R.id.txt_printer_address;
      TextView txtPrinterAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterAddress == null) {
        break missingId;
      }

      id = R.id.txt_printer_name;
      TextView txtPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterName == null) {
        break missingId;
      }

      id = R.id.txt_printer_status;
      TextView txtPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterStatus == null) {
        break missingId;
      }

      // Runs only after every lookup above returned non-null; the cast then requires the root to
      // be a ConstraintLayout.
      return new FragmentSetupBluetoothPrinterBinding((ConstraintLayout) rootView, btnConnectPrinter,
          btnLocalPrintTasks, btnPrintTest, btnQueryPrinterStatus, btnSelectPrinter, textView11,
          textView12, textView15, textView17, textView8, txtConnectState, txtPrinterAddress,
          txtPrinterName, txtPrinterStatus);
    }
    // Reads id as left by the failed lookup; for example, a missing txt_printer_status gives a
    // message ending in :id/txt_printer_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
