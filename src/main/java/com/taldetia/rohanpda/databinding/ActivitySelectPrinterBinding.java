/*
 * Holds the two required views of the activity_select_printer layout, a return button and a list.
 * inflate builds the tree and passes it to bind. bind looks up both views under the root and
 * either constructs the binding or throws an exception naming the missing one. getRoot returns the
 * root that bind received.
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

/**
 * A view binding class for the layout file
 * res/layout/activity_select_printer.xml.
 */
public final class ActivitySelectPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final ListView lsvPrinters;

  /**
   * Private, so instances only come from bind, with both views already found.
   */
  private ActivitySelectPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReturn, @NonNull ListView lsvPrinters) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.lsvPrinters = lsvPrinters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params derived from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind always receives the layout root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPrinterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If btn_return is missing, the break happens before lsv_printers is searched, so only
    // btn_return is reported.
    missingId: {
      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.lsv_printers;
      ListView lsvPrinters = ViewBindings.findChildViewById(rootView, id);
      if (lsvPrinters == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySelectPrinterBinding((ConstraintLayout) rootView, btnReturn, lsvPrinters);
    }
    // Turns the id of the failing lookup into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
