/*
 * Inflates or wraps the fragment_bluetooth_devices layout and holds typed references to its scan
 * button, paired-device list and swipe-refresh container. Both inflate overloads lead into bind,
 * which looks up each required child in a fixed order. It builds the holder only when all three
 * are found; otherwise it throws an exception naming the first missing ID. The root view must be a
 * ConstraintLayout, and attaching to a parent happens before binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentBluetoothDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanDevices;

  @NonNull
  public final ListView lsvPairedDevices;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  private FragmentBluetoothDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScanDevices, @NonNull ListView lsvPairedDevices,
      @NonNull SwipeRefreshLayout swipeRefresh1) {
    this.rootView = rootView;
    this.btnScanDevices = btnScanDevices;
    this.lsvPairedDevices = lsvPairedDevices;
    this.swipeRefresh1 = swipeRefresh1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the returned
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but still return the layout's own root rather than parent; attachToParent true therefore
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_bluetooth_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothDevicesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently looked up, so a break leaves it pointing at the first
    // absent view; for example, if the button is found but lsv_paired_devices is not, the message
    // names the list.
    missingId: {
      id = R.id.btn_scan_devices;
      Button btnScanDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnScanDevices == null) {
        break missingId;
      }

      id = R.id.lsv_paired_devices;
      ListView lsvPairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (lsvPairedDevices == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_1;
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      // The cast runs only after every child has been found; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new FragmentBluetoothDevicesBinding((ConstraintLayout) rootView, btnScanDevices,
          lsvPairedDevices, swipeRefresh1);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
