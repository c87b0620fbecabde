/*
 * Binds the box stock log screen's layout. inflate builds the view tree from its layout resource
 * and passes the root to bind, which resolves the close button and the item list by ID. Both views
 * are required, and a missing one raises NullPointerException naming its resource ID.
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

public final class ActivityBoxStockLogsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ListView lsvItems;

    private ActivityBoxStockLogsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
            @NonNull ListView lsvItems) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.lsvItems = lsvItems;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoxStockLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoxStockLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView below, so the binding always wraps the inflated root
        // itself. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_box_stock_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoxStockLogsBinding bind(@NonNull View rootView) {
        // btn_close is checked first. If it is missing, id still holds R.id.btn_close and
        // lsv_items is never looked up, so the message names only the close button.
        int id = R.id.btn_close;
        Button btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.lsv_items;
            ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
            if (lsvItems != null) {
                return new ActivityBoxStockLogsBinding((ConstraintLayout) rootView, btnClose, lsvItems);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
