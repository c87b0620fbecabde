/*
 * Binds one row of the list_common_code_item layout: two text views and a plain View resolved by
 * id into final fields. inflate builds the row and optionally adds it to a parent, then calls
 * bind; bind checks the three ids in order and throws with the first missing id's name, so a
 * returned binding has no null field.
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

public final class ListCommonCodeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtCode;

    @NonNull
    public final TextView txtName;

    /**
     * Plain View type: any widget carrying the view_header id satisfies the lookup, and callers
     * see only View methods.
     */
    @NonNull
    public final View viewHeader;

    private ListCommonCodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCode,
            @NonNull TextView txtName, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.txtCode = txtCode;
        this.txtName = txtName;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListCommonCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller receives a detached row and adds it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListCommonCodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the row root, not parent, is returned and searched by bind.
        View root = inflater.inflate(R.layout.list_common_code_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListCommonCodeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // First check; with txt_code and txt_name both missing, id stays R.id.txt_code and
            // only that id is reported.
            id = R.id.txt_code;
            TextView txtCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCode == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // Constructed only after all three lookups succeed; a non-ConstraintLayout root throws
            // ClassCastException here.
            return new ListCommonCodeItemBinding((ConstraintLayout) rootView, txtCode, txtName, viewHeader);
        }
        // The integer id is turned into its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
