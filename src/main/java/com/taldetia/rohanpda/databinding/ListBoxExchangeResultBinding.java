/*
 * Binds one row of the list_box_exchange_result layout: an image view, four text views and a plain
 * View, each resolved by id into a final field. inflate creates the row and passes it to bind,
 * which can also wrap an existing tree. bind checks the six ids in order, builds the object only
 * when every view is present, and otherwise throws with the name of the first id it failed to
 * find.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListBoxExchangeResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required like the text views: a row layout without imageView makes bind throw before any
     * field is set.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView txtAction;

    @NonNull
    public final TextView txtBoxCode;

    @NonNull
    public final TextView txtNewQuantity;

    @NonNull
    public final TextView txtOldQuantity;

    /**
     * Typed as plain View, so any view class with the view_header id satisfies the lookup; callers
     * get only the methods of View without a cast.
     */
    @NonNull
    public final View viewHeader;

    /**
     * Private; bind is the only caller and passes arguments that have all been checked for null.
     */
    private ListBoxExchangeResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView txtAction, @NonNull TextView txtBoxCode, @NonNull TextView txtNewQuantity,
            @NonNull TextView txtOldQuantity, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.txtAction = txtAction;
        this.txtBoxCode = txtBoxCode;
        this.txtNewQuantity = txtNewQuantity;
        this.txtOldQuantity = txtOldQuantity;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBoxExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBoxExchangeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the row root, which bind then searches.
        View root = inflater.inflate(R.layout.list_box_exchange_result, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBoxExchangeResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookup order fixes which id is reported: with imageView and view_header both
            // absent, id stays R.id.imageView and the loop never reaches view_header.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.txt_action;
            TextView txtAction = ViewBindings.findChildViewById(rootView, id);
            if (txtAction == null) {
                break missingId;
            }

            id = R.id.txt_box_code;
            TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
            if (txtBoxCode == null) {
                break missingId;
            }

            id = R.id.txt_new_quantity;
            TextView txtNewQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtNewQuantity == null) {
                break missingId;
            }

            id = R.id.txt_old_quantity;
            TextView txtOldQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtOldQuantity == null) {
                break missingId;
            }

            // Last lookup; a break here means the five earlier views were found and only
            // view_header is named in the error.
            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // Cast to ConstraintLayout only after all six lookups succeed; a different root type
            // throws ClassCastException instead of the missing-view message.
            return new ListBoxExchangeResultBinding((ConstraintLayout) rootView, imageView, txtAction, txtBoxCode,
                    txtNewQuantity, txtOldQuantity, viewHeader);
        }
        // Resolves the id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
