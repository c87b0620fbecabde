/*
 * Wraps the activity_merge_box layout in typed fields: a merge button, a box list, a Material
 * switch and two text views under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks each view up by id in a fixed order and either builds the binding with all five
 * views present or throws naming the first missing id. The fields are final, so a binding always
 * reflects the tree it was built from.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.taldetia.rohanpda.R;

public final class ActivityMergeBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnMerge;

    @NonNull
    public final ListView lsvBoxes;

    /**
     * Typed as SwitchMaterial from the Material Components library. bind assigns the lookup result
     * to this type, so a view of another class under swt_create_new_box throws ClassCastException
     * there.
     */
    @NonNull
    public final SwitchMaterial swtCreateNewBox;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView txtCount;

    private ActivityMergeBoxBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMerge,
            @NonNull ListView lsvBoxes, @NonNull SwitchMaterial swtCreateNewBox,
            @NonNull TextView textView27, @NonNull TextView txtCount) {
        this.rootView = rootView;
        this.btnMerge = btnMerge;
        this.lsvBoxes = lsvBoxes;
        this.swtCreateNewBox = swtCreateNewBox;
        this.textView27 = textView27;
        this.txtCount = txtCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMergeBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The returned root has to be attached by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMergeBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the call returns the inflated root rather than parent. parent
        // only affects the layout params created for that root.
        View root = inflater.inflate(R.layout.activity_merge_box, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMergeBoxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets every failed lookup jump straight to the throw below with id set
        // to the view that failed. The order is btn_merge, lsv_boxes, swt_create_new_box,
        // textView27, txt_count, so if lsv_boxes and txt_count were both absent, lsv_boxes is
        // reported.
        missingId: {
            id = R.id.btn_merge;
            Button btnMerge = ViewBindings.findChildViewById(rootView, id);
            if (btnMerge == null) {
                break missingId;
            }

            id = R.id.lsv_boxes;
            ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
            if (lsvBoxes == null) {
                break missingId;
            }

            id = R.id.swt_create_new_box;
            SwitchMaterial swtCreateNewBox = ViewBindings.findChildViewById(rootView, id);
            if (swtCreateNewBox == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.txt_count;
            TextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityMergeBoxBinding((ConstraintLayout) rootView, btnMerge, lsvBoxes,
                    swtCreateNewBox, textView27, txtCount);
        }
        // getResourceName gives the package:type/entry form of the failed id, so the message
        // carries a readable name rather than an int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
