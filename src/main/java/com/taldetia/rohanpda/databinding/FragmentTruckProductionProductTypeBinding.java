/*
 * Binds the fragment_truck_production_product_type layout: two buttons, a list view, a
 * SwipeRefreshLayout and a text label, each resolved by id into a final field. inflate builds the
 * tree and hands it to bind; bind checks the five ids in order and constructs the object only when
 * all are present, otherwise it throws with the first missing id's name. getRoot returns the
 * layout's top view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentTruckProductionProductTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ListView lsvTypes;

    /**
     * Found by id beneath the root like the other views, so the SwipeRefreshLayout is a descendant
     * of the ConstraintLayout root, never the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh1;

    @NonNull
    public final TextView textView186;

    private FragmentTruckProductionProductTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull ListView lsvTypes,
            @NonNull SwipeRefreshLayout swipeRefresh1, @NonNull TextView textView186) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.lsvTypes = lsvTypes;
        this.swipeRefresh1 = swipeRefresh1;
        this.textView186 = textView186;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTruckProductionProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent layout parameters; the caller adds getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTruckProductionProductTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attachment, when asked
        // for, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_truck_production_product_type, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTruckProductionProductTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every lookup sets id first, so a break always leaves id pointing at the missing view.
        missingId: {
            // With btn_cancel and btn_ok both missing, the first check breaks and the message
            // names only btn_cancel.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.lsv_types;
            ListView lsvTypes = ViewBindings.findChildViewById(rootView, id);
            if (lsvTypes == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_1;
            SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh1 == null) {
                break missingId;
            }

            id = R.id.textView186;
            TextView textView186 = ViewBindings.findChildViewById(rootView, id);
            if (textView186 == null) {
                break missingId;
            }

            // Runs only when all five lookups succeeded; the cast fails with ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new FragmentTruckProductionProductTypeBinding((ConstraintLayout) rootView, btnCancel, btnOk,
                    lsvTypes, swipeRefresh1, textView186);
        }
        // Turns the integer id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
