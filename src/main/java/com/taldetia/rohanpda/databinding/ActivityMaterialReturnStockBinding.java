/*
 * Gives typed, non-null handles to the views of the activity_material_return_stock layout. inflate
 * builds the view tree from that layout and passes its root to bind. bind can also be called on a
 * tree that already exists: it finds the two buttons, the list and the two text views by id and
 * hands them to the private constructor. Each field is set once there, and getRoot returns the
 * ConstraintLayout at the top.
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

public final class ActivityMaterialReturnStockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnInStock;

    @NonNull
    public final Button btnPrintBoxTags;

    @NonNull
    public final ListView lsvBoxes;

    @NonNull
    public final TextView textView61;

    @NonNull
    public final TextView txtCount;

    private ActivityMaterialReturnStockBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnInStock, @NonNull Button btnPrintBoxTags,
            @NonNull ListView lsvBoxes, @NonNull TextView textView61, @NonNull TextView txtCount) {
        this.rootView = rootView;
        this.btnInStock = btnInStock;
        this.btnPrintBoxTags = btnPrintBoxTags;
        this.lsvBoxes = lsvBoxes;
        this.textView61 = textView61;
        this.txtCount = txtCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialReturnStockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to apply to and the root
        // stays detached, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialReturnStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that the inflater returns the layout's own root rather than
        // parent. parent still shapes the root's layout params, and attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.activity_material_return_stock, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which then needs a non-null parent; a null
            // parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialReturnStockBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and stop at the first view not found, leaving its id in id.
        // If both btn_in_stock and txt_count were absent, only btn_in_stock would be reported.
        missingId: {
            id = R.id.btn_in_stock;
            Button btnInStock = ViewBindings.findChildViewById(rootView, id);
            if (btnInStock == null) {
                break missingId;
            }

            id = R.id.btn_print_box_tags;
            Button btnPrintBoxTags = ViewBindings.findChildViewById(rootView, id);
            if (btnPrintBoxTags == null) {
                break missingId;
            }

            id = R.id.lsv_boxes;
            ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
            if (lsvBoxes == null) {
                break missingId;
            }

            id = R.id.textView61;
            TextView textView61 = ViewBindings.findChildViewById(rootView, id);
            if (textView61 == null) {
                break missingId;
            }

            id = R.id.txt_count;
            TextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new ActivityMaterialReturnStockBinding((ConstraintLayout) rootView, btnInStock,
                    btnPrintBoxTags, lsvBoxes, textView61, txtCount);
        }
        // Turns the int id into its package:type/entry name, so the message names the view, for
        // example one ending in id/lsv_boxes, instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
