/*
 * Binds one row of the list_chassis layout: two text views and a plain View resolved by id into
 * final fields. inflate creates the row and passes it to bind; bind resolves the three ids in
 * order and either constructs the binding or throws, naming the first id that is absent. getRoot
 * returns the row's top view as a ConstraintLayout.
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

public final class ListChassisBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtCode;

    @NonNull
    public final TextView txtErrorMessage;

    /**
     * Declared as View, so the lookup accepts any widget with the view_header id.
     */
    @NonNull
    public final View viewHeader;

    private ListChassisBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCode,
            @NonNull TextView txtErrorMessage, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.txtCode = txtCode;
        this.txtErrorMessage = txtErrorMessage;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListChassisBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the row detached and without
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListChassisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the row root even when parent is supplied for
        // layout parameters.
        View root = inflater.inflate(R.layout.list_chassis, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListChassisBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If txt_code is missing, the block exits at once and the message names txt_code even
            // when the other two views are also absent.
            id = R.id.txt_code;
            TextView txtCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCode == null) {
                break missingId;
            }

            id = R.id.txt_error_message;
            TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMessage == null) {
                break missingId;
            }

            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // All three views exist at this point; the cast throws ClassCastException if the row
            // root is not a ConstraintLayout.
            return new ListChassisBinding((ConstraintLayout) rootView, txtCode, txtErrorMessage, viewHeader);
        }
        // Converts the id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
