/*
 * Gives typed references to the views of the activity_material_box_inspection layout: pass and
 * reject buttons, a ListView of inspection items and TextViews for the box and material details.
 * The inflate overloads inflate the layout and hand its root to bind; bind can also be called on
 * an existing root. bind checks the ids in a fixed order and either returns an instance or throws
 * naming the first missing id.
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

/**
 * Holds only final view references assigned by the private constructor, so an instance implies
 * every listed view was found.
 */
public final class ActivityMaterialBoxInspectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPass;

    @NonNull
    public final Button btnReject;

    /**
     * Only the ListView itself is bound; its rows come from whatever adapter a caller sets on it.
     */
    @NonNull
    public final ListView lsvInspectionItems;

    @NonNull
    public final TextView textView172;

    /**
     * Bound as a TextView here, whereas the box info layout looks up the same id as an EditText;
     * each binding exposes the type its own layout declares.
     */
    @NonNull
    public final TextView txtBoxCode;

    @NonNull
    public final TextView txtMaterialCode;

    @NonNull
    public final TextView txtMaterialName;

    @NonNull
    public final TextView txtQuantity;

    @NonNull
    public final TextView txtSpecification;

    /**
     * Private; bind calls it only after every argument has been found non-null.
     */
    private ActivityMaterialBoxInspectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPass,
            @NonNull Button btnReject, @NonNull ListView lsvInspectionItems, @NonNull TextView textView172,
            @NonNull TextView txtBoxCode, @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
            @NonNull TextView txtQuantity, @NonNull TextView txtSpecification) {
        this.rootView = rootView;
        this.btnPass = btnPass;
        this.btnReject = btnReject;
        this.lsvInspectionItems = lsvInspectionItems;
        this.textView172 = textView172;
        this.txtBoxCode = txtBoxCode;
        this.txtMaterialCode = txtMaterialCode;
        this.txtMaterialName = txtMaterialName;
        this.txtQuantity = txtQuantity;
        this.txtSpecification = txtSpecification;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialBoxInspectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialBoxInspectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root, while attachToRoot false keeps the
        // inflated root as the return value; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_material_box_inspection, parent, false);
        // attachToParent true requires a non-null parent; the root is added before bind, so it
        // stays attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialBoxInspectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A failed lookup breaks to the code after this block with id still holding that lookup's
        // id; e.g. a layout without btn_reject stops at the second lookup and the message names
        // btn_reject.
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

            id = R.id.lsv_inspection_items;
            ListView lsvInspectionItems = ViewBindings.findChildViewById(rootView, id);
            if (lsvInspectionItems == null) {
                break missingId;
            }

            id = R.id.textView172;
            TextView textView172 = ViewBindings.findChildViewById(rootView, id);
            if (textView172 == null) {
                break missingId;
            }

            id = R.id.txt_box_code;
            TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
            if (txtBoxCode == null) {
                break missingId;
            }

            id = R.id.txt_material_code;
            TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
            if (txtMaterialCode == null) {
                break missingId;
            }

            id = R.id.txt_material_name;
            TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
            if (txtMaterialName == null) {
                break missingId;
            }

            id = R.id.txt_quantity;
            TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtQuantity == null) {
                break missingId;
            }

            id = R.id.txt_specification;
            TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
            if (txtSpecification == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and runs only once all nine lookups have
            // succeeded.
            return new ActivityMaterialBoxInspectionBinding((ConstraintLayout) rootView, btnPass, btnReject,
                    lsvInspectionItems, textView172, txtBoxCode, txtMaterialCode, txtMaterialName, txtQuantity,
                    txtSpecification);
        }
        // The resource name makes the thrown message readable; the NullPointerException is
        // unchecked, so callers see it at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
