/*
 * Gives typed references to the views of the activity_material_check_rule_inspection layout: pass
 * and reject buttons, a properties ListView, a remark TextView and an editable remark field.
 * inflate passes the inflated root to bind, which checks each id in order and either returns an
 * instance or throws naming the first missing id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityMaterialCheckRuleInspectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPass;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final TextView labRemark;

    @NonNull
    public final ListView lsvProperties;

    /**
     * The only editable view here; an id txt_remark declared on a non-EditText view fails with
     * ClassCastException at its assignment in bind.
     */
    @NonNull
    public final EditText txtRemark;

    /**
     * Private; bind calls it only after all five views were found.
     */
    private ActivityMaterialCheckRuleInspectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPass,
            @NonNull Button btnReject, @NonNull TextView labRemark, @NonNull ListView lsvProperties,
            @NonNull EditText txtRemark) {
        this.rootView = rootView;
        this.btnPass = btnPass;
        this.btnReject = btnReject;
        this.labRemark = labRemark;
        this.lsvProperties = lsvProperties;
        this.txtRemark = txtRemark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialCheckRuleInspectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialCheckRuleInspectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater compute layout parameters while
        // still returning the inflated root.
        View root = inflater.inflate(R.layout.activity_material_check_rule_inspection, parent, false);
        // attachToParent true needs a non-null parent; the root is attached before bind checks any
        // id.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialCheckRuleInspectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: a layout with btn_pass, btn_reject and lab_remark but no lsv_properties breaks
        // at the fourth lookup, so the message names lsv_properties and txt_remark is never looked
        // up.
        missingId: {
            id = R.id.btn_pass;
            Button btnPass = ViewBindings.findChildViewById(rootView, id);
            if (btnPass == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            Button btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.lab_remark;
            TextView labRemark = ViewBindings.findChildViewById(rootView, id);
            if (labRemark == null) {
                break missingId;
            }

            id = R.id.lsv_properties;
            ListView lsvProperties = ViewBindings.findChildViewById(rootView, id);
            if (lsvProperties == null) {
                break missingId;
            }

            id = R.id.txt_remark;
            EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
            if (txtRemark == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout for
            // the cast.
            return new ActivityMaterialCheckRuleInspectionBinding((ConstraintLayout) rootView, btnPass, btnReject,
                    labRemark, lsvProperties, txtRemark);
        }
        // The resource name gives a readable message for the unchecked exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
