/*
 * Binds one row of the list_bluetooth_device layout, holding three text views resolved by id into
 * final fields. inflate builds the row from the layout and optionally adds it to a parent before
 * calling bind; bind resolves the ids in order and throws, naming the first missing one, instead
 * of returning a partly filled binding.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListBluetoothDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtAddress;

    @NonNull
    public final TextView txtDeviceName;

    @NonNull
    public final TextView txtStatus;

    /**
     * Called only from bind once txt_address, txt_device_name and txt_status have all been found.
     */
    private ListBluetoothDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtAddress,
            @NonNull TextView txtDeviceName, @NonNull TextView txtStatus) {
        this.rootView = rootView;
        this.txtAddress = txtAddress;
        this.txtDeviceName = txtDeviceName;
        this.txtStatus = txtStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the row's root view as bind received it, narrowed to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ListBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the row's own root comes back; parent only
        // contributes layout parameters.
        View root = inflater.inflate(R.layout.list_bluetooth_device, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBluetoothDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups stop at the first failure; with txt_address missing, txt_device_name and
            // txt_status are not checked and the message names txt_address.
            id = R.id.txt_address;
            TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txt_device_name;
            TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (txtDeviceName == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // Reached only when all three views exist; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ListBluetoothDeviceBinding((ConstraintLayout) rootView, txtAddress, txtDeviceName, txtStatus);
        }
        // The missing view is reported by resource name rather than by its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
